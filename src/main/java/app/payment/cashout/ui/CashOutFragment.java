/*
 * Shows a confirmation screen for cashing out to a connected bank, then submits the cash-out
 * request. onCreateView reads the amount, the bank and an optional fee from the arguments. When no
 * fee is passed it derives one from the shared transaction-fee list, then shows the amount, fee
 * and total. The continue button either runs CashOutTask directly for two bank codes or first runs
 * OtpCheckTask, which may start CashOutTask itself. Both tasks share the loading dialog, the fee
 * and amount fields and retryCount, and either can replace this screen with CashOutOtpFragment.
 */
package app.payment.cashout.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.common.ui.Utility;
import app.context.WalletApplication;
import app.session.SessionManager;
import wallet.api.CashOutApi;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.NotificationDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The fragment inflates its view once and keeps it with all fields, so values computed in
 * onCreateView last for the life of the instance, including after a return from the back stack.
 */
public class CashOutFragment extends Fragment {

    public static final int defaultIndex = 0;
    /**
     * Cash-out amount in whole units, read from the "sumAmount" argument; it is sent as a decimal
     * string and forwarded to CashOutOtpFragment as a long.
     */
    public long sumAmount = 0;
    /**
     * walletId, customerCode and balance are filled from SessionManager in onCreate, before
     * onCreateView reads them; customerCode becomes the request's customer code and balance is
     * parsed as a long for display and for the balance check.
     */
    public String walletId = "";
    public String customerCode = "";
    public String balance = "";
    public View rootView;
    /**
     * Connected bank from the "walletBankConnected" argument; its bank id selects the fee entry,
     * its code picks the OTP path, and its card and account fields fill the cash-out request.
     */
    public WalletBankCustom walletBank;
    public TextView bankAccountText, amountText, feeText;
    /**
     * Shown by each task's onPreExecute and dismissed in their result and cancel paths; the
     * continue button swaps in a new instance before each submit.
     */
    public LoadingDialog loadingDialog = null;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Percentage rate from the matched fee entry; 0 means the entry's minimum is used as a flat
     * fee.
     */
    public Double cashOutFee = 0.0;
    /**
     * Lower bound for a percentage fee, applied only when it is positive.
     */
    public int minCashOutFee;
    /**
     * Fee in whole units that is shown on screen, added to the total and forwarded to
     * CashOutOtpFragment; 0 or less shows the no-fee label.
     */
    public int fee = 0;
    /**
     * Holds the running cash-out task and is reset to null when that task finishes or is
     * cancelled.
     */
    public CashOutTask cashOutTask = null;

    public TextView agreementText;

    //Limit retry OTP
    public int retryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Session values are read here, before the view is built, so both onCreateView and the
        // click handler see them.
        Context context = getActivity();
        walletId = SessionManager.getInstance(context).getUserId();
        customerCode = SessionManager.getInstance(context).getPhone();
        balance = SessionManager.getInstance(context).getAvailableBalance2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating and wiring happen only once; when the fragment comes back from the back stack
        // the cached view is returned as it is and the fee is not recomputed.
        if (rootView == null) {

            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.cashout_detail_fragment,
                    container, false);
            ((ImageView) rootView.findViewById(R.id.ivBack)).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // This local fee shadows the field: -1 means no fee came in the arguments, so the fee
            // is derived from the fee table further down, while any value from 0 upward is used
            // unchanged.
            int fee = -1;

            // A missing arguments bundle throws here, which leaves sumAmount at 0, walletBank null
            // and the local fee at -1; a missing key makes getInt return 0 or the given default.
            try {
                sumAmount = getArguments().getInt("sumAmount");
                walletBank = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
                fee = getArguments().getInt("fee", -1);
            } catch (Exception e) {

            }

            TextView mTvCode = (TextView) rootView.findViewById(R.id.tvBankCode);
            bankAccountText = (TextView) rootView.findViewById(R.id.tvBankAccount);

            ImageView ivConnectBank = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);

            // The account line shows the bank code followed by the card number as returned by
            // DeviceUtils.maskCardNumber.
            if (walletBank != null) {
                bankAccountText.setText(walletBank.getCode() + " " + DeviceUtils.maskCardNumber(walletBank.getCardNumber()));
            }

            TextView tvActivebal = (TextView) rootView.findViewById(R.id.tvActiveBalance);
            // The stored balance is formatted with locale grouping separators, so 1500000 shows as
            // 1,500,000 plus the currency sign in an English locale; a non-numeric balance leaves
            // the layout's text in place.
            try {
                tvActivebal.setText("" + amountFormat.format(Long.parseLong(balance)) + "đ");
            } catch (Exception e) {
            }

            amountText = (TextView) rootView.findViewById(R.id.tvAmount);
            try {
                amountText.setText("" + amountFormat.format(sumAmount) + "đ");
            } catch (Exception e) {
                amountText.setText("");
            }


            feeText = (TextView) rootView.findViewById(R.id.tvFee);

            loadingDialog = new LoadingDialog(getActivity());

            agreementText = (TextView) rootView.findViewById(R.id.agreementTextview);
            // Both branches build the same agreement text with two embedded link fragments, and
            // from API 24 on the formatter also receives Html.FROM_HTML_MODE_LEGACY. The closing
            // tags of the second fragment come from the trailing string argument.
            // LinkMovementMethod makes the links tappable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_signup),
                        new Object[]{PaymentHelper.newBuilderFrom("<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),
                                PaymentHelper.newBuilderFrom("<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()},
                        new StringBuilder(), "</a></font> của VNPT PAY", Html.FROM_HTML_MODE_LEGACY));

            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_signup),
                        new Object[]{PaymentHelper.newBuilderFrom("<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),
                                PaymentHelper.newBuilderFrom("<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()},
                        new StringBuilder(), "</a></font> của VNPT PAY"));
            }
            // Everything from the fee lookup to the total is in one try block, so an exception at
            // any step, for example when walletBank is null, leaves the fee and total views with
            // their layout text.
            try {
                // Take the fee of the connected bank for the wallet level, or the bank's fee without a level
                if ((ApiConstants.transactionFees != null)
                        && (ApiConstants.transactionFees.size() > 0)) {
                    // Entries are scanned in list order and the first match wins. A match is
                    // either an entry whose bank id matches and whose wallet level equals the
                    // session level, ignoring case, or an entry with no wallet level whose bank id
                    // matches. A level-free entry placed before a level-specific one for the same
                    // bank is therefore the one chosen.
                    for (TransactionFee transFee : ApiConstants.transactionFees) {
                        Log.e("==BANKID", "" + transFee.getBankId());
                        if (walletBank.getBankId() == transFee.getBankId()
                                && transFee.getWalletLevel() != null
                                && SessionManager.getInstance(getActivity())
                                .getWalletLevel2() != null
                                && transFee.getWalletLevel()
                                .equalsIgnoreCase(
                                        SessionManager
                                                .getInstance(
                                                        getActivity())
                                                .getWalletLevel2())) {
                            cashOutFee = transFee.getCashOutFee();

                            minCashOutFee = transFee.getMinCashOutFeeValue();

                            // With a rate of 0 the entry's minimum becomes the flat fee, and the
                            // percentage branch below leaves it untouched.
                            if (cashOutFee == 0) {
                                this.fee = transFee.getMinCashOutFeeValue();
                            }
                            break;
                        } else if (transFee.getWalletLevel() == null) {
                            if (walletBank.getBankId() == transFee
                                    .getBankId()) {
                                cashOutFee = transFee.getCashOutFee();

                                minCashOutFee = transFee.getMinCashOutFeeValue();

                                if (cashOutFee == 0) {
                                    this.fee = transFee.getMinCashOutFeeValue();
                                }
                                break;
                            }
                        }

                    }
                }

                // Worked example with no fee argument: an amount of 500000 at rate 1.0 with
                // minimum 10000 gives 500000 * 1.0 / 100 = 5000. That is below the minimum, so the
                // fee becomes 10000 and the total shows 510000. The int cast drops any fraction.
                if (fee >= 0) {
                    this.fee = fee;
                } else {
                    if (cashOutFee > 0) {
                        this.fee = (int) (sumAmount * cashOutFee / 100f);
                    }

                    if (this.fee < minCashOutFee && minCashOutFee > 0) {
                        this.fee = minCashOutFee;
                    }
                }

                // A fee of 0 or less is shown as the fixed no-fee label in green instead of an
                // amount.
                if (this.fee > 0) {
                    feeText.setTextColor(getActivity().getResources().getColor(R.color.colorTextPrimary));
                    feeText.setText("" + amountFormat.format(this.fee) + "đ");
                } else {
                    feeText.setTextColor(getActivity().getResources().getColor(R.color.green));
                    feeText.setText("Miễn phí");
                }
                TextView tvAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);

                tvAmount.setText("" + amountFormat.format(sumAmount + this.fee) + "đ");
            } catch (Exception e) {
                // TODO: handle exception
            }
            Button continue_button = (Button) rootView.findViewById(R.id.continue_button);
            continue_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the amount is compared with the stored balance, not amount plus fee.
                    // A balance that is not a plain integer string does not block the request.
                    long available = Long.MAX_VALUE;
                    try {
                        available = Long.parseLong(balance);
                    } catch (NumberFormatException e) {
                    }
                    // When the amount exceeds the balance, a dialog whose button runs
                    // ActivityBackAction is shown and no request is sent.
                    if (sumAmount > available) {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setButtonText(getString(R.string.dialog_ok_button));
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage("Số tiền trong Ví điện tử không đủ để thực hiện giao dịch.");
                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActivityBackAction(CashOutFragment.this)));
                        dialog.show();
                    } else {
                        // A fresh LoadingDialog replaces the one created in onCreateView before
                        // the chosen task shows it.
                        loadingDialog = new LoadingDialog(getActivity());

                        // The two bank codes matched here skip the OTP setting check and submit
                        // the cash-out at once. CashOutTask receives only the amount and reads the
                        // bank from the walletBank field.
                        if (walletBank.getCode().equalsIgnoreCase("VIETBANK")
                                || walletBank.getCode().equalsIgnoreCase("MB")) {
                            long amountV = Long.parseLong(walletId);
                            String amount = "" + sumAmount;


                            cashOutTask = new CashOutTask(amount);
                            cashOutTask.execute();
                        } else {
                            // Other banks first ask the server whether an OTP is needed, sending
                            // the session wallet id, the bank id, setting type "1", transaction
                            // type "6" and channel "1". OtpCheckTask then either opens the OTP
                            // screen or starts CashOutTask itself.
                            String wallet = "" + SessionManager.getInstance(
                                    getActivity()).getWalletId();
                            String bankId = "" + walletBank.getBankId();
                            String amount = "" + sumAmount;
                            String transaction_type = "6";
                            String setting_type = "1";
                            String otpChannel = "1";

                            new OtpCheckTask(wallet, bankId, setting_type, transaction_type,
                                    amount, otpChannel).execute();
                        }
                    }
                }
            });

        }

        return rootView;
    }

    /**
     * Sends the cash-out request off the main thread and handles the result on it. The result
     * leads to one of four outcomes: the OTP screen, a balance update with a success notice, a
     * logout for session codes, or an error dialog.
     */
    public class CashOutTask extends AsyncTask<String, String, CashOut> {
        public final CashOutFragment fragment = CashOutFragment.this;

        public final String amount;

        /**
         * The amount arrives as a decimal string and is copied into the request unchanged.
         */
        public CashOutTask(String amount) {
            this.amount = amount;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public CashOut doInBackground(String... args) {

            // The request is filled only when walletBank is set; otherwise an empty CashOutRequest
            // is still passed to the API.
            CashOutRequest cashOutRequest = new CashOutRequest();
            if (walletBank != null) {
                cashOutRequest.setAccountId(walletBank.getCardNumber());
                // A null active id is sent as an empty string.
                cashOutRequest.setActiveId(walletBank.getActiveId() == null ? ""
                        : walletBank.getActiveId());
                cashOutRequest.setAmount(amount);
                cashOutRequest.setBankId(walletBank.getId());
                cashOutRequest.setBankName(walletBank.getCode());
                if (walletBank.getIssueDate() != null) {

                    // The issue date is parsed as a day with midnight appended and turned into
                    // month, slash, year, with a month below 10 padded, so month 3 gives "03". A
                    // parse failure leaves the card date unset, while a null issue date sends an
                    // empty string.
                    SimpleDateFormat inputFormat = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = inputFormat.parse(walletBank.getIssueDate()
                                + " 00:00:00");
                        cashOutRequest
                                .setCardDate((AppUtils.getMonth(AppUtils
                                        .toTimestamp(date)) < 10 ? "0"
                                        + AppUtils.getMonth(AppUtils
                                        .toTimestamp(date)) : ""
                                        + AppUtils.getMonth(AppUtils
                                        .toTimestamp(date)))
                                        + "/"
                                        + AppUtils.getYear(AppUtils
                                        .toTimestamp(date)));
                    } catch (Exception e) {
                        // TODO: handle exception
                    }

                } else {
                    cashOutRequest.setCardDate("");
                }
                cashOutRequest.setCardName(walletBank.getAccountName());
                // Code, currency, deposit, description, merchant id and payment type are the same
                // fixed values on every cash-out.
                cashOutRequest.setCode("CWR");
                cashOutRequest.setCurencyCode("VND");
                cashOutRequest.setCusCode(customerCode);
                cashOutRequest.setDeposit("0");
                cashOutRequest.setDescription("Rut tien ve vi");
                cashOutRequest.setMerchantId("1102");
                cashOutRequest.setPmtType("1");
                cashOutRequest.setWalletId(walletBank.getWalletId());

            }

            CashOutApi cashOutApi = new CashOutApi();

            // CashOutApi.cashOut runs synchronously on the background thread, and whatever it
            // returns, null included, goes to onPostExecute.
            return cashOutApi.cashOut(cashOutRequest);
        }

        @Override
        public void onPostExecute(final CashOut cashOutResponse) {
            // The field is cleared before the isAdded check, so a detached fragment also drops its
            // task reference. In that case the method returns without touching dialogs or views.
            cashOutTask = null;
            if (!isAdded()) {
                return;
            }
            loadingDialog.dismiss();
            // Default text used for a null response and for error codes that have no entry in
            // ApiConstants.mainMessages.
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if (cashOutResponse != null) {
                if (cashOutResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // For the two direct-submit bank codes, a non-empty next step sends the user
                    // to CashOutOtpFragment with the whole response. Every other success,
                    // including all other banks, is handled as a completed cash-out.
                    if ((walletBank.getCode().equalsIgnoreCase("VIETBANK")
                            || walletBank.getCode().equalsIgnoreCase("MB"))
                            && cashOutResponse.getNextStep() != null
                            && !"".equalsIgnoreCase(cashOutResponse
                            .getNextStep())) {

                        // retryCount is shared with OtpCheckTask and is never reset in this class,
                        // so at most three OTP screens open per fragment instance. The next
                        // attempt shows the limit dialog, whose button runs
                        // InnerActivityBackAction.
                        if (retryCount < 3) {
                            retryCount++;
                            Bundle args = new Bundle();
                            Fragment fragment = new CashOutOtpFragment();
                            args.putInt("fee", fee);
                            args.putLong("sumAmount", sumAmount);
                            args.putSerializable("walletBankConnected", walletBank);
                            args.putSerializable("cashOutResponse",
                                    cashOutResponse);
                            fragment.setArguments(args);

                            // addToBackStack lets back return to this screen, which then reuses
                            // its cached view. commitAllowingStateLoss lets the replace run even
                            // after the activity saved its state, in which case that transaction
                            // can be lost on restore.
                            getActivity()
                                    .getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        } else {
                            MessageDialog dialog = new MessageDialog(
                                    getActivity());
                            dialog.setButtonText(getString(R.string.dialog_ok_button));
                            dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                            dialog.setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
                            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new InnerActivityBackAction(this)));
                            dialog.show();
                        }

                    } else {
                        try {
                            // The balance comes as "#"-separated entries whose last "|" part is the amount
                            String returnString = cashOutResponse
                                    .getAvailableBalance();
                            // Worked example: "A|100#B|200" stores "100" as the prepaid balance,
                            // taken from the first entry, and 300 as the available balance, the
                            // sum of the last part of every entry. "X|500" stores "500" as both. A
                            // string with neither "#" nor "|" changes nothing, and entries whose
                            // last part is not a number are skipped in the sum.
                            if (!TextUtils.isEmpty(returnString)) {
                                if (returnString.contains("#")) {
                                    String[] valueString = returnString
                                            .split("#");

                                    if (valueString != null
                                            && valueString.length > 0) {
                                        long value = 0;

                                        try {
                                            String firstEntry = valueString[0];

                                            if (firstEntry.contains("|")) {
                                                String[] details = firstEntry
                                                        .split("\\|");

                                                if (details.length >= 2) {
                                                    SessionManager.getInstance(
                                                            WalletApplication
                                                                    .getAppContext()).setAvailableBalancePrepaid(
                                                            ""
                                                                    + details[details.length - 1]);
                                                }
                                            }
                                        } catch (Exception e) {
                                            // TODO: handle exception
                                        }

                                        for (String entry : valueString) {
                                            if (entry.contains("|")) {
                                                String[] details = entry
                                                        .split("\\|");

                                                if (details.length >= 2) {
                                                    try {
                                                        value += Long
                                                                .parseLong(details[details.length - 1]);
                                                    } catch (Exception e) {
                                                        // TODO: handle
                                                        // exception
                                                    }
                                                }
                                            }
                                        }
                                        SessionManager.getInstance(
                                                WalletApplication
                                                        .getAppContext()).setAvailableBalance(
                                                "" + value);
                                    }

                                } else if (returnString.contains("|")) {
                                    String[] items = returnString.split("\\|");
                                    if (items.length >= 2) {
                                        SessionManager.getInstance(
                                                WalletApplication
                                                        .getAppContext()).setAvailableBalance(
                                                items[items.length - 1]);
                                        SessionManager.getInstance(
                                                WalletApplication
                                                        .getAppContext()).setAvailableBalancePrepaid(
                                                "" + items[items.length - 1]);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // TODO: handle exception
                        }
                        // The success notice is not shown here directly. It is handed, with this
                        // task and the values 1000 and 500, to CashoutCountdownTimer, which is
                        // then started.
                        final NotificationDialog mNotificationDialog = new NotificationDialog(
                                getActivity());
                        mNotificationDialog.setMessage("Rút tiền thành công!");

                        CashoutCountdownTimer mCountdownTimer = new CashoutCountdownTimer(
                                this, 1000, 500, mNotificationDialog);

                        mCountdownTimer.start();

                    }

                } else if (cashOutResponse.getErrorCode().equalsIgnoreCase(
                        "112")
                        || cashOutResponse.getErrorCode().equalsIgnoreCase(
                        "102")
                        || cashOutResponse.getErrorCode().equalsIgnoreCase(
                        "111")
                        || cashOutResponse.getErrorCode().equalsIgnoreCase(
                        "900")) {
                    // Any of the four listed codes marks the session as logged out and shows the
                    // session-expired dialog for that code.
                    SessionManager.getInstance(getActivity()).setLoggedIn(
                            false);
                    Utility.showSessionExpiredDialog(getActivity(),
                            cashOutResponse.getErrorCode());
                } else {

                    // Any other code shows its text from ApiConstants.mainMessages, or the busy
                    // message when none is mapped. The button is relabelled and made visible, and
                    // pressing it runs NoOpAction through the dialog listener.
                    MessageDialog dialog = new MessageDialog(getActivity());

                    if (dialog.button != null) {
                        dialog.button.setText("Bỏ qua");
                        dialog.button.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage(ApiConstants.mainMessages
                            .get(cashOutResponse.getErrorCode()) != null ? ApiConstants.mainMessages
                            .get(cashOutResponse.getErrorCode()) : message);
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpAction()));
                    dialog.show();
                }

            } else {

                // A null response shows the busy message, and its button runs BusyDialogAction.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage(message);
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BusyDialogAction()));
                dialog.show();
            }

        }

        @Override
        public void onCancelled() {
            // Cancellation clears the task reference and hides the loading dialog, leaving
            // retryCount unchanged.
            cashOutTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks the server whether this cash-out needs an OTP. The reply leads either to
     * CashOutOtpFragment with the returned otp id or to a CashOutTask for the same amount. Unlike
     * CashOutTask, no field of the fragment holds this task.
     */
    public class OtpCheckTask extends AsyncTask<String, String, OtpSettingResult> {
        public final CashOutFragment fragment = CashOutFragment.this;
        public final String walletId;
        public final String bankId;
        public final String settingType;
        public final String transactionType;
        public final String amount;
        public final String otpChannel;


        public OtpCheckTask(String walletId, String bankId, String settingType,
                            String transactionType, String amount, String otpChannel) {
            this.walletId = walletId;
            this.bankId = bankId;
            this.settingType = settingType;
            this.transactionType = transactionType;
            this.amount = amount;
            this.otpChannel = otpChannel;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public OtpSettingResult doInBackground(String... params) {
            String wallet = walletId;
            String bank = bankId;
            String setting_type = settingType;
            String transaction_type = transactionType;
            String amount = this.amount;
            String otpChannel = this.otpChannel;

            // The endpoint is a fixed base joined with ApiConstants.otpSettingsCheckPath.
            String psUrl = PaymentHelper.newBuilderFrom("https://api.fenbeno.vn/rest/wallet/v2.0.0/").append(ApiConstants.otpSettingsCheckPath).toString();

            // The request date is the current time as "yyyyMMddHHmmss". It goes both into the
            // signed string and into the form, so both use this one value.
            String vRequestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));

            // The string to sign joins wallet, bank, setting type, transaction type, amount,
            // channel and request date with "|" separators, in that order.
            // PaymentHelper.decryptWalletKey turns it into the value sent as secureCode.
            StringBuilder vBeforeHash = PaymentHelper.concat5(wallet,
                    "|", bank, "|", setting_type);
            PaymentHelper.appendParts(vBeforeHash, "|", transaction_type, "|", amount);
            PaymentHelper.appendParts(vBeforeHash, "|", otpChannel, "|", vRequestDate);
            String vSecureCode = PaymentHelper.decryptWalletKey(PaymentHelper.newHidingUtilAppend(vBeforeHash, "|"), vBeforeHash);
            String response = "";

            try {
                // The form body carries the same values; only requestDate and secureCode are
                // URL-encoded as UTF-8.
                StringBuffer sb = new StringBuffer();
                sb.append("walletId=" + wallet).append("&bankId="
                        + bank).append("&settingType=" + setting_type)
                        .append("&transactionType=" + transaction_type)
                        .append("&otpChannel=" + otpChannel)
                        .append("&amount=" + amount)
                        .append("&requestDate=" + DeviceUtils.urlEncode("" + vRequestDate, "UTF-8"))
                        .append("&secureCode=" + DeviceUtils.urlEncode("" + vSecureCode, "UTF-8"));

                Log.e("------checkOTPSetting", psUrl);

                // Any exception here leaves response as an empty string, which is still handed to
                // PaymentHelper.fromJson.
                response = DeviceUtils.postRequest(psUrl, sb.toString());

                Log.e("-----checkOTPSetting", response);

            } catch (Exception e) {
                // TODO: handle exception
            }
            // onPostExecute treats a null parse result as the busy case.
            OtpSettingResult out = PaymentHelper.fromJson(response, OtpSettingResult.class);
            Log.e("------OUTCheckOtp", "" + "".toLowerCase());

            return out;
        }

        @Override
        public void onPostExecute(final OtpSettingResult otpSettingResult) {
            // Returns early when the fragment is no longer attached, before touching any dialog.
            if (!isAdded()) {
                return;
            }
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if (otpSettingResult != null) {
                // On success the next step decides the path. "CHECK_OTP" opens the OTP screen with
                // the returned otp id, under the same three-attempt limit as CashOutTask, and any
                // other step submits the cash-out directly.
                if (otpSettingResult.getErrorCode().equalsIgnoreCase("00")) {

                    if (otpSettingResult.getNextStep().equalsIgnoreCase(
                            "CHECK_OTP")) {
                        loadingDialog.dismiss();
                        if (retryCount < 3) {
                            retryCount++;
                            Bundle arg = new Bundle();
                            Fragment fragment = new CashOutOtpFragment();
                            arg.putInt("fee", fee);
                            arg.putLong("sumAmount", sumAmount);
                            arg.putSerializable("walletBankConnected", walletBank);
                            arg.putString("otpId", otpSettingResult.getOtpId());
                            fragment.setArguments(arg);

                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        } else {
                            // Past the limit, the dialog's button runs OuterActivityBackAction.
                            MessageDialog dialog = new MessageDialog(getActivity());
                            dialog.setButtonText(getString(R.string.dialog_ok_button));
                            dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                            dialog.setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
                            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new OuterActivityBackAction(this)));
                            dialog.show();
                        }
                    } else {
                        // The loading dialog stays shown for the cash out task
                        long amountV = Long.parseLong(CashOutFragment.this.walletId);
                        // The new task replaces the field, shows the same loading dialog again in
                        // its onPreExecute and dismisses it in its onPostExecute.
                        cashOutTask = new CashOutTask(this.amount);
                        cashOutTask.execute();
                    }
                } else {
                    // Every non-success path dismisses the loading dialog first, then applies the
                    // same session-code and message-lookup rules as CashOutTask.
                    loadingDialog.dismiss();
                    if (otpSettingResult.getErrorCode().equalsIgnoreCase(
                            "112")
                            || otpSettingResult.getErrorCode().equalsIgnoreCase(
                            "102")
                            || otpSettingResult.getErrorCode().equalsIgnoreCase(
                            "111")
                            || otpSettingResult.getErrorCode().equalsIgnoreCase(
                            "900")) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(
                                false);
                        Utility.showSessionExpiredDialog(getActivity(),
                                otpSettingResult.getErrorCode());
                    } else {
                        MessageDialog dialog = new MessageDialog(getActivity());

                        if (dialog.button != null) {
                            dialog.button.setText("Bỏ qua");
                            dialog.button.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage(ApiConstants.mainMessages
                                .get(otpSettingResult.getErrorCode()) != null ? ApiConstants.mainMessages
                                .get(otpSettingResult.getErrorCode()) : message);
                        // The dialog's button runs NoOpAction3 through the dialog listener.
                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpAction3()));
                        dialog.show();
                    }

                }
            } else {
                loadingDialog.dismiss();

                // A null result shows the busy message, and its button runs NoOpAction4.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage(message);
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpAction4()));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation only hides the loading dialog, because no field holds this task.
            loadingDialog.dismiss();
        }

    }

}
