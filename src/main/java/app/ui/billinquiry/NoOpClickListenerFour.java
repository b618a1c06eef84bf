package app.ui.billinquiry;

import android.view.View;

/**
 * Empty click listener, given with the dialog shown when an unreadable amount is rejected.
 */
public class NoOpClickListenerFour implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}
