/*
 * Click listener with an empty onClick body; the clicked view passed in is ignored.
 */
package app.wallet.sdk.client.core.ui.listeners;

import android.view.View;

/**
 * Follow-up of the invalid-contract dialog's button; clicking it does nothing else.
 */
public class InvalidContractClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
