package app.payment.checkout2;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.brivinia.soft.vn.smartdealer.R;
import java.text.DecimalFormat;

import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.session.SessionManager;

public class PaymentFragment extends Fragment implements BaseController.ResponseListener {

    public static final String TAG = PaymentFragment.class.getName();
    public Activity activity;
    public LinearLayout container;
    public View loadingView;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public TextView feeText, amountView, bankAccountText, feeText2, balanceText, amountText, headerText, atmBankNameText;
    public Button payButton;
    public LinearLayout walletLayout, balanceWarningLayout, buyCardLayout, atmLayout, visaLayout, balanceLayout;
    public g.d.a.a.b_2 alertDialog;
    public ImageView atmBankLogo, bankIcon, logoView, atmLogoView;
    public String accountId = "0", customerName = "", activeBalance = "", bankName = "";
    public long sumAmount = 0;
    public int discountAmount = 0, fee = 0;
    public String paymentSelected = "";
    public String feeDisplay = "0", supplierValue = "", supplierName = "";
    public String bankCode = "";
    public WalletBankCustom bankCustom = new WalletBankCustom();
    public CreateTransactionResponse transactionResponse;
    public SessionManager cacheManager = SessionManager.getInstance(getActivity());
    public String accessToken = "";
    public String customerAddress = "";
    public int discountTotal = 0;
    public int selectedIndex = 0;

    /**
     * Refreshes the view for the selected payment method; exactly one of the five method layouts
     * is made visible, and the fee and total are recomputed each call.
     */
    public final void updatePaymentView() {
        if (transactionResponse != null && transactionResponse.getServiceProviderCode() != null) {
            supplierValue = DeviceUtils.mapProviderToShortCode(transactionResponse.getServiceProviderCode());
            supplierName = DeviceUtils.getProviderName(supplierValue);
        }

        // Leaving the wallet method re-enables the pay button and hides the low-balance warning,
        // so a disabled state from an earlier wallet selection does not persist.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            container.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            balanceWarningLayout.setVisibility(View.GONE);
            payButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
            payButton.setClickable(true);
        }
        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            walletLayout.setVisibility(View.VISIBLE);
            buyCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            // Without a login, the wallet branch only switches layouts and leaves the pay button
            // as it was.
            if (cacheManager.isLoggedIn()) {
                // Cleared before the fetch so vouchers from a previous load are not reused.
                ApiConstants.myVouchers = null;
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    new FetchDataTask().execute(new String[0]);
                } else {
                    container.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    alertDialog.f(getString(R.string.str_network));
                    alertDialog.h();
                }
                // Payable amount for the balance check also subtracts discountTotal, e.g. 100000 -
                // 10000 - 5000 = 85000; the shown amount below does not.
                boolean isBalanceBelow = Utility.isBalanceBelow(getActivity(), (sumAmount - discountAmount - discountTotal));
                if (isBalanceBelow) {
                    balanceWarningLayout.setVisibility(View.VISIBLE);
                    payButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    payButton.setClickable(false);
                } else {
                    balanceWarningLayout.setVisibility(View.GONE);
                    payButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    payButton.setClickable(true);
                }
            }
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // In the connected-bank view, the balance field shows the bank code.
            balanceText.setText(bankCustom.getCode());
            bankAccountText.setText(DeviceUtils.maskCardNumber(bankCustom.getCardNumber()));
            StringBuilder sb = new StringBuilder();
            // Logo path is the bank code plus ".png" in the thumbnail folder, e.g. code "ABC"
            // gives ".../ABC.png".
            sb.append("https://pay.example/img_app/thumbnail_bank/");
            sb.append(bankCustom.getCode());
            sb.append(".png");
            String logoPath = sb.toString();

            g.f.a.b_2.h(getActivity()).r(logoPath).s(R.drawable.icon_nobank).c().n().M(logoView);

            walletLayout.setVisibility(View.GONE);
            buyCardLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            atmBankNameText.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            buyCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            String logoPath = new StringBuilder().append("https://pay.example/img_app/thumbnail_bank/").append(bankCode).append(".png").toString();
            g.f.a.b_2.h(getActivity()).r(logoPath)
                    .s(R.drawable.icon_nobank).c().n().M(atmBankLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            feeText2.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            buyCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);
            String logoPath = new StringBuilder().append("https://pay.example/img_app/thumbnail_bank/").append(bankCode).append(".png").toString();
            g.f.a.b_2.h(getActivity()).r(logoPath).s(R.drawable.icon_nobank).c().n()
                    .M(bankIcon);
        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // Needs ApiConstants.selectedCardToken to be set before VISATOKEN is chosen; a null
            // token throws here.
            headerText.setText(new StringBuilder("Thẻ ").append(ApiConstants.selectedCardToken.getPaymentMethod()).toString());
            amountText.setText(ApiConstants.selectedCardToken.getAccountId());
            walletLayout.setVisibility(View.GONE);
            buyCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
            String logoPath = "https://pay.example/img_app/thumbnail_bank/" + ApiConstants.selectedCardToken.getPaymentMethod() + ".png";
            g.f.a.b_2.h(getActivity()).r(logoPath).s(R.drawable.icon_nobank).c().n().M(atmLogoView);
        }
        // No fee set yet and the transaction carries none: show it as free
        if (fee == 0 && (transactionResponse == null || transactionResponse.getFee() == null || transactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeDisplay = "Miễn phí";
            fee = 0;
        } else {
            if (transactionResponse != null) {
                feeDisplay = transactionResponse.getFeePercent();
                // A null or non-integer fee such as "1.5" is swallowed, so fee keeps its earlier
                // value.
                try {
                    fee = Integer.parseInt(
                            transactionResponse.getFee()
                    );
                } catch (Exception ignored) {
                }
            }
        }
        // Shown total is sumAmount - discountAmount + fee, e.g. 100000 - 10000 + 2000 formats as
        // "92,000đ" with thousands grouping; the separator follows the default locale.
        amountView.setText(amountFormat.format(sumAmount - discountAmount + fee) + "đ");
        renderSummary();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged-out sessions keep the defaults: accountId "0" and empty strings.
        if (cacheManager.isLoggedIn()) {
            accountId = cacheManager.getUserId();
            selectedIndex = cacheManager.getWalletId();
            customerName = cacheManager.getPhone();
            activeBalance = cacheManager.getAvailableBalance2();
            bankName = cacheManager.getIdNumber();
            accessToken = cacheManager.getToken();
        }
        // getActivity() is non-null here because onCreate runs after onAttach.
        WifiManager manager=(WifiManager) this.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info=manager.getConnectionInfo();
        String macAddress=info.getMacAddress();
        // Device descriptor: uuid|uuid|serial|os version|mac|1|uuid
        StringBuilder buffer = new StringBuilder();
        buffer.append(Utility.getUuid(getActivity()));
        buffer.append("|");
        buffer.append(Utility.getUuid(getActivity()));
        buffer.append("|");
        buffer.append(Build.SERIAL);
        buffer.append("|");
        buffer.append(Build.VERSION.RELEASE);
        buffer.append("|");
        buffer.append(macAddress);
        // The literal "1" sits between the MAC and the last uuid; getUuid is called three times.
        buffer.append("|1|");
        buffer.append(Utility.getUuid(getActivity()));
        customerAddress = buffer.toString();
    }

}
