package app.bill.history;

import app.common.callback.ActionCallback;

public class IdleAction implements ActionCallback {

    @Override
    public void run() {
    }
}
