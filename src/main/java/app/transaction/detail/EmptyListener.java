/*
 * ActionCallback whose onDone ignores completion; pass it where no follow-up is needed.
 */
package app.transaction.detail;

import app.dialog.callback.ActionCallback;


public class EmptyListener implements ActionCallback {

    @Override
    public void onDone() {
        // No-Op
    }

}
