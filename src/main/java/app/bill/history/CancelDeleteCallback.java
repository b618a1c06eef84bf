package app.bill.history;

import lib.dialog.listener.ActionCallback;

/**
 * No-op callback, attached to the l button in AutoPayMenuItemClickListener.
 */
public class CancelDeleteCallback
  implements ActionCallback
{
    public void a()
    {
    }
}
