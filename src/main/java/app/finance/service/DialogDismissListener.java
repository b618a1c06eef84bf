/*
 * Supplies an action callback whose onAction does nothing when invoked.
 */
package app.finance.service;

import app.dialog.callback.ActionCallback;


public class DialogDismissListener implements ActionCallback
{
    @Override
    public void onAction() {

    }
}
