/*
 * Bottom sheet offering the payment methods for one amount. onCreateView reads the amount,
 * balance, preselected bank and payment type from the arguments. It hides rows by payment type,
 * amount tier and login state, and wires each row to report a fixed option string. For logged-in
 * users it starts BankLoadTask, which fetches the wallet's linked banks off the main thread and
 * then fills or hides the connected-card row. It also sets selectedBank, and every later selection
 * reports that bank.
 */
package app.payment.selection;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;
import wallet.api.WalletBankCustomService;

import java.text.DecimalFormat;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PaymentDetailSheet extends BottomSheetDialogFragment {

    /**
     * Public and set by the caller; while it is null, taps on payment rows are ignored.
     */
    public PaymentSelectionListener listener;
    public LinearLayout walletLayout;
    public LinearLayout cardConnectLayout;
    public LinearLayout bankConnectDetailLayout;
    public LinearLayout connectNowLayout;
    public LinearLayout atmLayout;
    public LinearLayout visaLayout;
    public LinearLayout visaTokenLayout;
    public CustomTextView balanceText;
    public CustomTextView loginText;
    public TextView bankNameText;
    public TextView bankAccountText;
    public TextView visaTokenNameText;
    public TextView visaTokenAccountText;
    public TextView connectNowText;
    public ImageView bankLogo;
    public ImageView visaTokenLogo;
    /**
     * Starts as the "walletBankCustom" argument. BankLoadTask overwrites it with the first fetched
     * bank when that bank is shown.
     */
    public WalletBankCustom selectedBank;

    public long sumAmount = 0;
    public String paymentType;
    public DecimalFormat formatter = new DecimalFormat("###,###");
    public long activeBalance = 0;

    /**
     * List index used to pick the first bank from BankLoadTask's result.
     */
    public static final int defaultCode = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_detail_bottom_sheet_selection, container, false);
        // Without arguments sumAmount stays 0, which falls into the below-30000 tier that hides
        // every row except the wallet.
        if (getArguments() != null) {
            sumAmount = getArguments().getLong("sumAmount");
            activeBalance = getArguments().getLong("activeBalance");
            selectedBank = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            paymentType = getArguments().getString("paymentType");
        }
        walletLayout = view.findViewById(R.id.lnWallet1);
        cardConnectLayout = view.findViewById(R.id.lnCardConnect1);
        bankConnectDetailLayout = view.findViewById(R.id.lnBankConnectDetail1);
        connectNowLayout = view.findViewById(R.id.lnConnectNow1);
        atmLayout = view.findViewById(R.id.lnAtm1);
        visaTokenLayout = view.findViewById(R.id.lnVisaToken1);
        visaTokenNameText = view.findViewById(R.id.tvBankVisaTokenName1);
        visaTokenAccountText = view.findViewById(R.id.tvBankVisaTokenAccount1);
        visaTokenLogo = view.findViewById(R.id.ivBankVisaTokenLogo1);

        // The visa token row shows only when the static token response has a payment method. Its
        // label and account come from that response, and the logo URL is the method name plus
        // ".png", with a placeholder while Glide loads.
        if (ApiConstants.paymentTokenResponse != null && ApiConstants.paymentTokenResponse.getPaymentMethod() != null) {
            visaTokenNameText.setText("Thẻ " + ApiConstants.paymentTokenResponse.getPaymentMethod());
            visaTokenAccountText.setText(ApiConstants.paymentTokenResponse.getAccountId());
            String urlSource = "https://pay.example/img_app/thumbnail_bank/" + ApiConstants.paymentTokenResponse.getPaymentMethod() + ".png";
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(urlSource).placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(visaTokenLogo);
        } else {
            visaTokenLayout.setVisibility(View.GONE);
        }

        visaLayout = view.findViewById(R.id.lnVisa1);

        // The visa card row is hidden for six payment types; the isEmpty check also skips a null
        // type.
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("WATER"))
            visaLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("ELECTRIC"))
            visaLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("ELECTRIC_V2"))
            visaLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("BILLORDER"))
            visaLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("DALLENOR"))
            visaLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("QRCODE_TYPE1"))
            visaLayout.setVisibility(View.GONE);

        balanceText = view.findViewById(R.id.active_balance1);
        bankNameText = view.findViewById(R.id.tvBankName1);
        bankAccountText = view.findViewById(R.id.tvBankAccount1);
        connectNowText = view.findViewById(R.id.tvConnectNow1);
        bankLogo = view.findViewById(R.id.ivBankLogo1);
        loginText = view.findViewById(R.id.textNotLogin);
        // Opens the home activity with sessionTimeOut set to true.
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                startActivity(intent);
            }
        });
        // Both branches set the same text. The %s in the string resource is filled with a colored
        // HTML fragment; API 24 and up uses the flagged fromHtml overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loginText.setMovementMethod(LinkMovementMethod.getInstance());
            loginText.setText(Html.fromHtml(String.format(getResources().getString(R.string.text_requie_login), "<font color=#057aff>Đăng ký/Đăng nhập</font>"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            loginText.setMovementMethod(LinkMovementMethod.getInstance());
            loginText.setText(Html.fromHtml(String.format(getResources().getString(R.string.text_requie_login), "<font color=#057aff>Đăng ký/Đăng nhập</font>")));
        }

        // Amount tiers: 25000 leaves only the wallet, on a blue background. 50000 hides the visa
        // and visa token rows. 100000 or more changes nothing here.
        if (sumAmount < 30000) {
            walletLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
        } else if (sumAmount < 100000 && sumAmount >= 30000) {
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
        }

        // The balance is shown with grouping, e.g. 1234567 becomes "1,234,567đ", with the locale's
        // separator. Any exception while starting the task is swallowed.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            try {
                balanceText.setText(String.format("%sđ", formatter.format(activeBalance)));
                new BankLoadTask("").execute(new String[]{});
            } catch (Exception ignored) {
            }
        } else {
            // Logged-out users lose the wallet and connected-card rows, which need a session.
            cardConnectLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
        }

        // Each row reports its own constant: WALLET, VISA, CONNECTED, ATM or VISATOKEN, together
        // with selectedBank.
        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPaymentSelected("WALLET", selectedBank);
                }
            }
        });

        visaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPaymentSelected("VISA", selectedBank);
                }
            }
        });

        cardConnectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPaymentSelected("CONNECTED", selectedBank);
                }
            }
        });
        atmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPaymentSelected("ATM", selectedBank);
                }
            }
        });
        visaTokenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPaymentSelected("VISATOKEN", selectedBank);
                }
            }
        });
        return view;
    }

    /**
     * Inner, non-static AsyncTask, so it reads and writes the sheet's views and selectedBank
     * directly. It shows a loading dialog, fetches the wallet's banks in the background and
     * updates the connected-card row on the main thread. Being a raw AsyncTask, its result arrives
     * as an Object.
     */
    public class BankLoadTask extends AsyncTask {

        public final String query;
        /**
         * Built from getContext() when the task is created, so the task must be created while the
         * sheet is attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        // Owning sheet, used by listeners created from this task
        public final PaymentDetailSheet sheet = PaymentDetailSheet.this;

        public BankLoadTask(String query) {
            this.query = query;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Sends the session's wallet id and the query (empty when started from onCreateView),
            // plus the fixed arguments 0L and 3.
            return new WalletBankCustomService().listWalletBankAccounts(
                    SessionManager.getInstance(getActivity()).getWalletId(), 0L, query, 3);
        }

        @Override
        public void onPostExecute(Object o) {
            // Unchecked cast; the service result is treated as a bank list or null.
            List<WalletBankCustom> walletBanks = (List<WalletBankCustom>) o;
            loadingDialog.dismiss();
            // Three cases. With two or more banks, the first is shown with its detail. With
            // exactly one bank, the row is hidden if the code is in a fixed list of five, and
            // shown otherwise. With null or no banks, the connect-now prompt appears.
            if (walletBanks != null && walletBanks.size() > 0) {
                if (walletBanks.size() > 1) {
                    try {
                        cardConnectLayout.setVisibility(View.VISIBLE);
                        bankConnectDetailLayout.setVisibility(View.VISIBLE);
                        connectNowLayout.setVisibility(View.GONE);
                        // Shows the bank code as the name and the card number masked by
                        // DeviceUtils.maskCardNumber.
                        bankNameText.setText(walletBanks.get(defaultCode).getCode());
                        bankAccountText.setText(DeviceUtils.maskCardNumber(walletBanks.get(defaultCode).getCardNumber()));
                        // Later row taps report this bank instead of the argument's bank.
                        selectedBank = walletBanks.get(defaultCode);

                        // Logo URL is the bank code plus ".png", with the same Glide chain as the
                        // visa token logo.
                        String urlSource = "https://pay.example/img_app/thumbnail_bank/" + walletBanks.get(defaultCode).getCode() + ".png";
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(urlSource).placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter())
                                .into(bankLogo);
                    } catch (Exception ex) {

                    }
                } else {
                    // The comparison below ignores case, so "SCB" also matches the lowercased
                    // code.
                    String bankName = walletBanks.get(defaultCode).getCode().toLowerCase();
                    if (bankName.equalsIgnoreCase("vietcombank") || bankName.equalsIgnoreCase("bidv") || bankName.equalsIgnoreCase("tpbank") || bankName.equalsIgnoreCase("seabank") || bankName.equalsIgnoreCase("SCB")) {
                        // Only hides the row; selectedBank keeps the argument's value.
                        cardConnectLayout.setVisibility(View.GONE);
                    } else {
                        try {
                            cardConnectLayout.setVisibility(View.VISIBLE);
                            // Unlike the multi-bank branch, this leaves bankConnectDetailLayout at
                            // the visibility set by the layout.
                            connectNowLayout.setVisibility(View.GONE);
                            bankNameText.setText(walletBanks.get(defaultCode).getCode());
                            bankAccountText.setText(DeviceUtils.maskCardNumber(walletBanks.get(defaultCode).getCardNumber()));
                            selectedBank = walletBanks.get(defaultCode);

                            String urlSource = "https://pay.example/img_app/thumbnail_bank/" + walletBanks.get(defaultCode).getCode() + ".png";
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(urlSource).placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter())
                                    .into(bankLogo);
                        } catch (Exception ex) {

                        }
                    }
                }
            } else {
                // Swaps the bank detail for the connect-now prompt and sets the fallback logo.
                // Exceptions are swallowed, as in the other branches.
                try {
                    bankConnectDetailLayout.setVisibility(View.GONE);
                    connectNowLayout.setVisibility(View.VISIBLE);
                    connectNowText.setOnClickListener(new ConnectBankClickListener(this));
                    bankLogo.setBackground(getResources().getDrawable(R.drawable.icon_nobank));
                } catch (Exception ex) {

                }
            }
        }

        @Override
        public void onCancelled() {
            // Dismisses the dialog on cancellation, since onPostExecute does not run after a
            // cancel.
            loadingDialog.dismiss();
        }
    }

    /**
     * Receives the option constant and the bank chosen at tap time, which may be null.
     */
    public interface PaymentSelectionListener {
        void onPaymentSelected(String paymentType, WalletBankCustom selectedBank);
    }
}
