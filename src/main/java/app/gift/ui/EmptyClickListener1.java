package app.gift.ui;

import android.view.View;

// Click listener that does nothing
public class EmptyClickListener1 implements View.OnClickListener {
    /**
     * Holds no state, so one instance can serve any number of views.
     */
    @Override
    public void onClick(View v) { }
}
