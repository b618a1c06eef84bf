/*
 * Click listener that performs no action when a view is clicked.
 */
package app.bill.history;

import android.view.View;

public class IdleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Noop
    }
}
