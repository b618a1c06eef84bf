/*
 * Click handler with an empty onClick body, so a press runs nothing here.
 */
package app.sdk.core.base.lib.ui.promotion;

import android.view.View;

/** Follow-up of a notice's button: the notice only closes. */
public class InvalidResponseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
