/*
 * No-op listener wrapped as the confirm action of the network-error dialog.
 */
package app.bill.history;

import android.view.View;

public class NetworkErrorConfirmClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Noop
    }
}
