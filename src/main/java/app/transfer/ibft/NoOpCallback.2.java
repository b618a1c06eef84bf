package app.transfer.ibft;

import loading.callback.ActionCallback;

/**
 * Action callback whose completion does nothing.
 */
public class NoOpCallback implements ActionCallback { @Override public void onComplete() { } }
