package app.transfer.ibft;

import popup.callback.ActionCallback;

/**
 * Does nothing, for callers that must pass an ActionCallback but need no action.
 */
public class EmptyCallback2 implements ActionCallback {
   @Override
   public void onAction() {
   }
}
