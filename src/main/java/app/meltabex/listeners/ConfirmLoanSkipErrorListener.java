/*
 * Click listener with an empty onClick, used when building the OTP confirmation message dialog
 * throws.
 */
package app.meltabex.listeners;

import android.view.View;

public class ConfirmLoanSkipErrorListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
    }
}
