/*
 * Click listener that does nothing when any view it is attached to is clicked.
 */
package app.bill.history;

import android.view.View;

public class NoOpClickListenerSecond implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // no-op
    }
}
