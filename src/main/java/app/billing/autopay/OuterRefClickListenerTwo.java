/*
 * Holds the InquireWaterTask passed to its constructor in the public owner field; its onClick has
 * an empty body.
 */
package app.billing.autopay;

import android.view.View;

public class OuterRefClickListenerTwo implements View.OnClickListener {
    public final WaterRemindFragment.InquireWaterTask owner;

    public OuterRefClickListenerTwo(WaterRemindFragment.InquireWaterTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
