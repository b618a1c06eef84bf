package app.bill.history;

import app.dialog.callback.ActionCallback;


/** Empty Action Callback */
public class ConfirmDeleteCallback implements ActionCallback
{
    /** Empty Callback */
    public void onAction()
    {
    }
}
