/*
 * Click handler for the dialog shown when the parsed response is null; onClick does nothing.
 */
package app.greenhouse.payment;

import android.view.View;

public class NotFoundDismissListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) { }
}
