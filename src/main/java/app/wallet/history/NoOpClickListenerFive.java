/*
 * Click listener with an empty onClick, so clicks do nothing.
 */
package app.wallet.history;

import android.view.View;

public class NoOpClickListenerFive implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
