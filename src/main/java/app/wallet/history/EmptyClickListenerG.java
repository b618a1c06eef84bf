/*
 * Click listener that accepts each click and does nothing with it.
 */
package app.wallet.history;

import android.view.View;

public class EmptyClickListenerG implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
