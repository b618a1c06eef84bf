/*
 * ActionCallback whose onAction does nothing, for callers that need a callback but no reaction.
 */
package g.u.a.a.a.h.qrpayment;

import app.dialog.callback.ActionCallback;


public class NoOpCallbackOne implements ActionCallback {
    @Override
    public void onAction() {}
}
