/*
 * Click listener whose handler does nothing, for views that must ignore taps.
 */
package app.wallet.history;

import android.view.View;

public class BlankClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
