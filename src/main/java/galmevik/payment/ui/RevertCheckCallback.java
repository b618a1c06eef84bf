package galmevik.payment.ui;

import android.widget.CompoundButton;

import g.d.a.a.k.a_2;

/**
 * Re-checks the given box. That fires its listener with isChecked true, which does nothing.
 */
public class RevertCheckCallback implements a_2 {
    public final CompoundButton button;

    public RevertCheckCallback(CompoundButton button) {
        this.button = button;
    }

    @Override
    public void a() {
        button.setChecked(true);
    }
}
