package app.train.booking.ui;

import app.dialog.callback.ActionCallback;

/**
 * The child-age dialog needs no follow-up, so OK triggers nothing extra.
 */
public class ChildAgeDismissCallback implements ActionCallback
{
    @Override
    public void onAction()
    {
        // nothing to do when the dialog is closed
    }
}
