/*
 * Click handler whose onClick ignores every click, so tapping the view has no effect.
 */
package app.bill.reminder;

import android.view.View;

public class EmptyClickListenerOne implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Do nothing
    }
}
