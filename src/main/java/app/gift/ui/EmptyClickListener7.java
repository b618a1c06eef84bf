package app.gift.ui;

import android.view.View;

// Click listener that does nothing
public class EmptyClickListener7 implements View.OnClickListener {
    /**
     * Wrapped for the activation success dialog's negativeButton.
     */
    @Override
    public void onClick(View v) { }
}
