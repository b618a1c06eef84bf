/*
 * Click listener whose onClick does nothing, so taps are ignored.
 */
package app.bill.history;

import android.view.View;

public class EmptyClickListenerTwo implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
