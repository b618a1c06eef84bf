/*
 * Click listener whose only effect is to throw NullPointerException when the inquiry task's owner
 * fragment is null; otherwise a click does nothing.
 */
package app.electric.ui.step;

import android.view.View;

import java.util.Objects;

public class NoOpCheckClickListenerA implements View.OnClickListener {
    public final VnttStepOneFragment.InquireElectricTask owner;

    public NoOpCheckClickListenerA(VnttStepOneFragment.InquireElectricTask owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(owner.owner);
    }
}
