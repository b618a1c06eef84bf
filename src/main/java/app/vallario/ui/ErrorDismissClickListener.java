/*
 * Empty click handler, passed as the wrapped listener of the config parse-error dialog's button.
 */
package app.vallario.ui;

import android.view.View;

public class ErrorDismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
