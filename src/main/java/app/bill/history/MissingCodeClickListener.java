/*
 * Empty click action for the missing-code dialog in BillInquireFragment.onClick.
 */
package app.bill.history;

import android.view.View;

public class MissingCodeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
