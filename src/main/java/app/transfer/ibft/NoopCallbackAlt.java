/*
 * ActionCallback implementation with an empty onAction; invoking it changes nothing.
 */
package app.transfer.ibft;

public class NoopCallbackAlt implements app.dialog.callback.ActionCallback {
    @Override
    public void onAction() {
        // Nothing happens
    }
}
