package app.remind.ui;

import lib.ui.widget.dialog.core.AppDialog;

/**
 * Holds the dialog to close and the callback to notify. ServiceItemClickListener casts to this
 * type to reach both.
 */
public class ServiceSelectedCallbackImpl implements PromotionServiceAdapter.ServiceSelectionListener {
        public final AppDialog dialog;
        public final ServiceCodeCallback callback;

        public ServiceSelectedCallbackImpl(AppDialog dialog, ServiceCodeCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }
    }
