package app.transfer.ibft;

import com.widget.core.base.listener.ActionCallback;

/**
 * onAction has no effect; use it where an ActionCallback is required but nothing should happen.
 */
public class NoOpActionHandler implements ActionCallback {
    @Override
    public void onAction() {
    }
}
