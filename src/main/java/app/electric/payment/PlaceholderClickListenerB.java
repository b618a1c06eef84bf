/*
 * Click handler with an empty onClick, so a click has no effect.
 */
package app.electric.payment;

import android.view.View;

public class PlaceholderClickListenerB implements View.OnClickListener {
    public PlaceholderClickListenerB() {
    }

    @Override
    public void onClick(View v) {

    }
}
