package app.transfer.ibft;

import android.view.View;

/**
 * Follow-up of the identify prompt's skip button; the dialog closes and nothing else happens.
 */
public class IdentifyPromptSkipListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
