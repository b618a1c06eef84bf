package app.wallet.cylazo;

import android.view.View;

/**
 * Click handler for the system-error notice; its onClick performs no action of its own.
 */
public class SystemErrorDialogListener implements View.OnClickListener {
    public SystemErrorDialogListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
