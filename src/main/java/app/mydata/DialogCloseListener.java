/*
 * Does nothing when run; the fragment's shared alert dialog uses it as its default OK action.
 */
package app.mydata;

import app.dialog.callback.ActionCallback;


public class DialogCloseListener implements ActionCallback {

    @Override
    public void onAction() {

    }
}
