/*
 * Click listener whose onClick body is empty, so a tap has no effect.
 */
package app.bill.history;

import android.view.View;

public class NoOpClickThirteen implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // no op
    }
}
