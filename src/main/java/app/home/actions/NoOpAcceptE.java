/*
 * Callback whose onAction does nothing, for dialog buttons that need no follow-up.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;


public class NoOpAcceptE implements ActionCallback{
	@Override
        public void onAction()
        {

        }
}
