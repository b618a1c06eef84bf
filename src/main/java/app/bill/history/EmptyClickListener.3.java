package app.bill.history;

import android.view.View;

/**
 * Click listener that intentionally ignores every click it receives.
 */
public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Noop
    }
}
