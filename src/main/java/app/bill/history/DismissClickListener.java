package app.bill.history;

import android.view.View;

/**
 * The body is empty: this listener dismisses nothing itself and runs no action. It serves as a no-op
 * dialog button action.
 */
public class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
