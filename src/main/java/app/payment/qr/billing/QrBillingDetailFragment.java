/*
 * Shows the details of a scanned QR bill and passes them on to the payment flow. onCreateView
 * reads the request, parsed QR content, check response and paid amount from the fragment
 * arguments. It fills the text views from them and wires up the back arrow and the continue
 * button. On continue, the same objects plus fixed payment values go by intent to one of two
 * screens, chosen by Utility.isServiceChannelEnabled: the payment detail screen as a wallet
 * payment, or the payment method selection screen.
 */
package app.payment.qr.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.common.ui.Utility;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.util.PaymentHelper;

public class QrBillingDetailFragment extends Fragment {

    public UIV3Button continueButton;
    public CheckQrCodeRequest checkQrRequest;
    public QrContent qrContent;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    /**
     * Paid amount taken from the arguments and forwarded unchanged to the next screen. It stays 0
     * when there are no arguments or no "sumAmount" entry, because Bundle.getInt defaults to 0.
     */
    public int sumAmount = 0;
    public TextView supplierName;
    public TextView serviceName;
    public TextView customerId;
    public TextView customerName;
    public TextView debitAmount;
    public TextView realAmount;
    public LinearLayout dynamicLayout;
    /**
     * Groups digits in threes with the default locale's separator and shows no fraction digits.
     * For example, 1500000 becomes "1,500,000" where the separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_qr_billing_detail_uiv3, container, false);
        // A missing key leaves its field null. The null checks below allow this for qrContent and
        // checkQrCodeResponse, but not for checkQrRequest, which the continue button dereferences.
        if (getArguments() != null) {
            checkQrRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
            qrContent = (QrContent) getArguments().getSerializable("qrContent");
            checkQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            sumAmount = getArguments().getInt("sumAmount");
            getArguments().getString("paymentType");
            getArguments().getString("voucherCode");
            getArguments().getString("serviceType");
            getArguments().getString("provinceId");
        }
        UIV3NavigationBar navigationBar = v.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Thanh Toán QR");
        // The back arrow hands off to the host activity's back handling instead of removing the
        // fragment itself.
        navigationBar.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        supplierName = v.findViewById(R.id.tvSupplier);
        serviceName = v.findViewById(R.id.tvServiceName);
        customerId = v.findViewById(R.id.tvCustomerId);
        customerName = v.findViewById(R.id.tvCustomerName);
        v.findViewById(R.id.tvQrBill);
        debitAmount = v.findViewById(R.id.tvDebitAmount);
        realAmount = v.findViewById(R.id.tvRealAmount);
        dynamicLayout = v.findViewById(R.id.qrDynamicLayout);

        // Without QR content, the supplier, service and customer id views keep their layout text
        // and the dynamic section stays visible.
        if (qrContent != null) {
            supplierName.setText(qrContent.supplierName);
            serviceName.setText(qrContent.serviceName);
            customerId.setText(qrContent.customerId);
            // This product/service combination has no dynamic QR section
            if (qrContent.productCode.equalsIgnoreCase("6206") && qrContent.serviceType.equalsIgnoreCase("11")) {
                dynamicLayout.setVisibility(View.GONE);
            }
        }

        if (checkQrCodeResponse != null) {
            customerName.setText(checkQrCodeResponse.getCustomerName());
            // The total arrives as a string and must parse as a whole number. A value such as
            // "120000" shows as "120,000 đ", while a decimal or empty string throws
            // NumberFormatException.
            debitAmount.setText(amountFormat.format(Long.parseLong(checkQrCodeResponse.getTotalAmount())) + " đ");
        }

        // Unlike the debit line, this always runs, so with no arguments it formats the default
        // sumAmount of 0.
        realAmount.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), " đ"));

        continueButton = v.findViewById(R.id.continue_button);
        continueButton.setEnabledState(true, true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches forward the request, response, QR content, sum and the same fixed
                // payment type, service type and province values. This branch also presets a
                // wallet payment on channel 1 and opens the detail screen directly, skipping
                // method selection.
                if (Utility.isServiceChannelEnabled(getContext())) {
                    // Go straight to the payment detail screen using the wallet
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("checkQrRequest", checkQrRequest);
                    bundle.putSerializable("checkQrCodeResponse", checkQrCodeResponse);
                    bundle.putSerializable("qrContent", qrContent);
                    bundle.putInt("sumAmount", sumAmount);
                    bundle.putString("paymentType", "QRCODE");
                    bundle.putString("voucherCode", checkQrRequest.getVoucherCode());
                    bundle.putString("serviceType", "43");
                    bundle.putString("provinceId", "VNPAY");
                    bundle.putString("bankName", "Tài khoản ví điện tử");
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentSelected", "WALLET");
                    bundle.putInt("channelId", 1);
                    Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // No payment method is chosen here, so the bank name, wallet flag, selected
                    // payment and channel extras are left out.
                    Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                    intent.putExtra("checkQrRequest", checkQrRequest);
                    intent.putExtra("checkQrCodeResponse", checkQrCodeResponse);
                    intent.putExtra("qrContent", qrContent);
                    intent.putExtra("sumAmount", sumAmount);
                    intent.putExtra("paymentType", "QRCODE");
                    intent.putExtra("voucherCode", checkQrRequest.getVoucherCode());
                    intent.putExtra("serviceType", "43");
                    intent.putExtra("provinceId", "VNPAY");
                    startActivity(intent);
                }
            }
        });

        return v;
    }
}
