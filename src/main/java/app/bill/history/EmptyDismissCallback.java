/*
 * ActionCallback with an empty onAction, for a dialog dismissal that needs no extra work.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;


public class EmptyDismissCallback
        implements ActionCallback
{
    public void onAction()
    {
    }
}
