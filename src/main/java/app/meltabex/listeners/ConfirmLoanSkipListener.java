/*
 * Click listener with an empty onClick, used as the button action of the OTP confirmation message
 * dialog.
 */
package app.meltabex.listeners;

import android.view.View;

public class ConfirmLoanSkipListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
    }
}
