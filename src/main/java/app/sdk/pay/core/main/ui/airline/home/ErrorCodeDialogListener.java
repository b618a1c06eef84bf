/*
 * Click handler with an empty onClick body, so a press runs nothing here.
 */
package app.sdk.pay.core.main.ui.airline.home;

import android.view.View;

/** Follow-up of a notice's button: the notice only closes. */
public class ErrorCodeDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
