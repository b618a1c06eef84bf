/*
 * Does nothing on click; ResponseCodeObserver attaches it to its error dialog's OK button.
 */
package app.auth.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
