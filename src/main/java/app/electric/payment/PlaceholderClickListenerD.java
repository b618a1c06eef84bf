/*
 * Click handler with an empty onClick, so a click has no effect.
 */
package app.electric.payment;

import android.view.View;

public class PlaceholderClickListenerD implements View.OnClickListener {
    public PlaceholderClickListenerD() {
    }

    @Override
    public void onClick(View v) {

    }
}
