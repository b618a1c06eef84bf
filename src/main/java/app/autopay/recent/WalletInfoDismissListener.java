/*
 * A click listener with an empty onClick, used as the inner action of the auto-pay note dialog in
 * WaterPaymentFragment.
 */
package app.autopay.recent;

import android.view.View;

public class WalletInfoDismissListener implements View.OnClickListener {

    public void onClick(View v) {
    }
}
