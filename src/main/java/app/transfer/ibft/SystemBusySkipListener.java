package app.transfer.ibft;

import android.view.View;

/**
 * Follow-up of the system-busy dialog's skip button; the dialog closes and nothing else happens.
 */
public class SystemBusySkipListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
