/*
 * Click handler whose onClick body is empty, so nothing happens.
 */
package app.bill.history;

import android.view.View;

public class EmptyPaymentClickListener implements View.OnClickListener {
    public void onClick(View v) {
    }
}
