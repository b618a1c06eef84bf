package app.bill.history;

import app.dialog.callback.ActionCallback;


/** Empty Callback */
public class EmptyRetryCallback2 implements ActionCallback
{
    /** Empty Callback */
    public void onAction()
    {
    }
}
