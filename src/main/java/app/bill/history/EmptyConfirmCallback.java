package app.bill.history;

import lib.dialog.listener.ActionCallback;

/** Empty Confirm Callback */
public class EmptyConfirmCallback implements ActionCallback
{
    /** Empty Callback */
    public void a()
    {
    }
}
