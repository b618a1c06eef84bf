/*
 * ActionCallback with an empty onAction, passed where a dialog button needs no extra work.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;


public class CancelDeleteCallback
  implements ActionCallback
{
    public void onAction()
    {
    }
}
