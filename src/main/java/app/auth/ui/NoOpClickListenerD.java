/*
 * Empty click listener; ResponseCodeObserver uses it for the phone-exists prompt's skip button.
 */
package app.auth.ui;

import android.view.View;

public class NoOpClickListenerD implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
