/*
 * Click handler that deliberately does nothing when the attached view is tapped.
 */
package app.bill.reminder;

import android.view.View;

public class EmptyClickListenerThree implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Do nothing
    }
}
