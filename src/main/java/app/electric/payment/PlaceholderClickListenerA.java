/*
 * Click handler with an empty onClick, so a click has no effect.
 */
package app.electric.payment;

import android.view.View;

public class PlaceholderClickListenerA implements View.OnClickListener {
    public PlaceholderClickListenerA() {
    }

    @Override
    public void onClick(View v) {

    }
}
