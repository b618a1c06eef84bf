package app.bill.history;

import lib.dialog.listener.ActionCallback;

/** Empty Cancel Callback */
public class EmptyCancelCallback implements ActionCallback
{
    /** Empty Callback */
    public void a()
    {
    }
}
