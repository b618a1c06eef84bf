package app.ui.autopay;

import android.view.View;

/**
 * Follow-up of the register-busy dialog's button; clicking it does nothing else.
 */
public class RegisterBusyCallback implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
