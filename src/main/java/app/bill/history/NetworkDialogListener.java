/*
 * Empty click action for the pay button's no-network dialog.
 */
package app.bill.history;

import android.view.View;

public class NetworkDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
