package app.bill.history;

import lib.dialog.listener.ActionCallback;

/** Empty Action Callback */
public class ConfirmDeleteCallback implements ActionCallback
{
    /** Empty Callback */
    public void a()
    {
    }
}
