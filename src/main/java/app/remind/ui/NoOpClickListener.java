/*
 * Click listener whose handler does nothing, for views that need a listener but no action.
 */
package app.remind.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
