/*
 * Click listener with an empty onClick, for a dialog button that needs a listener object but no
 * follow-up action.
 */
package app.ui.autopay;

import android.view.View;

/**
 * Follow-up of the register-error dialog's button; clicking it does nothing else.
 */
public class RegisterErrorCallback implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
