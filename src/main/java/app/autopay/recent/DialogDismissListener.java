/*
 * A click listener with an empty onClick, used as the no-op inner action of a one-button dialog's
 * positive button.
 */
package app.autopay.recent;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public void onClick(View v) {
    }
}
