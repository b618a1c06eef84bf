/*
 * On a click, takes the voucher detail from the fragment behind an activation task and records it
 * as the global selected gift card. It then opens the applicable services sheet for that voucher's
 * service code. Choosing a service from the sheet calls the fragment's openService.
 */
package app.gift.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import app.config.ApiConstants;
import app.promotion.list.HomeItemAdapter;
import app.util2.AppUtils;

/**
 * Stores the fragment's voucher as the selected gift card in ApiConstants
 * and opens the applicable services sheet.
 */
public class VoucherUseClickListener implements View.OnClickListener {
    /**
     * The task is used only to reach its fragment. The voucher is read from the fragment when the
     * click happens, not captured at construction.
     */
    public final PromotionDetailFragment.ActivateVoucherTask source;

    public VoucherUseClickListener(PromotionDetailFragment.ActivateVoucherTask source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // The arguments follow the same layout as the ACTIVE branch of VoucherStatusHandler: an
        // empty second argument, 1 as the fourth, and the title passed twice.
        ApiConstants.selectedGiftCard = new GiftCard(
                source.fragment.voucherDetail.getId(),
                "",
                source.fragment.voucherDetail.getTitle(),
                1,
                source.fragment.voucherDetail.getCreateDate(),
                source.fragment.voucherDetail.getExpiredDate(),
                source.fragment.voucherDetail.getVoucherValueFixed(),
                source.fragment.voucherDetail.getTitle(),
                source.fragment.voucherDetail.getDescription(),
                source.fragment.voucherDetail.getVoucherValuePercent(),
                source.fragment.voucherDetail.getVoucherValueMax(),
                source.fragment.voucherDetail.getVoucherValue()
        );
        AppUtils.showApplicableServicesSheet(
                source.fragment.getActivity(),
                source.fragment.voucherDetail.getServiceCode(),
                new HomeItemAdapter.OnHomeItemClickListener() {
                    @Override
                    public void onHomeItemClick(HomeItem item) {
                        source.fragment.openService(item);
                    }
                });
    }
}
