/*
 * Click handler whose only work is Objects.requireNonNull on the bill-inquiry task's owner, which
 * throws NullPointerException when that owner is null.
 */
package app.electric.payment;

import android.view.View;

import java.util.Objects;

public class NullCheckClickListener implements View.OnClickListener {
    public final ElectricHistoryFragment.InquireBillTask host;

    public NullCheckClickListener(ElectricHistoryFragment.InquireBillTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(host.owner);
    }
}
