/*
 * Button callback for the cropped-image network error dialog; its onAction does nothing.
 */
package app.identification;

import app.dialog.callback.ActionCallback;


public class CroppedImageErrorListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
