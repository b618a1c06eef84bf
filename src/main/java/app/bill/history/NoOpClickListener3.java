/*
 * Click listener whose onClick returns at once without any effect.
 */
package app.bill.history;

import android.view.View;

public class NoOpClickListener3 implements View.OnClickListener {
    public NoOpClickListener3() {
    }

    @Override
    public void onClick(View v) {
    }
}
