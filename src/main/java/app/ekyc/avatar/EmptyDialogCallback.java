package app.ekyc.avatar;

import g.d.a.a.k.ActionCallback;

public class EmptyDialogCallback implements ActionCallback {
    public EmptyDialogCallback() {
    }

    @Override
    public void onAction() {
    }
}
