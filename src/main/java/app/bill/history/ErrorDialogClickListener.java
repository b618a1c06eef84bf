/*
 * Click action whose onClick has an empty body, given to a dialog wrapper.
 */
package app.bill.history;

import android.view.View;

public class ErrorDialogClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
