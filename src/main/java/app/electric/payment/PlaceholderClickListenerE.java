/*
 * Click handler with an empty onClick, so a click has no effect.
 */
package app.electric.payment;

import android.view.View;

public class PlaceholderClickListenerE implements View.OnClickListener {
    public PlaceholderClickListenerE() {
    }

    @Override
    public void onClick(View v) {

    }
}
