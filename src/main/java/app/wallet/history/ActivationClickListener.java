/*
 * A click listener whose onClick does nothing with the tapped view.
 */
package app.wallet.history;

import android.view.View;

public class ActivationClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
