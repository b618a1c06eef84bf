/*
 * Hands a tap on a voucher row to the adapter's listener, passing the voucher at the row's index,
 * so one listener class serves every row.
 */
package app.home.reminder;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import app.gift.ui.VoucherStatusHandler;

public class VoucherRowClickListener implements View.OnClickListener {
    public final VoucherAdapter adapter;
    public VoucherRowClickListener(VoucherAdapter adapter) { this.adapter = adapter; }
    @Override public void onClick(View v) {
        // The tag must hold an Integer position into adapter.vouchers.
        int pos = (int) v.getTag();
        // Read on each tap, so a listener set on the adapter after this object was built still
        // receives taps.
        VoucherAdapter.VoucherAdapterListener listener = adapter.listener;
        if (listener != null) {
            // With no listener the tap is ignored. Any listener that is not a VoucherStatusHandler
            // fails the cast.
            MyVoucherDetail mvd = adapter.vouchers.get(pos);
            ((VoucherStatusHandler) listener).onVoucherDetail(mvd);
        }
    }
}
