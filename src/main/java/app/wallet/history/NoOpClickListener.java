/*
 * Click listener with an empty handler, used where a dialog button needs one.
 */
package app.wallet.history;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) { }
}
