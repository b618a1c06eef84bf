package app.transfer.ibft;

import android.view.View;

/**
 * Click listener that does nothing; passed to OneButtonDialog
 * where no action is needed.
 */
public class NoOpClickListener implements View.OnClickListener {
    /**
     * Empty on purpose, so dialogs needing no action can share this class.
     */
    @Override
    public void onClick(View view) {
        // No operation
    }
}
