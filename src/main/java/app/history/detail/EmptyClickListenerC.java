/*
 * Click listener with an empty onClick, so clicks cause no action.
 */
package app.history.detail;

import android.view.View;

public class EmptyClickListenerC implements View.OnClickListener {
    public EmptyClickListenerC() {
    }

    @Override
    public void onClick(View view) {
    }
}
