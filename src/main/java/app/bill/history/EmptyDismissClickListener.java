/*
 * Click handler that does nothing; used inside a dialog's button wrapper.
 */
package app.bill.history;

import android.view.View;

public class EmptyDismissClickListener implements View.OnClickListener {
    public void onClick(View v) {
    }
}
