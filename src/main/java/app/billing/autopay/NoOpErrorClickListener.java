/*
 * Click handler whose onClick does nothing, given as an error dialog's button action.
 */
package app.billing.autopay;

import android.view.View;

public class NoOpErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
