/*
 * No-op click listener whose onClick ignores the clicked view entirely.
 */
package app.bank.connect.handlers;

import android.view.View;

public class EmptyClickListenerL implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // empty
    }
}
