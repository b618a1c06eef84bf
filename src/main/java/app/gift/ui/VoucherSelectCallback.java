/*
 * Declares a callback that receives the voucher a user picked.
 */
package app.gift.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

public interface VoucherSelectCallback {
    void onVoucherSelected(VoucherConfigDetail vcd);
}
