package app.billing.autopay;

import android.view.View;

/**
 * Click listener whose onClick does nothing; handed to a dialog's PositiveClickListener, for buttons
 * that only need the dialog's own close handling.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
