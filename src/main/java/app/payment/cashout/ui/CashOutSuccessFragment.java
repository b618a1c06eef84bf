/*
 * Shows the cash-out result screen and refreshes the stored wallet balance. onCreate takes the
 * wallet id from the session's phone value. onCreateView reads the amount, fee and connected bank
 * from the fragment arguments, fills the amount, fee, total and masked card views, then starts
 * BalanceLoadTask. That task shows a loading dialog and fetches user info for the wallet id off
 * the main thread. Back on the main thread it writes the prepaid balance (account type 1) and the
 * sum of all account balances into the session. The Finish button opens the home screen through
 * AppUtils.
 */
package app.payment.cashout.ui;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.DeviceUtils;
import app.dialog.LoadingDialog;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import wallet.api.WalletApi;

public class CashOutSuccessFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    public TextView tvFee, tvTotalAmount;
    public Button btnFinish;
    public WalletBankCustom walletBankConnected;
    // Resolved while the fragment is constructed, before it is attached to an activity
    public SessionManager tokenManager = SessionManager.getInstance(getActivity());
    /**
     * Groups thousands with the default locale's separator, so 1500000 is formatted as 1,500,000
     * in an English locale.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * Stays 0 when the "sumAmount" argument is absent, because Bundle.getInt returns 0 for a
     * missing key.
     */
    public int sumAmount = 0;
    /**
     * Empty until onCreate runs, so BalanceLoadTask must be created after onCreate.
     */
    public String walletId = "";
    public int fee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getEmail();
        // The session's phone value serves as the wallet id that BalanceLoadTask sends to
        // getUserInfo.
        walletId = tokenManager.getPhone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.cashout_fragment_success, container, false);
        // Any failure while reading arguments, such as a missing bundle, is only logged, and the
        // fields keep their defaults: amount 0, fee 0 and no bank.
        try {
            sumAmount = getArguments().getInt("sumAmount");
            walletBankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
            CashIn cashInRresponse = (CashIn) getArguments().getSerializable("cashInResponse");
            fee = getArguments().getInt("fee");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        TextView tvAmount = (TextView) layout.findViewById(R.id.tvAmount);
        // The principal amount uses an upper-case "Đ" suffix, while the fee and the total use a
        // lower-case "đ".
        tvAmount.setText(PaymentHelper.formatNumberToString(formatter, sumAmount, new StringBuilder(), "Đ"));
        tvTotalAmount = (TextView) layout.findViewById(R.id.tvSumAmount);
        TextView tvBankAccount = (TextView) layout.findViewById(R.id.tvBankAccount);
        tvBankAccount.setText(walletBankConnected.getCode() + " " + DeviceUtils.maskCardNumber(walletBankConnected.getCardNumber()));
        tvFee = (TextView) layout.findViewById(R.id.tvFee);
        int fee = this.fee;
        Resources resources = getActivity().getResources();
        // A positive fee is shown formatted in the primary text colour; zero or a negative fee
        // shows the fixed green label instead.
        if (fee > 0) {
            tvFee.setTextColor(resources.getColor(R.color.colorTextPrimary));
            tvFee.setText(PaymentHelper.formatNumberToString(formatter, fee, new StringBuilder(), "đ"));
        } else {
            tvFee.setTextColor(resources.getColor(R.color.green));
            tvFee.setText("Miễn phí");
        }
        // The total adds the fee to the amount, e.g. 500000 + 3300 = 503300, shown as 503,300đ.
        tvTotalAmount.setText(PaymentHelper.formatNumberToString(formatter, sumAmount + fee, new StringBuilder(), "đ"));
        btnFinish = (Button) layout.findViewById(R.id.continue_button);
        btnFinish.setClickable(false);
        // The task keeps the wallet id it was given, so a later change to the field does not
        // affect a running request.
        final BalanceLoadTask balanceLoadTask = new BalanceLoadTask(walletId);
        balanceLoadTask.execute();
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.launchHome(getContext());
            }
        });
        return layout;
    }

    /**
     * Loads the wallet's accounts in the background and stores the resulting balances in
     * SessionManager; the url varargs are ignored.
     */
    public class BalanceLoadTask extends AsyncTask<String, Void, WalletUserResponse> {


        /**
         * Created together with the task inside onCreateView, when the fragment already has an
         * activity to show the dialog in.
         */
        public final LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public final String walletId;

        public BalanceLoadTask(String walletId) {
            this.walletId = walletId;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public WalletUserResponse doInBackground(String... url) {
            WalletApi api = new WalletApi();
            WalletUserResponse response = api.getUserInfo(walletId);
            return response;
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(final WalletUserResponse response) {
            // The dialog is dismissed first, so it closes even when the response is null and
            // nothing is stored.
            progressDialog.dismiss();

            if (response != null) {
                try {
                    // Stores the first account's balance; an exception from a null or empty list
                    // is swallowed, and the total written below replaces this value whenever the
                    // list is present.
                    tokenManager.setAvailableBalance("" + response.getData().getWalletAccount().get(0).getAvailableBalance());
                } catch (Exception ex) {

                }

                try {
                    if (response.getData().getWalletAccount() != null) {
                        // Example: accounts of 200000 and 50000 (type 1) give a prepaid balance of
                        // "50000" and a stored total of "250000".
                        long totalBalance = 0;
                        for (WalletAccount item : response.getData().getWalletAccount()) {
                            // An item that throws is left out of the prepaid write, and the loop
                            // moves on to the next item.
                            try {
                                totalBalance = totalBalance + item.getAvailableBalance();
                                if (item.getAccountType() == 1) {
                                    SessionManager.getInstance(getActivity()).setAvailableBalancePrepaid("" + item.getAvailableBalance());
                                }
                            } catch (Exception ex) {
                            }
                        }
                        SessionManager.getInstance(getActivity()).setAvailableBalance("" + totalBalance);
                    } else {
                        // With no account list, the key "availableBalance" is written as "0"
                        // directly through prefs.
                        SessionManager.getInstance(getActivity()).prefs.putString("availableBalance", "0");
                    }
                } catch (Exception ex) {

                }
            }
        }
    }
}
