/*
 * ActionCallback with an empty onAction, for callers that need a callback but no extra work.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;


public class EmptyActionCallback implements ActionCallback
{
    public void onAction()
    {
    }
}
