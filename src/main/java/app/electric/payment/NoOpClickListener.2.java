package app.electric.payment;

import android.view.View;

/**
 * Click handler with an empty body; clicks on it have no effect.
 */
public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
