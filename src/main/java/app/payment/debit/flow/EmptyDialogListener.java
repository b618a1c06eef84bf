package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;


/**
 * Small class cheat to handle the call back action from dialog
 */
public class EmptyDialogListener implements ActionCallback {
    /**
     * Used as the OK action of the message dialog in InputOtpFragment.
     */
    @Override
    public void onAction() {
        //this callback is called when user click OK button, do nothing
        //just by pass the dialog
    }
}
