package app.billing.electric;

import android.view.View;

/**
 * Click listener that does nothing, for places that require one but need no extra action.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
