/*
 * A click listener that does nothing when its view is clicked.
 */
package app.wallet.history;

import android.view.View;

public class NoOpClickListenerC implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
