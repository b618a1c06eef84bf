/*
 * Click listener with an empty onClick, so tapping changes nothing.
 */
package app.bill.history;

import android.view.View;

public class NoOpClickListener5 implements View.OnClickListener {
    public NoOpClickListener5() {
    }

    @Override
    public void onClick(View v) {
    }
}
