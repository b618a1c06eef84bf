/*
 * Click listener that stores an inquiry task reference; a click has no effect.
 */
package app.electric.payment;

import android.view.View;

public class HolderNullCheckClickListener implements View.OnClickListener {

    public final ElectricHistoryFragment.InquireBillTask holder;

    public HolderNullCheckClickListener(final ElectricHistoryFragment.InquireBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
    }
}
