/*
 * Applies a water company picked in the search sheet to the inquiry fragment that opened it.
 * onSelect reaches the fragment through the click listener that created this callback. It then
 * stores the company and its code, refreshes the service box, input title and logo, and picks the
 * notice text. Last, it recomputes the next button's enabled state.
 */
package app.billing.autopay;

import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

public class ProviderPickCallback implements WaterSearchSheet.SearchCallback {
    public final ProviderPickClickListener owner;

    public ProviderPickCallback(ProviderPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(WaterCompany selectedCompany) {
        WaterInquireFragment currentFragment = owner.owner;

        currentFragment.selectedCompany = selectedCompany;
        currentFragment.serviceBox.setServiceState(selectedCompany.getCompanyName(), true);
        currentFragment.customerIdInput.setTitleAndHint(selectedCompany.getCompanySearchQuery(), selectedCompany.getCompanySearchQuery());
        currentFragment.selectedCompanyCode = selectedCompany.getCompanyCode();
        currentFragment.loadCompanyLogo(selectedCompany.getCompanyLogo());

        // Three notice cases: one company code gets a fixed notice about a monthly payment window,
        // a second code or company type "2" hides the notice, and any other company shows the
        // shared warning string.
        if (selectedCompany.getCompanyCode().equalsIgnoreCase("DIWACO")) {
            currentFragment.noticeText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE,
                    "Lưu ý: Khách hàng chỉ thanh toán được từ ngày 1 đến 24 hàng tháng. Ngoài thời gian trên hóa đơn còn nợ sẽ được thu bởi CTCP Cấp nước Điện Biên.");
            currentFragment.noticeText.setVisibility(View.VISIBLE);
        } else if (selectedCompany.getCompanyCode().equalsIgnoreCase("NIWACO") ||
                (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2"))) {
            currentFragment.noticeText.setVisibility(View.GONE);
        } else {
            currentFragment.noticeText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE,
                    currentFragment.getString(R.string.warning_water_checkout));
            currentFragment.noticeText.setVisibility(View.VISIBLE);
        }

        UIV3Button nextButton = currentFragment.nextButton;
        String companyCode = currentFragment.selectedCompanyCode;
        // Same rule as WaterInquireFragment.updateNextButton: the button is enabled only when a
        // company code is set and the customer ID field is non-empty, so picking a company while
        // the field is still empty leaves it disabled.
        if (!TextUtils.isEmpty(companyCode) && !PaymentHelper.isTitledEditEmpty(currentFragment.customerIdInput)) {
            nextButton.setEnabledState(true, true);
        } else {
            nextButton.setEnabledState(false, false);
        }
    }
}
