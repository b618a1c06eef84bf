package app.electric.payment;

import android.view.View;

/**
 * Click listener that does nothing, for places that require a listener, such as dialog buttons that
 * need no follow-up once pressed.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
