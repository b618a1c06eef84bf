package app.bill.history;

import app.dialog.callback.ActionCallback;


/** Empty Confirm Callback */
public class EmptyConfirmCallback implements ActionCallback
{
    /** Empty Callback */
    public void onAction()
    {
    }
}
