package payment.ui.listeners;

import app.gift.ui.ServiceAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;

/**
 * Wraps a service click listener so the dialog is dismissed before the click is passed on; with a
 * null callback it only dismisses.
 */
public class DismissingServiceCallback implements ServiceAdapter.ServiceClickListener {

    public final g.k.a.c.h.d_2 dialog;
    public final ServiceAdapter.ServiceClickListener callback;

    public DismissingServiceCallback(g.k.a.c.h.d_2 dialog, ServiceAdapter.ServiceClickListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onServiceClick(ServiceConfig config) {
        dialog.dismiss();

        if (callback != null) {
            callback.onServiceClick(config);
        }
    }

}
