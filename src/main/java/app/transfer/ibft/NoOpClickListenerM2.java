package app.transfer.ibft;

import android.view.View;

/**
 * Empty click handler for a cash-out result dialog's confirm button.
 */
public class NoOpClickListenerM2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
