/*
 * ActionCallback implementation whose onAction returns without doing anything.
 */
package app.transfer.ibft;

public class NoopCallback implements app.dialog.callback.ActionCallback {
    @Override
    public void onAction() {
        // No-op
    }
}
