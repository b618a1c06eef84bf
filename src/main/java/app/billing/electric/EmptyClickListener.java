/*
 * Click listener with an empty body, used for the failed-amount dialog's button.
 */
package app.billing.electric;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
