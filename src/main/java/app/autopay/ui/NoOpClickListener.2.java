package app.autopay.ui;

import android.view.View;

/**
 * Click handler that does nothing, used for the cancel button of the removal confirmation.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View paramView) {
    }
}
