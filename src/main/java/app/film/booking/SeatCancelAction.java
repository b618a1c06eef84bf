package app.film.booking;

import app.dialog.callback.ActionCallback;


/**
 * Its onAction() has an empty body, so running it adds nothing.
 */
public class SeatCancelAction implements ActionCallback {

    @Override
    public void onAction() {

    }
}
