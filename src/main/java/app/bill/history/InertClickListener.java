/*
 * Click listener that performs no action for any click.
 */
package app.bill.history;

import android.view.View;

public class InertClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Noop
    }
}
