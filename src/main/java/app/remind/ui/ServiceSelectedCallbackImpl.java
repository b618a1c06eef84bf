/*
 * Pairs the bottom sheet dialog that shows the service list with the callback to notify.
 * ServiceItemClickListener dismisses the dialog first and then passes the chosen code to the
 * callback.
 */
package app.remind.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;


public class ServiceSelectedCallbackImpl implements PromotionServiceAdapter.ServiceSelectionListener {
        public final BottomSheetDialog dialog;
        public final ServiceCodeCallback callback;

        public ServiceSelectedCallbackImpl(BottomSheetDialog dialog, ServiceCodeCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }
    }
