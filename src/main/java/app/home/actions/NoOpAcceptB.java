/*
 * Empty callback given to the skip button of the profile tab's login dialog.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;


public class NoOpAcceptB implements ActionCallback{
	@Override
        public void onAction()
        {

        }
}
