/*
 * Click handler that does nothing when its view is clicked.
 */
package app.bill.history;

import android.view.View;

public class EmptyBillClickListener implements View.OnClickListener {
    public void onClick(View v) {
    }
}
