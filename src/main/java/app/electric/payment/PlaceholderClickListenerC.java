/*
 * Click handler with an empty onClick, so a click has no effect.
 */
package app.electric.payment;

import android.view.View;

public class PlaceholderClickListenerC implements View.OnClickListener {
    public PlaceholderClickListenerC() {
    }

    @Override
    public void onClick(View v) {

    }
}
