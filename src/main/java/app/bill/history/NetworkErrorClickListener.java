/*
 * Empty click action for the no-network dialog in BillInquireFragment.onClick.
 */
package app.bill.history;

import android.view.View;

public class NetworkErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
