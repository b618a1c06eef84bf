/*
 * Checked-change listener that ignores every toggle, so switching the button's state triggers
 * nothing.
 */
package app.electric.ui;

import android.widget.CompoundButton;

public class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }
}
