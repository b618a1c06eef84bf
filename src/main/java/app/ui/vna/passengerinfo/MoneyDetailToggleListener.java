/*
 * Toggles the money section of a payment money detail view; its moneyExpanded flag is separate
 * from the fee section's flag.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentMoneyDetailView;

public class MoneyDetailToggleListener implements View.OnClickListener{

    public final UIV3VNAPaymentMoneyDetailView detailView;

    public MoneyDetailToggleListener(UIV3VNAPaymentMoneyDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // A true flag hides the section and sets the icon to 90°, a false one shows it at -90°,
        // and the flag is inverted afterwards.
        if (detailView.moneyExpanded) {
            detailView.moneyCollapseIcon.setRotation(90f);
            detailView.moneyContent.setVisibility(View.GONE);
        } else {
            detailView.moneyCollapseIcon.setRotation(-90f);
            detailView.moneyContent.setVisibility(View.VISIBLE);
        }
        detailView.moneyExpanded = !detailView.moneyExpanded;
    }
}
