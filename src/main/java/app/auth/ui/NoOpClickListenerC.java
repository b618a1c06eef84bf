/*
 * Empty click listener; ResponseCodeObserver uses it for the locked-account dialog's back button.
 */
package app.auth.ui;

import android.view.View;

public class NoOpClickListenerC implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
