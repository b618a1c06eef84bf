/*
 * Click listener with an empty onClick, for a view that needs a listener but no action.
 */
package app.bill.history;

import android.view.View;

/** Ignore ClickListener */
public class IgnoreClickListener implements View.OnClickListener
{
    public void onClick(View view)
    {
    }
}
