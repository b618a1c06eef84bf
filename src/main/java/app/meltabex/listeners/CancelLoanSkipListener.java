/*
 * Click listener with an empty onClick, used as the button action of the cancel-failure dialog.
 */
package app.meltabex.listeners;

import android.view.View;

public class CancelLoanSkipListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
    }
}
