/*
 * Click handler whose onClick ignores the clicked view and does nothing.
 */
package app.billing.autopay;

import android.view.View;

public class NoOpDismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // intentionally left blank
    }
}
