/*
 * Click listener whose onClick does nothing when a view is clicked.
 */
package app.history.detail;

import android.view.View;

public class EmptyClickListenerD implements View.OnClickListener {
    public EmptyClickListenerD() {
    }

    @Override
    public void onClick(View view) {
    }
}
