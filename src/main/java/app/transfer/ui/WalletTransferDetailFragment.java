/*
 * Shows a wallet-to-wallet transfer for confirmation and submits it. onCreateView copies the
 * amount, receiver and note from the arguments into fields and fills the screen. The Continue
 * button builds a Transaction and runs TransferValidateTask. Depending on the result, that task
 * stores new balances and opens the success screen, opens the OTP input screen, ends the session,
 * or shows a dialog. The dialog for code 235 carries spans that start PrePaidCardInfoTask, which
 * opens the identification screen. The span and listener classes read this fragment's public
 * fields, and each task field is cleared by its own task when it ends.
 */
package app.transfer.ui;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.context.WalletApplication;
import app.identification.IdentificationFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;
import wallet.api.PrePaidCardClient;
import wallet.api.WalletService;

public class WalletTransferDetailFragment extends Fragment {
    /**
     * Transfer amount from the int argument sumAmount. It is shown in two fields and copied into
     * the Transaction, the success-screen extras and the OTP bundle.
     */
    public int sumAmount;
    /**
     * Receiver name argument. The name row is hidden when it is null, empty or the literal text
     * "null".
     */
    public String receiverName;
    public LinearLayout nameLayout;
    /**
     * These values are kept as fields because the Continue handler and the task's result handling
     * read them after onCreateView returns. Each one is overwritten from getArguments, so it
     * becomes null when its key is absent.
     */
    public String paymentType = "";
    public String receivePhone = "";
    public String content = "";
    public String walletAccount = "";
    /**
     * Holds the transfer request currently running, or null once it has finished or been
     * cancelled. Each Continue tap replaces it with a new task.
     */
    public TransferValidateTask transferTask = null;
    /**
     * Set by OnlineVerifySpanClick and cleared by the task itself in onPostExecute or onCancelled.
     */
    public PrePaidCardInfoTask prePaidCardTask;
    /**
     * Counts OTP responses for as long as this fragment instance lives. It is never reset here, so
     * the limit applies across repeated Continue taps.
     */
    public int transferRetryCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wallet_transfer_detail_fragment, container, false);

        TextView availableActiveBalanceTextView = root.findViewById(R.id.active_balance);
        ImageView imageViewBack = (ImageView) root.findViewById(R.id.ivBack);
        // The back arrow sends a back press to the host activity, the same path BackPressListener
        // takes.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // getArguments must not be null at this point, so the fragment has to be created with an
        // arguments bundle holding these keys.
        paymentType = getArguments().getString("paymentType");
        receivePhone = getArguments().getString("receivePhone");
        content = getArguments().getString("content");
        sumAmount = getArguments().getInt("sumAmount");
        String userId = getArguments().getString("transferFrom");
        walletAccount = getArguments().getString("walletAccount");
        boolean isRegister = getArguments().getBoolean("isWallet", false);
        receiverName = getArguments().getString("name");

        // Groups thousands using the default locale's separator with no decimals. For example,
        // 1500000 becomes 1,500,000 in an English locale.
        DecimalFormat formatter = new DecimalFormat("###,###");

        // hien thi thong tin chi tiet
        CustomTextView currentSumAmountCustomTextView = root.findViewById(R.id.tvSumAmount);
        // Both amount fields receive the same PaymentHelper output, built from sumAmount with the
        // đ suffix passed in.
        currentSumAmountCustomTextView.setText(PaymentHelper.formatNumberToString(formatter, sumAmount, new StringBuilder(), "đ"));

        CustomTextView currentReceiverAccountCustomTextView = (CustomTextView) root.findViewById(R.id.tvReceiveAccount);
        currentReceiverAccountCustomTextView.setText(receivePhone);

        CustomTextView currentTransferAmountCustomTextView = (CustomTextView) root.findViewById(R.id.amountTransfer);
        currentTransferAmountCustomTextView.setText(PaymentHelper.formatNumberToString(formatter, sumAmount, new StringBuilder(), "đ"));

        nameLayout = (LinearLayout) root.findViewById(R.id.lnName);
        CustomTextView currentReceiverNameCustomTextView = (CustomTextView) root.findViewById(R.id.name);
        if (receiverName != null && !receiverName.equals("") && !receiverName.equals("null")) {
            currentReceiverNameCustomTextView.setText(receiverName);
        } else {
            nameLayout.setVisibility(View.GONE);
        }

        // The session balance must be a whole number in text form, because Long.parseLong throws
        // on anything else. For example, "250000" is shown as 250,000đ.
        availableActiveBalanceTextView.setText(formatter.format(Long.parseLong(SessionManager.getInstance(this.getActivity()).getAvailableBalance2())) + "đ");

        Button continueButton = (Button) root.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new Transaction from the current fields and starts a new
                // TransferValidateTask, which overwrites transferTask.
                Transaction transaction = new Transaction();
                String description = "Chuyển tiền từ ví sang ví";
                // A null or empty note falls back to the fixed default description.
                if (content != null && !content.equals("")) {
                    description = content;
                }
                // The transaction id is the current time in milliseconds as text, e.g.
                // 1234567890123 becomes "1234567890123".
                long time = System.currentTimeMillis();
                transaction.setTransactionId(time + "");
                transaction.setAccount(receivePhone);
                transaction.setDescription(description);
                transaction.setAmount(sumAmount);
                transaction.setFeePaid("1");
                transaction.setType("0");
                transaction.setSendWalletId(SessionManager.getInstance(WalletTransferDetailFragment.this.getActivity()).getWalletId());
                // The session user id must be numeric text. Long.parseLong throws otherwise, and
                // the tap then ends without starting a task.
                transaction.setSendWalletUserId(Long.parseLong(SessionManager.getInstance(WalletTransferDetailFragment.this.getActivity()).getUserId()));

                // Receiver ids start at 0 and the OTP fields start empty, so the receiver is named
                // only by the account field. If an OTP is asked for, this same object is passed to
                // InputOtpFragment in the bundle.
                transaction.setReceiveWalletId(0L);
                transaction.setReceiveWalletUserId(0L);
                transaction.setOtpTransferId("");
                transaction.setOtpValue("");
                // transferTask points to this run until onPostExecute or onCancelled sets it back
                // to null.
                transferTask = new TransferValidateTask(transaction);
                transferTask.execute();
            }
        });

        CustomTextView tv_agreement = (CustomTextView) root.findViewById(R.id.agreementTextview);
        Spanned span;
        // API level N and later go through formatHtmlWithFlags with flags 0, and older levels go
        // through formatHtml. Both branches pass the same two link pieces and the same suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // LinkMovementMethod is what lets the anchor links in the spanned text respond to
            // taps.
            tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
            StringBuilder str = new StringBuilder();
            // The first piece wraps the terms text in a colored link and closes it. The second
            // piece opens the privacy link and leaves it unclosed; the suffix passed after str
            // begins with the closing tags.
            span = PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_signup),new Object[] {
                    PaymentHelper.newBuilderFrom("<font color=#057aff><a href='samplewallet://wallet.example/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),
                    PaymentHelper.newBuilderFrom("<font color=#057aff><a href='samplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()
            }, str, "</a></font>" + " của Sample Wallet",0);

        } else {
            tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
            StringBuilder str = new StringBuilder();
            span = PaymentHelper.formatHtml(getResources().getString(R.string.agreement_signup), new Object[]{
                    PaymentHelper.newBuilderFrom("<font color=#057aff><a href='samplewallet://wallet.example/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString()
                    ,PaymentHelper.newBuilderFrom("<font color=#057aff><a href='samplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()
            }, str, "</a></font>" + " của Sample Wallet");
        }
        tv_agreement.setText(span);

        return root;
    }

    /**
     * Runs transferByParams off the main thread, then routes on the error code: "00" means success
     * or OTP, 111/112/900 means the session ended, 235 means identification is needed, and
     * anything else shows a mapped message. Once the screen was left, only a transfer done without
     * OTP still stores its new balances; nothing is shown.
     */
    public class TransferValidateTask extends AsyncTask {
        public final Transaction transaction;
        /**
         * Created in onPreExecute, so the task must be executed while the fragment has an
         * activity.
         */
        public LoadingDialog progressDialog;

        public TransferValidateTask(Transaction transaction) {
            this.transaction = transaction;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs on a background thread. A null result from transferByParams falls through to
            // the busy dialog in onPostExecute.
            WalletService client = new WalletService();
            Result result = client.transferByParams(transaction);
            Log.e("------OUTValidteTrans", "".toLowerCase());
            return result;
        }

        @Override
        public void onCancelled() {
            // AsyncTask calls onCancelled instead of onPostExecute, so the field and the spinner
            // must be cleaned up here as well.
            transferTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final Object object) {
            Result result = (Result) object;
            // The dialog is dismissed and the field cleared before branching, so every outcome
            // leaves no task recorded. A screen that was left (e.g. on rotation) took the dialog's
            // window with it, so the dialog is dismissed only while the fragment is added.
            if (isAdded()) {
                progressDialog.dismiss();
            }
            transferTask = null;
            // A null result and a result with a null error code both go to the generic busy dialog
            // at the end.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) { // thanh cong
                    // An OTP id that is null, empty or the text "null" means the transfer finished
                    // without OTP, and getData holds the updated balances.
                    if (result.getOtpId() == null || "".equalsIgnoreCase(result.getOtpId()) || result.getOtpId().equals("null")) { // giao dich khong can OTP

                        // Any failure while parsing is swallowed. The success screen then still
                        // opens, showing whatever balance the session already held.
                        try {
                            //kiem tra lai avail
                            String availBalance = result.getData();
                            if (!TextUtils.isEmpty(availBalance)) {
                                if (availBalance.contains("#")) {
                                    // String.split drops trailing empty strings, so "X|100#"
                                    // yields the single segment "X|100".
                                    String[] lsAccountInf = availBalance.split("#");
                                    if (lsAccountInf != null && lsAccountInf.length > 0) {
                                        try {
                                            String tempFirstNon = lsAccountInf[0];
                                            if (tempFirstNon.contains("|")) {
                                                // The bar is escaped because split takes a regular
                                                // expression, and a bare | would split between every
                                                // character.
                                                String[] itemFirtsNon = tempFirstNon.split("\\|");
                                                // The last field is taken as the amount, so
                                                // "A|B|100" gives 100. A first segment with no bar
                                                // leaves the prepaid balance untouched.
                                                if (itemFirtsNon.length >= 2) {
                                                    // store prepaid
                                                    SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(itemFirtsNon[itemFirtsNon.length - 1] + "");
                                                }
                                            }
                                        } catch (Exception e) {

                                        }

                                        // Sums the last field of every segment. A segment whose
                                        // last field is not a number is skipped by the inner
                                        // catch, so "X|100#Y|abc" stores 100.
                                        long avail = 0;
                                        for (String item : lsAccountInf) {
                                            if (item.contains("|")) {
                                                String[] itemPrep = item.split("\\|");
                                                if (itemPrep.length >= 2) {
                                                    try {
                                                        avail += Long.parseLong(itemPrep[itemPrep.length - 1]);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        }
                                        // store avail not prepaid
                                        SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance(avail + "");
                                    }
                                } else if (availBalance.contains("|")) {
                                    String[] itemPrep = availBalance.split("\\|");
                                    if (itemPrep.length >= 2) {
                                        // store avail not prepaid
                                        // store prepaid
                                        SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance(itemPrep[itemPrep.length - 1] + "");
                                        SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(itemPrep[itemPrep.length - 1] + "");
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                        // The balances above are stored even when the screen was left; only
                        // opening the success screen needs it to be there.
                        if (!isAdded()) {
                            return;
                        }
                        // The success screen receives the amount, both accounts and the note, plus
                        // whatever getAvailableBalance2 returns after the update above. CLEAR_TOP
                        // removes any activities above an existing PaymentSuccessActivity in the
                        // task.
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("sumAmount", sumAmount);
                        intent.putExtra("sendAccount", walletAccount);
                        intent.putExtra("receiveAccount", receivePhone);
                        intent.putExtra("content", content);
                        String remainBalance = SessionManager.getInstance(WalletTransferDetailFragment.this.getActivity()).getAvailableBalance2();
                        intent.putExtra("remainBalance", remainBalance);
                        startActivity(intent);
                    } else { // giao dich can OTP
                        if (!isAdded()) {
                            return;
                        }
                        // The check comes before the increment, so counts 0, 1 and 2 open the OTP
                        // screen. The fourth OTP response, arriving at count 3, shows the limit
                        // dialog instead.
                        if (transferRetryCount < 3) {
                            transferRetryCount++;
                            Bundle bundle = new Bundle();
                            // Here transaction still refers to the task's Transaction field. The
                            // FragmentTransaction local below only comes into scope at its
                            // declaration, so moving that declaration above this line would break
                            // this call.
                            bundle.putSerializable("transaction", transaction);
                            bundle.putString("phoneNumber", walletAccount);
                            bundle.putString("otpId", result.getOtpId());
                            bundle.putInt("sumAmount", sumAmount);
                            bundle.putInt("count", 0);
                            bundle.putInt("price", 0);
                            bundle.putString("supplierName", "");
                            bundle.putString("supplierValue", "");
                            bundle.putString("content", content);
                            bundle.putSerializable("receivePhone", receivePhone);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("provinceId", "");

                            // Replaces the content of R.id.fragment and keeps this screen on the
                            // back stack, so going back returns here. commitAllowingStateLoss lets
                            // the commit go through even after the activity has saved its state.
                            Fragment frm = new InputOtpFragment();
                            frm.setArguments(bundle);
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, frm, null);
                            transaction.commitAllowingStateLoss();
                        } else {
                            MessageDialog dialog = new MessageDialog(getActivity());
                            dialog.setButtonText(getString(R.string.dialog_ok_button));
                            dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                            dialog.setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
                            // OK on the limit dialog leaves this screen through BackPressListener.
                            ActionCallback callback = new BackPressListener(WalletTransferDetailFragment.this);
                            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                            dialog.show();
                        }

                    }
                } else {//giao dich fail
                    if (!isAdded()) {
                        return;
                    }
                    // Codes 111, 112 and 900 mark the session as logged out, then show the expiry
                    // dialog for that code.
                    if ((result.getErrorCode().equalsIgnoreCase("112")) || result.getErrorCode().equalsIgnoreCase("111") || (result.getErrorCode().equalsIgnoreCase("900"))) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    } else if (result.getErrorCode().equalsIgnoreCase("235")) { // cap lai dinh danh
                        MessageDialog dialog = new MessageDialog(getActivity());

                        if (dialog.button != null) {
                            dialog.button.setText("Bỏ qua");
                            dialog.button.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(R.string.phone_ban_dialog_title));

                        ActionCallback callback = new BanDialogNoOpListener();
                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));

                        // The message is three spanned parts joined by TextUtils.concat, which
                        // keeps each part's spans. In this part the first 9 characters take the
                        // primary text color, and the result of PaymentHelper.applyUnderlineSpan
                        // is set from index 10. The click span runs from index 9 to the end and
                        // starts online verification.
                        SpannableString verifyText = new SpannableString("Vui lòng Định danh Online");
                        verifyText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)),
                                0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        verifyText.setSpan(PaymentHelper.applyUnderlineSpan(verifyText, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 10, verifyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        verifyText.setSpan(new OnlineVerifySpanClick(WalletTransferDetailFragment.this,dialog), 9, verifyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        // The bank part follows the same layout: 6 characters in the primary
                        // color, the applyUnderlineSpan result from index 7, and a click span from
                        // 6 to the end that opens the bank list.
                        SpannableString bankLinkText = new SpannableString(" hoặc Liên kết ngân hàng");
                        bankLinkText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)),
                                0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        bankLinkText.setSpan(PaymentHelper.applyUnderlineSpan(bankLinkText, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 7, bankLinkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        bankLinkText.setSpan(new BankLinkSpanClick(WalletTransferDetailFragment.this, dialog), 6, bankLinkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The closing text is entirely in the primary color and has no click span.
                        SpannableString closingText = new SpannableString(" để có thể sử dụng ví.");
                        closingText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)),
                                0, closingText.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        dialog.setMessage(TextUtils.concat(verifyText, bankLinkText, closingText));
                        dialog.show();


                    } else {
                        // Any other failure code shows a dialog whose skip button's callback does
                        // nothing.
                        MessageDialog dialog = new MessageDialog(getActivity());
                        if (dialog.button != null) {
                            dialog.button.setText("Bỏ qua");
                            dialog.button.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        String mess = "Hệ thống đang bận, vui lòng thử lại!";
                        // The error code is looked up in ApiConstants.mainMessages. A code with no
                        // entry keeps the default busy message.
                        if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
                            mess = ApiConstants.mainMessages.get(result.getErrorCode());
                        }
                        dialog.setMessage(mess);
                        ActionCallback callback = new ErrorNoOpListener();
                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                        dialog.show();
                    }
                }
            } else {
                if (!isAdded()) {
                    return;
                }
                // A missing result or error code shows only the fixed busy message, with no
                // lookup.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                String mess = "Hệ thống đang bận, vui lòng thử lại!";
                dialog.setMessage(mess);
                ActionCallback callback = new SystemBusyNoOpListener();
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                dialog.show();
            }
        }
    }

    /**
     * Fetches the user's verification info, then opens IdentificationFragment on a page chosen
     * from the wallet level. An answer that arrives after the screen was left is let go.
     */
    public class PrePaidCardInfoTask extends AsyncTask {
        public final long walletId;
        public final String walletUserId;
        public final String phoneNumber;
        /**
         * This field initializer runs during construction, so the task must be created while the
         * fragment has an activity.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public PrePaidCardInfoTask(long walletId, String walletUserId, String phoneNumber) {
            this.walletId = walletId;
            this.walletUserId = walletUserId;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {
            // Shows the spinner created at construction. It is closed in onCancelled, or in
            // onPostExecute only while the fragment is added.
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            PrePaidCardClient client = new PrePaidCardClient();
            UploadFileRequest uploadFileRequest = new UploadFileRequest();
            // The request carries the wallet id, the user id and, below, the phone number;
            // PaymentHelper fills the ids in.
            PaymentHelper.setRequestWalletUserId(PaymentHelper.createBuilderSetWalletId(uploadFileRequest, this.walletId), this.walletUserId, "", uploadFileRequest);
            uploadFileRequest.setPhoneNumber(this.phoneNumber);
            try {
                // Any exception becomes a null result, which onPostExecute shows as the busy
                // dialog.
                return client.getVerifyUserInfo(uploadFileRequest);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation skips onPostExecute, so the field and spinner are cleaned up here.
            prePaidCardTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final Object object) {
            PrePaidCardInfoResult result = (PrePaidCardInfoResult) object;
            // The field is cleared before the isAdded check, so it ends null even when the answer
            // is dropped.
            prePaidCardTask = null;
            if (!isAdded()) {
                return;
            }
            progressDialog.dismiss();
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) { // chấp thuận: 00
                    Fragment frm = new IdentificationFragment();
                    Bundle bundle = new Bundle();

                    // chon trang bat dau theo cap vi
                    int fragmentPosition = 0;
                    // Start page by wallet level: "1" or "2" gives 0, "3" or "4" gives 1, and any
                    // other value, a null level or a null session gives 2. Because && binds
                    // tighter than ||, the outer test is true for a missing session or level, or
                    // for any level other than 1 and 2.
                    if (SessionManager.getInstance(getActivity()) == null || SessionManager.getInstance(getActivity()).getWalletLevel2() == null
                            || !SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase(String.valueOf(1))
                            && !SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase(String.valueOf(2))) {
                        if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null
                                && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase(String.valueOf(3))
                                || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase(String.valueOf(4)))) {
                            fragmentPosition = 1;
                        } else {
                            fragmentPosition = 2;
                        }
                    }
                    // Without data the bundle stays empty and no page number is passed. With data,
                    // both the info and the page are added.
                    if (result.getData() != null) {
                        try {
                            bundle.putSerializable("dataPrePaid", result.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", fragmentPosition);
                            bundle.putInt("FRAGMENT_POSITION", fragmentPosition);
                        } catch (Exception e) {
                        }
                    }

                    // Same navigation as the OTP screen: replace R.id.fragment and keep this
                    // screen on the back stack.
                    frm.setArguments(bundle);
                    FragmentManager manager = WalletTransferDetailFragment.this.getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, frm, null);
                    transaction.commitAllowingStateLoss();

                } else { // vao man dinh danh
                    // Any other code also opens IdentificationFragment with the same page rule,
                    // but always passes the page and never any verification data.
                    Fragment frm = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int fragmentPosition = 0;
                    if (SessionManager.getInstance(getActivity()) == null || SessionManager.getInstance(getActivity()).getWalletLevel2() == null
                            || !SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase(String.valueOf(1))
                            && !SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase(String.valueOf(2))) {
                        if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null
                                && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase(String.valueOf(3))
                                || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase(String.valueOf(4)))) {
                            fragmentPosition = 1;
                        } else {
                            fragmentPosition = 2;
                        }
                    }
                    bundle.putInt("SELECTED_PAGE_NUMBER", fragmentPosition);
                    bundle.putInt("FRAGMENT_POSITION", fragmentPosition);
                    frm.setArguments(bundle);
                    FragmentManager manager = WalletTransferDetailFragment.this.getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, frm, null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                // A null result, from a thrown exception or a missing error code, shows the busy
                // dialog with OkNoOpListener.
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.button != null) {
                    dialog.button.setText("Bỏ qua");
                    dialog.button.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback callback = new OkNoOpListener();
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                dialog.show();
            }

        }
    }

}
