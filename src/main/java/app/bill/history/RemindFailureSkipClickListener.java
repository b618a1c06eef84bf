/*
 * Does nothing; the skip button of the reminder-failure dialog uses it.
 */
package app.bill.history;

import android.view.View;

public class RemindFailureSkipClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
