/*
 * Empty click handler, passed as the wrapped listener of the config-failure dialog's button.
 */
package app.vallario.ui;

import android.view.View;

public class SkipDismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
