/*
 * Click listener that ignores taps; attaching it still makes a view clickable.
 */
package app.bill.history;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener {
    public NoOpClickListener2() {
    }

    @Override
    public void onClick(View v) {
    }
}
