/*
 * Empty click action for the pay button's missing-code dialog.
 */
package app.bill.history;

import android.view.View;

public class MissingCodeDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
