/*
 * Builds a GiftCard from the voucher held by an ActivateVoucherTask, publishes it through the
 * static ApiConstants.selectedGiftCard, then opens the applicable-services sheet on the fragment's
 * activity; a service chosen there is routed through GiftListFragment.openService.
 */
package app.gift.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import app.config.ApiConstants;
import app.promotion.list.HomeItemAdapter;
import app.util2.AppUtils;

// Stores the activated voucher as the selected gift card and shows the services it applies to
public class VoucherDetailClickListener implements View.OnClickListener {
    public final GiftListFragment.ActivateVoucherTask task;

    @Override
    public void onClick(View v) {
        // The voucher's title fills two constructor slots and fixed values fill two others, so the
        // argument order must match the GiftCard constructor exactly.
        GiftCard giftCard = new GiftCard(task.voucher.getId(), "", task.voucher.getTitle(), 1, task.voucher.getCreateDate(), task.voucher.getExpiredDate(), task.voucher.getVoucherValueFixed(),
                task.voucher.getTitle(), task.voucher.getDescription(), task.voucher.getVoucherValuePercent(), task.voucher.getVoucherValueMax(), task.voucher.getVoucherValue());
        ApiConstants.selectedGiftCard = giftCard;

        AppUtils.showApplicableServicesSheet(task.outer.activity, task.voucher.getServiceCode(), new HomeItemAdapter.OnHomeItemClickListener() {
            @Override
            public void onHomeItemClick(HomeItem homeItem) {
                task.outer.openService(homeItem);
            }
        });
    }

    public VoucherDetailClickListener(GiftListFragment.ActivateVoucherTask activateVoucherTask) {
        this.task = activateVoucherTask;
    }
}
