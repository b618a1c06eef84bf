/*
 * Click handler with an empty onClick, so a click has no effect.
 */
package app.electric.payment;

import android.view.View;

public class PlaceholderClickListenerF implements View.OnClickListener {
    public PlaceholderClickListenerF() {
    }

    @Override
    public void onClick(View v) {

    }
}
