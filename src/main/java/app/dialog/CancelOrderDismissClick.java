/*
 * Click handler that closes the cancel-order dialog without passing any reason to its listener.
 */
package app.dialog;

import android.view.View;

public final class CancelOrderDismissClick implements View.OnClickListener {
    public final CancelOrderDialog dialog;

    public CancelOrderDismissClick(CancelOrderDialog cancelOrderDialog) {
        this.dialog = cancelOrderDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
