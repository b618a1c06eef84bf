/*
 * Empty callback given to the skip button of the history tab's login dialog.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;


public class NoOpAcceptA implements ActionCallback{
	@Override
        public void onAction()
        {

        }
}
