/*
 * Click listener with an empty body; it is used by the amount-error dialog.
 */
package app.electric.ui.step;

import android.view.View;

public class NoOpClickListenerG implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
