/*
 * Click handler whose onClick is empty; a click changes nothing.
 */
package app.bill.history;

import android.view.View;

public class EmptyCancelDialogClickListener implements View.OnClickListener {
    public void onClick(View v) {
    }
}
