package app.autopay.register;

import android.widget.CompoundButton;

/**
 * Attached to rbTopupGoldenDate. AutoPayAddWalletFragment.goldenDateChecked holds the selection
 * instead.
 */
public class GoldenDateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Not used; the state is toggled by the click listener
    }
}
