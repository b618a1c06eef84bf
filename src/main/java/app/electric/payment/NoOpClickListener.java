package app.electric.payment;

import android.view.View;

/**
 * Click listener that does nothing, for places that require a listener.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
