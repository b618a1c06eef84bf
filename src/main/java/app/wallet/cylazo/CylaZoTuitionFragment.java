/*
 * Builds the confirmation screen of a CylaZo top-up once per fragment instance. It reads the card
 * number, the inquiry result and the raw billing string from the fragment arguments, then shows
 * the card number, customer name and formatted amount. On confirm it starts
 * ActivityPaymentMethodSelection with those values plus fixed service and payment markers. The
 * inflated view is cached in rootView, so later onCreateView calls return the same tree without
 * reading the arguments again. The confirm listener keeps the values captured on that first pass.
 */
package app.wallet.cylazo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

import java.text.DecimalFormat;

/**
 * Second step of the CylaZo card top-up. It shows the card found by CylazoVoucherFragment
 * ("customerId", "response", "billingInquireResponse") and sends the amount to payment as "CYLAZO".
 */
public class CylaZoTuitionFragment extends Fragment {
    public View rootView;
    /**
     * Groups thousands with the default locale's separator and drops decimals. It is passed to
     * PaymentHelper.formatNumberToString with a " đ" suffix to build amountText.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds the views. Every later call skips this block and
        // returns the cached rootView unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_finance_step_two_uiv3, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Nạp thẻ CylaZo");
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ((UIV3TextView) rootView.findViewById(R.id.tvAvatarTitle)).setText("Nạp thẻ CylaZo");
            rootView.findViewById(R.id.tvDetail).setVisibility(View.GONE);
            Bundle arguments = getArguments();
            final String customerId = arguments.getString("customerId");
            final String billingInquireResponse = arguments.getString("billingInquireResponse");
            final InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) arguments.getSerializable("response");
            // The bill amount arrives as a string and must parse as an int, or
            // NumberFormatException ends view creation. The same int feeds the displayed text, the
            // sumAmount extra and the historyDetail string.
            final int amount = Integer.parseInt(response.getBillAmount());
            String amountText = PaymentHelper.formatNumberToString(amountFormat, amount, new StringBuilder(), " đ");

            UIV3TransactionInfoText cardId = rootView.findViewById(R.id.tvID);
            cardId.setDataTextLeft("Số thẻ");
            cardId.setDataTextRight(customerId);
            UIV3TransactionInfoText name = rootView.findViewById(R.id.tvName);
            name.setDataTextLeft("Họ và tên");
            name.setDataTextRight(response.getNameCustomer());
            UIV3TransactionInfoText money = rootView.findViewById(R.id.tvMoney);
            money.setDataTextLeft("Số tiền cần thanh toán");
            money.setRightTextStyled(amountText, R.color.primary_500, Typeface.BOLD, 14);

            UIV3PaymentConfirmButton nextButton = rootView.findViewById(R.id.btnNext);
            // The button shows amountText beside its label. The listener builds the payment intent
            // only when tapped, using the final locals captured above.
            nextButton.showEnabledButton("Xác Nhận Và Tiếp Tục", amountText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                    intent.putExtra("serviceType", "222");
                    intent.putExtra("paymentType", "CYLAZO");
                    intent.putExtra("sumAmount", amount);
                    intent.putExtra("channelId", 1);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("inquirePartnerElectricResponse", response);
                    intent.putExtra("billingInquireResponse", billingInquireResponse);
                    // historyDetail joins five fields with '#': the service type literal, payment
                    // code, payment type, customer name and amount. For example, payment code P1,
                    // name A and amount 50000 give "222#P1#CYLAZO#A#50000".
                    intent.putExtra("historyDetail", "222#" + response.getPaymentCode() + "#CYLAZO#"
                            + response.getNameCustomer() + "#" + amount);
                    startActivity(intent);
                }
            });
        }
        return rootView;
    }
}
