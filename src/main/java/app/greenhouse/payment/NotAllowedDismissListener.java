/*
 * Click handler for the response code "23" dialog button; its onClick body is empty.
 */
package app.greenhouse.payment;

import android.view.View;

public class NotAllowedDismissListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) { }
}
