package app.electric.payment;

import android.view.View;

/**
 * Click handler for dialogs that need no follow-up once pressed.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
