/*
 * ActionCallback with an empty onDone, for callers that require a callback but react to nothing.
 */
package app.transaction.detail;

import app.dialog.callback.ActionCallback;


public class NoOpListener implements ActionCallback {

    @Override
    public void onDone() {
        // No-Op
    }

}
