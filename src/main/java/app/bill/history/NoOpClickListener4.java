/*
 * Click listener that does nothing; taps on its view are consumed silently.
 */
package app.bill.history;

import android.view.View;

public class NoOpClickListener4 implements View.OnClickListener {
    public NoOpClickListener4() {
    }

    @Override
    public void onClick(View v) {
    }
}
