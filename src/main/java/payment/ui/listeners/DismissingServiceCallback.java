/*
 * Wraps a service click listener so that choosing a service in a bottom sheet first dismisses the
 * sheet and then forwards the chosen config to the wrapped listener.
 */
package payment.ui.listeners;

import app.gift.ui.ServiceAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissingServiceCallback implements ServiceAdapter.ServiceClickListener {

    public final BottomSheetDialog dialog;
    public final ServiceAdapter.ServiceClickListener callback;

    public DismissingServiceCallback(BottomSheetDialog dialog, ServiceAdapter.ServiceClickListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onServiceClick(ServiceConfig config) {
        dialog.dismiss();

        // A null callback is allowed; the sheet then just closes.
        if (callback != null) {
            callback.onServiceClick(config);
        }
    }

}
