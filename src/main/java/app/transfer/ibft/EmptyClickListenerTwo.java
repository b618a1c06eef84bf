/*
 * View click listener that performs no action when its view is clicked.
 */
package app.transfer.ibft;

import android.view.View;

public class EmptyClickListenerTwo implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
