/*
 * Click listener with an empty onClick, leaving any click on its view without effect.
 */
package app.bill.reminder;

import android.view.View;

public class EmptyClickListenerTwo implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Do nothing
    }
}
