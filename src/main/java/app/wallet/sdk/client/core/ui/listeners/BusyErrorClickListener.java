/*
 * Click listener whose onClick body is empty, so the clicked view is ignored.
 */
package app.wallet.sdk.client.core.ui.listeners;

import android.view.View;

/**
 * Follow-up of the busy dialog's button; clicking it does nothing else.
 */
public class BusyErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
