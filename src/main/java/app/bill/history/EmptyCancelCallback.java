package app.bill.history;

import app.dialog.callback.ActionCallback;


/** Empty Cancel Callback */
public class EmptyCancelCallback implements ActionCallback
{
    /** Empty Callback */
    public void onAction()
    {
    }
}
