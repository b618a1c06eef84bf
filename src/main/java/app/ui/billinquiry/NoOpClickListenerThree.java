package app.ui.billinquiry;

import android.view.View;

/**
 * Empty click listener, given with the dialog shown when the amount exceeds Integer.MAX_VALUE.
 */
public class NoOpClickListenerThree implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}
