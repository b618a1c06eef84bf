/*
 * Click handler for the no-network notice; its onClick performs no action of its own.
 */
package app.wallet.cylazo;

import android.view.View;

public class NetworkErrorDialogListener implements View.OnClickListener {
    public NetworkErrorDialogListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
