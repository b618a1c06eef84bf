/*
 * Click listener with an empty body; a click has no effect.
 */
package app.electric.ui.step;

import android.view.View;

public class NoOpClickListenerD implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
