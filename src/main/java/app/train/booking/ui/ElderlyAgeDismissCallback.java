package app.train.booking.ui;

import app.dialog.callback.ActionCallback;

/**
 * The senior-age dialog needs no follow-up, so OK triggers nothing extra.
 */
public class ElderlyAgeDismissCallback implements ActionCallback
{
    @Override
    public void onAction()
    {
        // nothing to do when the dialog is closed
    }
}
