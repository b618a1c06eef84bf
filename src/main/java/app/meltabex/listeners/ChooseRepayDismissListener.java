/*
 * Empty click action for the repayment amount dialog's cancel button.
 */
package app.meltabex.listeners;

import android.view.View;

public class ChooseRepayDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
