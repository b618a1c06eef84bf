/*
 * Click listener with an empty body; it is used by the no-network dialog.
 */
package app.electric.ui.step;

import android.view.View;

public class NoOpClickListenerB implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
