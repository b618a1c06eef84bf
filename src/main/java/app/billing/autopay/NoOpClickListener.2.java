package app.billing.autopay;

import android.view.View;

/**
 * For dialog buttons that only need the dialog's own close handling.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // intentionally left blank
    }
}
