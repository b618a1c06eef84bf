/*
 * Click handler for the dialog shown for unmatched response codes; onClick does nothing.
 */
package app.greenhouse.payment;

import android.view.View;

public class UnknownCodeDismissListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) { }
}
