package app.film.booking;

import app.dialog.callback.ActionCallback;


/**
 * Callback whose onAction does nothing when it is triggered.
 */
public class RegisterSuccessClick implements ActionCallback {

    /**
     * Instantiates a new register success click.
     */
    public RegisterSuccessClick() {
    }

    @Override
    public void onAction() {
    }
}
