package app.transfer.ibft;

import android.view.View;

/**
 * Empty click handler attached to the system-error dialog's confirm button.
 */
public class SystemErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
