package app.gift.ui;

import android.view.View;

// Click listener that does nothing
public class EmptyClickListener3 implements View.OnClickListener {
    /**
     * Wrapped for the button of the empty-response error dialog.
     */
    @Override
    public void onClick(View v) { }
}
