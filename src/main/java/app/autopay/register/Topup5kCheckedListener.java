package app.autopay.register;

import android.widget.CompoundButton;

/**
 * Attached to rbTopup5k. AutoPayAddWalletFragment.topup5kChecked holds the selection instead.
 */
public class Topup5kCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Not used; the state is toggled by the click listener
    }
}
