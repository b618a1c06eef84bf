/*
 * Empty click handler, for a button that needs no action of its own.
 */
package app.core.sdk.shared.module.ui.listener;

import android.view.View;

/** Follow-up of a notice's button: the notice only closes. */
public class ParseErrorCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
