/*
 * Toggles the fee section of a payment money detail view, using the view's feeExpanded flag as the
 * state.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentMoneyDetailView;

public class MoneyDetailPanelToggleListener implements View.OnClickListener{

    public final UIV3VNAPaymentMoneyDetailView detailView;

    public MoneyDetailPanelToggleListener(UIV3VNAPaymentMoneyDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // When the flag is true the section is hidden with the icon at 90°; otherwise it is shown
        // at -90°. The flag flips only after the views change.
        if (detailView.feeExpanded) {
            detailView.feeCollapseIcon.setRotation(90f);
            detailView.feeContent.setVisibility(View.GONE);
        } else {
            detailView.feeCollapseIcon.setRotation(-90f);
            detailView.feeContent.setVisibility(View.VISIBLE);
        }
        detailView.feeExpanded = !detailView.feeExpanded;
    }
}
