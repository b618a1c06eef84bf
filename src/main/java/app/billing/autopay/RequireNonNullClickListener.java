/*
 * Click listener whose only effect is to throw NullPointerException when the InquireWaterTask's
 * owner field is null; otherwise the tap does nothing.
 */
package app.billing.autopay;

import android.view.View;

import java.util.Objects;

public class RequireNonNullClickListener implements View.OnClickListener {
    public final WaterRemindFragment.InquireWaterTask owner;

    public RequireNonNullClickListener(WaterRemindFragment.InquireWaterTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(owner.owner);
    }
}
