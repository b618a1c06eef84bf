/*
 * Click handler for the parse-failure error dialog button; its onClick body is empty.
 */
package app.greenhouse.payment;

import android.view.View;

public class ExceptionDismissListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) { }
}
