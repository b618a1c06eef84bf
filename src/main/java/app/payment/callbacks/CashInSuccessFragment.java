/*
 * Shows the result screen after a cash-in. It reads the amount, fee, connected bank and processing
 * flag from the fragment arguments, then works out and displays the fee and the total. It then
 * fetches the wallet balance in the background and shows it. onCreate must run first, because it
 * loads the session phone value that the balance request sends as its token. The continue button
 * either returns to the home screen in a fresh task or hands an OK result back to the caller,
 * depending on the processing flag.
 */
package app.payment.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.ApiConstants;
import app.dialog.LoadingDialog;
import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;
import wallet.api.WalletApi;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

public class CashInSuccessFragment extends Fragment {
    public TextView availBalanceView;
    public Button continueButton;
    public TextView sumPaymentView;
    public WalletBankCustom bankConnected;
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Starting value for the summed balance in BalanceFetchTask.
     */
    public final static int DEFAULT_FLAG = 0;
    /**
     * Set in onCreate from the session's phone value and passed to the balance request; it stays
     * empty if onCreate has not run.
     */
    public String walletToken = "";
    public int sumAmount = 0;
    /**
     * Fee passed in the arguments; when it is positive, it overrides the fee computed from the fee
     * table in both the fee label and the total label.
     */
    public int fee = 0;
    public TextView feeView;
    /**
     * When true, the continue button returns a result to the calling activity instead of opening
     * the home screen.
     */
    public boolean processingPayment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getEmail();
        walletToken = SessionManager.getInstance(getActivity()).getPhone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater userInflater = LayoutInflater.from(getActivity());
        final View view = userInflater.inflate(R.layout.cashin_fragment_success, container, false);
        new Calligrapher(getActivity()).setFont(view, "OpenSans-Regular.ttf");
        // Any failure here, including missing arguments, is logged. Fields read before the failing
        // call keep their values and the rest keep their defaults (amount 0, fee 0, no bank, not
        // processing).
        try {
            sumAmount = getArguments().getInt("sumAmount");
            this.fee = getArguments().getInt("fee");
            bankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
            CashIn cashIn = (CashIn) getArguments().getSerializable("cashInResponse");
            getArguments().getInt("sumAmountGiftCard");
            this.processingPayment = getArguments().getBoolean("processingPayment", false);
        } catch (Exception exx) {
            Log.e("====ex", exx.getMessage());
        }

        availBalanceView = (TextView) view.findViewById(R.id.tvActiveBalance);

        final TextView sumAmountView = (TextView) view.findViewById(R.id.tvAmount);
        sumAmountView.setText(PaymentHelper.formatNumberToString(moneyFormat, sumAmount, new StringBuilder(), "Đ"));

        sumPaymentView = (TextView) view.findViewById(R.id.tvSumAmount);
        feeView = (TextView) view.findViewById(R.id.tvFee);

        // fee from the connected bank's fee entry, raised to the minimum fee when below it
        int fee = 0;
        // Matches entries on the connected bank and either the session's wallet level or a null
        // level. There is no break, so the last matching entry supplies the rate and the minimum,
        // and a zero rate takes the minimum directly as the fee. If the table is empty the loop
        // does nothing; if bankConnected is null the exception is swallowed. Either way the fee
        // stays 0.
        try {
            int minValue = 0;
            Double value = 0.0;
            for (TransactionFee transactionFee: ApiConstants.transactionFees) {
                if (this.bankConnected.getBankId() == transactionFee.getBankId() && ((transactionFee.getWalletLevel() != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null &&  transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel2())) ||  (transactionFee.getWalletLevel() == null && this.bankConnected.getBankId() == transactionFee.getBankId()))){
                    value = transactionFee.getCashInFee();
                    minValue = transactionFee.getMinCashInFeeValue();
                    if (value == 0.0) {
                        fee = transactionFee.getMinCashInFeeValue();
					}
				}
            }

			// A positive rate is a percentage of sumAmount, truncated to int: 1,000,000 at 0.5
			// gives 5,000.
			if (value > 0){
                fee = (int) (sumAmount * value / 100);
			}


            // A positive fee is raised to the entry's minimum: with a minimum of 10,000, the 5,000
            // above becomes 10,000. A fee of 0 is left at 0.
            if (fee < minValue && fee > 0) {
                fee = minValue;
            }
        } catch (Exception ex) {

        }


        // The computed fee is shown first; the block below may replace it.
        feeView.setText(PaymentHelper.formatNumberToString(moneyFormat, fee, new StringBuilder(), "đ"));

        // The argument fee, when positive, takes precedence over the computed one; otherwise a
        // computed fee of 0 shows the free label in green.
        try {
            if (this.fee > 0) {
                feeView.setText(this.moneyFormat.format(this.fee) + "đ");
            } else if (fee == 0) {
                feeView.setText("Miễn phí");
                feeView.setTextColor(getActivity().getResources().getColor(R.color.green));
            }
        } catch (Exception e) {}

        // The total defaults to amount minus computed fee (100,000 with a 5,000 fee shows 95,000).
        // When an argument fee is given, it becomes amount plus that fee instead (100,000 plus
        // 2,000 shows 102,000).
        sumPaymentView.setText(PaymentHelper.formatNumberToString(moneyFormat, sumAmount - fee, new StringBuilder(), "đ"));

        if (this.fee > 0) {
            sumPaymentView.setText(PaymentHelper.formatNumberToString(moneyFormat, sumAmount + this.fee, new StringBuilder(), "đ"));
        }

        continueButton = (Button) view.findViewById(R.id.continue_button);
        continueButton.setClickable(false);

        // In the processing flow the button is relabelled to continue, since it returns to the
        // caller rather than going home.
        if (this.processingPayment) {
            continueButton.setText("Tiếp tục");
        }

        // The balance is requested each time the view is created; the balance label is filled only
        // when the request returns.
        new BalanceFetchTask(walletToken).execute();

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside the processing flow, the home screen opens in a new task that clears the
                // old one. Inside it, an OK result carrying the flag goes back to the caller.
                // Either way this activity then finishes.
                if (!CashInSuccessFragment.this.processingPayment) {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("processingPayment",CashInSuccessFragment.this.processingPayment);
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                }
                getActivity().finish();
            }
        });

        return view;
    }

    /**
     * Fetches wallet user info off the main thread and writes the resulting balances to the
     * session and to the balance label; as an inner class, its callbacks use the fragment's
     * activity and views.
     */
    public class BalanceFetchTask extends AsyncTask<String, String, WalletUserResponse> {
        public final String accessToken;
        /**
         * Built from the fragment's activity when the task is constructed, so the task is created
         * while the fragment is attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public BalanceFetchTask(String accessToken) {
            this.accessToken = accessToken;
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.showLoading();
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {
            WalletApi getInfo = new WalletApi();

            // Runs on a background thread; a null result leaves all stored balances and the label
            // unchanged.
            WalletUserResponse walletResponse = getInfo.getUserInfo(this.accessToken);
            return walletResponse;
        }

        @Override
        public void onPostExecute(WalletUserResponse response) {
            long regularBalance = DEFAULT_FLAG;
            loadingDialog.hideLoading();
            if (response != null) {
                try {
                    // Stores the first account's balance first. A missing account list throws here
                    // and is ignored; when the list exists, the sum written below replaces this
                    // value.
                    SessionManager.getInstance(CashInSuccessFragment.this.getActivity()).setAvailableBalance(response.getData().getWalletAccount().get(0).getAvailableBalance()+"");
                }catch (Exception ex) {

                }
                try {
                    if (response.getData().getWalletAccount() != null) {
                        // Adds every account's balance into the total, so accounts of 50,000 and
                        // 20,000 give 70,000. It records accountType 1 separately as the prepaid
                        // balance, and a failure on one account skips only that account.
                        for (WalletAccount walletAccount: response.getData().getWalletAccount()) {
                            try {
                                regularBalance += walletAccount.getAvailableBalance();
                                if (walletAccount.getAccountType() == 1) {
                                    SessionManager.getInstance(CashInSuccessFragment.this.getActivity()).setAvailableBalancePrepaid(walletAccount.getAvailableBalance()+"");
                                }
                            } catch (Exception ex) {

                            }
                        }
                        SessionManager.getInstance(CashInSuccessFragment.this.getActivity()).setAvailableBalance(regularBalance +"");
                    } else {
                    	// With no account list, the stored balance is reset to "0" by writing the
                    	// preference key directly.
                    	SessionManager.getInstance(CashInSuccessFragment.this.getActivity()).preferences.putString("availableBalance", "0");
                    }
                    // Shows the summed balance, which is 0 when there were no accounts.
                    availBalanceView.setText(moneyFormat.format(regularBalance) + "đ");
                } catch (Exception ex) {

                }
            }
        }

        @Override
        public void onCancelled() {
        }
    }
}
