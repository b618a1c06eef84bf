package app.bill.history;

import lib.dialog.listener.ActionCallback;

/** Empty Callback */
public class EmptyRetryCallback2 implements ActionCallback
{
    /** Empty Callback */
    public void a()
    {
    }
}
