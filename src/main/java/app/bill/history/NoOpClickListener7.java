/*
 * Click listener whose handler does nothing, so clicks are ignored.
 */
package app.bill.history;

import android.view.View;

public class NoOpClickListener7 implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // no operation
    }
}
