/*
 * Shows the OTP entry step of a transfer and submits the code in one of two flows chosen by the
 * type argument. Types 1 and 2 send an interbank request that IbftTransferTask builds and signs.
 * Any other type sends a wallet Transaction through TransactionTask. onCreateView reads the
 * arguments, starts SMS user consent so a received code can fill the input through smsReceiver and
 * onActivityResult, and wires the resend link and the continue button. ResendCountdown is posted
 * in onResume and removed in onPause, and it unlocks one resend once 120 seconds have passed since
 * startTime. Each task shows a loading dialog, then either keeps this screen open or opens
 * ActivityPaymentResult with the outcome.
 */
package app.transfer.ibft;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.context.WalletApplication;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import wallet.api.WalletService;
import wallet.api.WalletApiClient;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.gson.Gson;
import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class FillOtpFragment extends Fragment {
    /**
     * Request code for the consent screen that smsReceiver starts. onActivityResult reads the
     * message only when a result carries this same code.
     */
    private static final int REQ_USER_CONSENT = 293;
    /**
     * Key used both to read the flag from the arguments and to pass it on in the wallet flow's
     * result intent.
     */
    private static final String IS_QR_PROMOTION = "IS_QR_PROMOTION";
    private static final String IS_LIXI = "IS_LIXI";
    /**
     * Endpoint path appended to the request URL. It is also the key looked up in
     * ApiConstants.bankNames for an optional path segment placed before it.
     */
    private static final String TRANSFER_TO_BANK = "transaction/fundTransferIbftRequest_V11";

    /**
     * Reference time for ResendCountdown, taken when the fragment object is created. Nothing here
     * resets it, so the 120-second wait counts from then, including any time spent paused.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Only ResendCountdown sets this, and the resend link ignores clicks while it is false.
     */
    public boolean canResend = false;
    public Handler handler = new Handler();
    /**
     * Created with this fragment as owner. The same instance is posted, re-posted each second and
     * removed in onPause.
     */
    public Runnable resendCountdown = new ResendCountdown(this);
    /**
     * Kept across calls, so onCreateView inflates and wires the views only once and later calls
     * return the same view.
     */
    public View rootView;
    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3InputOtpView otpInput;
    public UIV3Button continueButton;
    public String otp;
    public Transaction transaction;
    /**
     * OTP id of the wallet flow. It is sent with the code on continue and replaced when
     * TransactionTask receives a new one.
     */
    public String otpId = "";
    public String receivePhone = "";
    public String content = "";
    public int sumAmount = 0;
    public UIV3Contacts contact;
    public UIV3TextView otpWarningText;
    public boolean isQrPromotion = false;
    public boolean isLixi = false;
    /**
     * A value of 1 or 2 selects the interbank flow. Any other value selects the wallet flow,
     * including 0, which is what getInt returns when the argument is missing.
     */
    public int type;
    public UIV3TextView resendText;

    public TransferIbftRequest transferRequest;
    public TransferIbftResponse transferResponse;
    /**
     * Its otpId is sent with the code on continue. IbftTransferTask replaces it when a response
     * carries a new OTP id.
     */
    public TransferIbftResponseData transferData;
    public CheckActiveFundTransferIbftRequest checkRequest;
    public CheckActiveFundTransferIbftResponse checkResponse;
    public boolean saveRecent;
    public TransferIBFTBank bank;

    /**
     * Counts resends. The link sends a new request only while this is 0, and it is never reset, so
     * at most one resend happens per fragment instance.
     */
    public int resendCount = 0;
    public SessionManager sessionPrefs;
    /**
     * The starting value is always overwritten in onCreateView, where a missing argument gives 0.
     */
    public int sendWalletAccountType = 1;
    /**
     * Kept so the resend handler can register smsReceiver again with the same filter.
     */
    public IntentFilter smsFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_fill_otp, container, false);
            sessionPrefs = SessionManager.getInstance(getContext());

            // This branch decides which group of fields gets filled; the other group keeps its
            // defaults. Every later step branches on the same type test.
            type = getArguments().getInt("type", 0);
            if (type == 1 || type == 2) {
                checkRequest = (CheckActiveFundTransferIbftRequest) getArguments().getSerializable("request");
                checkResponse = (CheckActiveFundTransferIbftResponse) getArguments().getSerializable("response");
                transferRequest = (TransferIbftRequest) getArguments().getSerializable("requestTransfer");
                transferResponse = (TransferIbftResponse) getArguments().getSerializable("responseTransfer");
                // For types 1 and 2 the responseTransfer argument must be present, because its
                // data is read here at once.
                transferData = transferResponse.data;
                saveRecent = getArguments().getBoolean("isSaveRecent");
                bank = getArguments().getParcelable("bank");

            } else {
                transaction = (Transaction) getArguments().getSerializable("transaction");
                otpId = getArguments().getString("otpId");
                receivePhone = getArguments().getString("receivePhone");
                content = getArguments().getString("content");
                sumAmount = getArguments().getInt("sumAmount");
                contact = (UIV3Contacts) getArguments().getSerializable("contact");
                isQrPromotion = getArguments().getBoolean(IS_QR_PROMOTION);
                isLixi = getArguments().getBoolean(IS_LIXI);
            }


            // Passing a null sender to startSmsUserConsent accepts a message from any sender. The
            // receiver is registered with the retriever's send permission, so only a sender
            // holding that permission can reach it. Failures are swallowed, and the code then has
            // to be typed by hand.
            try {
                SmsRetrieverClient store = SmsRetriever.getClient(getActivity());
                store.startSmsUserConsent(null);
                // register receiver
                smsFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
                getActivity().registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null);
            } catch (Exception e) {
            }

            sendWalletAccountType = getArguments().getInt("sendWalletAccountType");
            int receiveWalletAccountType = getArguments().getInt("receiveWalletAccountType");

            navigationBar = rootView.findViewById(R.id.navigation);
            // Back on the navigation bar hands off to the activity's own back handling.
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            otpWarningText = rootView.findViewById(R.id.text_otp_warning);
            guideText = rootView.findViewById(R.id.text_guide);
            resendText = rootView.findViewById(R.id.text_resend_otp);
            continueButton = rootView.findViewById(R.id.button_continue);
            navigationBar.setTittle("Nhập mã OTP");
            String phoneNumber = Utility.formatPhoneNumber(sessionPrefs.getPhone());
            String mess = "Vui lòng nhập mã OTP vừa được gửi đến số điện thoại ";
            String subCache = mess + phoneNumber;

            // The formatted phone is located with indexOf, so the colour and the bold style cover
            // exactly its characters within the guide sentence.
            SpannableString spannableString = new SpannableString(subCache);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900));
            spannableString.setSpan(foregroundColorSpan, subCache.indexOf(phoneNumber), subCache.indexOf(phoneNumber) + phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, subCache.indexOf(phoneNumber), subCache.indexOf(phoneNumber) + phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            guideText.setText(spannableString);

            otpInput = rootView.findViewById(R.id.edit_otp);
            otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The limit of 6 goes with the six-character check in onTextChanged that enables the
            // button.
            otpInput.setFilters(6);
            otpInput.setHintText("000 000");
            // The button starts disabled and stays so until six digits are entered.
            continueButton.setEnabledState(false, false);

            resendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    otpWarningText.setVisibility(View.GONE);
                    // Clicks do nothing until the countdown sets canResend. After the one allowed
                    // resend, further clicks only make the link unclickable.
                    if (canResend) {
                        if (resendCount == 0) {
                            // The input is cleared, the count raised and the link greyed out
                            // before the network check. A click while offline therefore also uses
                            // up the single resend.
                            otpInput.setText("");
                            resendCount = resendCount + 1;
                            resendText.setClickable(false);
                            resendText.setTextColor(getResources().getColor(R.color.gray_border));
                            if (NetworkUtils.isNetworkAvailable(getContext())) {
                                try {
                                    // Unregistering first avoids registering the same receiver
                                    // twice. The exception thrown when it is not registered is
                                    // swallowed.
                                    getActivity().unregisterReceiver(smsReceiver);
                                } catch (Exception e) {

                                }
                                try {
                                    SmsRetrieverClient store = SmsRetriever.getClient(getActivity());
                                    store.startSmsUserConsent(null);
                                    // register receiver
                                    getActivity().registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null);
                                } catch (Exception e) {
                                }
                                try {
                                    // Both flows resend by submitting the request again with blank
                                    // OTP fields. The interbank flow goes through
                                    // AppUtils.transferIbft with a TransferIbftCallback rather
                                    // than IbftTransferTask. The wallet flow takes a fresh
                                    // transactionId from the current time in milliseconds, and
                                    // TransactionTask stores the OTP id that comes back.
                                    if (type == 1 || type == 2) {
                                        transferRequest.setOtpId("");
                                        transferRequest.setOtpValue("");
                                        transferRequest.setSendWalletAccountType(sendWalletAccountType);
                                        AppUtils.transferIbft(transferRequest, getActivity(), new TransferIbftCallback(FillOtpFragment.this));
                                    } else {
                                        transaction.setTransactionId("" + System.currentTimeMillis());
                                        transaction.setOtpTransferId("");
                                        transaction.setOtpValue("");
                                        new TransactionTask(transaction).execute();
                                    }
                                } catch (Exception e) {

                                }
                            } else {
                                // Offline, only a notice dialog appears, and the resend counted
                                // above is not given back.
                                if (Utility.isActivityValid(getActivity())) {
                                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                                    dialog.setMessageText(getString(R.string.str_network));
                                    dialog.setPositiveText(getString(R.string.dialog_ok_button));

                                    View.OnClickListener positiveClickListener = new ResendDialogClickListener();
                                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, positiveClickListener));
                                    dialog.showDialog();

                                }
                            }
                        } else {
                            resendText.setClickable(false);
                        }

                    }
                }
            });
            otpInput.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Spaces are removed before counting. For example, "123 45" gives 5 and keeps
                    // the button disabled, while "123 456" gives 6 and enables it.
                    String st = s.toString().trim().replaceAll(" ", "");
                    if (st.length() < 6) {
                        continueButton.setEnabledState(false, false);
                    } else {
                        continueButton.setEnabledState(true, true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    otpWarningText.setVisibility(View.GONE);
                    // Spaces from the grouped display are stripped so only the digits are sent.
                    otp = otpInput.getText().trim().replaceAll(" ", "");
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        // The interbank flow takes the OTP id from transferData and the wallet
                        // flow takes it from otpId. In both cases it is the latest id received,
                        // from the arguments or from a later response.
                        if (type == 1 || type == 2) {
                            transferRequest.setOtpValue(otp);
                            transferRequest.setOtpId(transferData.otpId);
                            transferRequest.setSendWalletAccountType(sendWalletAccountType);
                            new IbftTransferTask(transferRequest).execute();
                        } else {
                            transaction.setOtpValue(otp);
                            transaction.setOtpTransferId(otpId);
                            transaction.setSendWalletAccountType(sendWalletAccountType);
                            new TransactionTask(transaction).execute();
                        }


                    } else {
                        // Without a network nothing is sent, and the entered code stays in the
                        // field.
                        if (Utility.isActivityValid(getActivity())) {
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                            dialog.setMessageText(getString(R.string.str_network));
                            dialog.setPositiveText(getString(R.string.dialog_ok_button));

                            View.OnClickListener positiveClickListener = new ContinueDialogClickListener();
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, positiveClickListener));
                            dialog.showDialog();
                        } else {
                            PaymentLogger.log("WALLET-DEV", Log.DEBUG, "Activity is not valid.");
                        }
                    }
                }
            });
            otpInput.focusInput();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown is posted on every resume and removed in onPause, so only one chain of
        // one-second posts is alive. The remaining time is computed from the clock, so time spent
        // paused still counts.
        handler.post(resendCountdown);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the consent screen started by smsReceiver is handled, and only when the user
        // allowed the message to be read.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_USER_CONSENT) {
            try {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Only messages containing the fixed phrase are used. The seven characters at
                // indexes 6 to 12 are taken as the code and formatted with
                // Utility.formatPhoneGroup4. A null intent, or a message shorter than 13
                // characters, throws an exception that is swallowed, leaving the input unchanged.
                if (message.contains("ma xac thuc giao dich tai TK VNPT Pay")){
                    otpInput.setText(Utility.formatPhoneGroup4(message.substring(6,13)));
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(resendCountdown);
    }

    /**
     * On each run it recomputes the remaining wait and either reschedules itself a second later or
     * unlocks resend. canResend and handler belong to the enclosing fragment, while owner supplies
     * the text view and the runnable.
     */
    public class ResendCountdown implements Runnable {
        public FillOtpFragment owner;

        public ResendCountdown(FillOtpFragment fragment) {
            owner = fragment;
        }

        @Override
        public void run() {
            long now = System.currentTimeMillis();

            // The remaining milliseconds are startTime + 120000 - now. With startTime 1,000,000
            // and now 1,030,500 this gives 89,500, shown as (89). From now 1,120,000 on it is 0 or
            // less, and the else branch runs.
            long milisecond = 120000 - now;
            now = milisecond + startTime;
            if (now > 0) {
                canResend = false;
                Spanned s = Html.fromHtml("Gửi lại OTP <font color = red> (" + (now / 1000) + ") </font>");
                // The chain continues only in this branch. Once resend is unlocked nothing more is
                // scheduled until onResume posts again, and that run just repeats the unlocked
                // text.
                handler.postDelayed(owner.resendCountdown, 1000);
                owner.resendText.setText(s);
            } else {
                owner.resendText.setText("Gửi lại OTP");
                owner.resendText.setTextColor(owner.getResources().getColor(R.color.text_main));
                canResend = true;
            }
        }
    }

    /**
     * Sends a wallet Transaction on a background thread and uses the result code to decide whether
     * to stay on this screen or open the result screen. It serves both for submitting the code and
     * for a resend with blank OTP fields.
     */
    public class TransactionTask extends AsyncTask<String, String, Result> {
        public final Transaction transaction;
        public LoadingDialog loadingDialog;

        public TransactionTask(Transaction transaction) {
            this.transaction = transaction;
        }

        /**
         * The loading dialog created here is the same one dismissed in onPostExecute and
         * onCancelled.
         */
        @Override
        public void onPreExecute() {

            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

        @Override
        public Result doInBackground(String... params) {
            return new WalletService().transferByJson(transaction);
        }

        @Override
        public void onPostExecute(Result result) {
            loadingDialog.dismiss();
            Intent intent = null;
            // A null result, or one with a null error code, goes to the final else branch.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                    try {
                        Utility.saveTransactionAmount(result.getData());
                    } catch (Exception ex) {
                    }

                    // A non-empty OTP id other than the literal text "null" is stored in otpId and
                    // in the fragment's transaction, and the screen stays open. This is how a
                    // resend's id reaches the next continue.
                    if (result.getOtpId() != null && !"".equalsIgnoreCase(result.getOtpId()) && !result.getOtpId().equals("null")) {
                        otpId = result.getOtpId();
                        FillOtpFragment.this.transaction.setOtpTransferId(otpId);
                        return;
                    } else {

                        // The QR promotion and lixi flows end here without opening a result
                        // screen.
                        if (isQrPromotion || isLixi) {
                            return;
                        } else {
                            intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("typeTransfer", "TRANSFER");
                            intent.putExtra("paymentType", "WALLET");
                            intent.putExtra("sumAmount", sumAmount);
                            intent.putExtra("sendAccount", sessionPrefs.getPhone());
                            intent.putExtra("receiveAccount", receivePhone);
                            intent.putExtra("content", content);
                            intent.putExtra("contact", contact);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("sendWalletAccountType", sendWalletAccountType);
                            intent.putExtra(IS_QR_PROMOTION, isQrPromotion);
                            // The time shown is the device clock at this moment. The remaining
                            // balance comes from the session, not from this result.
                            intent.putExtra("time", AppUtils.formatDateTime(AppUtils.currentTimestamp()));
                            intent.putExtra("remainBalance", SessionManager.getInstance(getActivity()).getAvailableBalance2());
                        }
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("05")) {
                    otpWarningText.setText(ApiConstants.mainMessages.get(result.getErrorCode()) == null ? "Mã xác thực không chính xác. Bạn vui lòng nhập lại." : ApiConstants.mainMessages.get(result.getErrorCode()));
                    otpWarningText.setVisibility(View.VISIBLE);
                    return;
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    return;
                } else if (isLixi) {
                    if (result.getErrorCode() != null && (result.getErrorCode().equalsIgnoreCase("51") || result.getErrorCode().equalsIgnoreCase("93") || result.getErrorCode().equalsIgnoreCase("98"))) {
                    }
                    return;
                } else {
                    // Codes 51, 93 and 98 use the fixed customer-support reason. Every other code
                    // uses its message from ApiConstants.mainMessages and falls back to the system
                    // error text.
                    if (result.getErrorCode() != null && (result.getErrorCode().equalsIgnoreCase("51") || result.getErrorCode().equalsIgnoreCase("93") || result.getErrorCode().equalsIgnoreCase("98"))) {
                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", type);
                        intent.putExtra("contact", contact);
                        intent.putExtra("reason", getString(R.string.text_alert_cskh_error));
                    } else {
                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("reason", ApiConstants.mainMessages.get(result.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : ApiConstants.mainMessages.get(result.getErrorCode()));
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", type);
                        intent.putExtra("contact", contact);
                        intent.putExtra(IS_QR_PROMOTION, isQrPromotion);
                    }
                }
            } else {
                if (isLixi) {
                    return;
                } else {
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("reason", getString(R.string.text_alert_system_error));
                    intent.putExtra("typeTransfer", "TRANSFER");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    intent.putExtra("contact", contact);
                    intent.putExtra(IS_QR_PROMOTION, isQrPromotion);
                }
            }
            // Every branch that leaves intent null returns earlier, so intent is set whenever this
            // line is reached.
            startActivity(intent);
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds, signs and posts the interbank transfer request over HTTP on a background thread. It
     * then maps the response code either to staying for a new OTP or to opening the result screen.
     */
    public class IbftTransferTask extends AsyncTask<String, Void, TransferIbftResponse> {

        public TransferIbftRequest request;
        public LoadingDialog loadingDialog;

        public IbftTransferTask(TransferIbftRequest request) {
            this.request = request;
        }

        @Override
        public TransferIbftResponse doInBackground(String... strings) {
            InputStream inputStream = null;
            String result = "";
            TransferIbftResponse responseResult = null;

            // Each call makes a new request id and a yyyyMMddHHmmss timestamp, and both are set on
            // the request before hashing because both are part of the hashed text. A repeat submit
            // therefore never reuses them.
            String requestId = UUID.randomUUID().toString();
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
            String reqDate = PaymentHelper.formatCurrentDate(fmt);


            try {
                HttpClient httpClient = new DefaultHttpClient();
                // If ApiConstants.bankNames has an entry for the endpoint path, that value plus a
                // slash goes before the path; otherwise the path follows the base directly.
                String api = ApiConstants.bankNames.get(TRANSFER_TO_BANK) == null ? "" : ApiConstants.bankNames.get(TRANSFER_TO_BANK) + "/";
                String APIURL = "https://api.wallet.example/rest/wallet/" + api + TRANSFER_TO_BANK;
                HttpPost httpPost = new HttpPost(APIURL);
                Log.e("------" + "API", APIURL);


                request.setRequestDate(reqDate);
                request.setRequestId(requestId);
                // secureCode is the SHA-256 hex of the fields joined by | in a fixed order, with
                // an empty field after the amount and the HidingUtil key last. The fields are read
                // after requestId and requestDate are set. Changing any value or the order changes
                // the hash, and a field changed after this point no longer matches the body.
                String partnerCode = DeviceUtils.sha256Hex(request.getReceiveAcc() + "|" + request.getReceiveBankCode() + "|" + request.getReceiveType() + "|" +
                        request.getSendPhoneNumber() + "|" + request.getSendWalletUserId() + "|" + request.getSendWalletId() + "|" + request.getSendWalletAccountType() + "|" + request.getTransferAmount()
                        + "|" + "" + "|" + request.getRequestId() + "|" + request.getRequestDate() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));

                request.setSecureCode(partnerCode);

                // The JSON body carries the same values, plus the OTP id and value that the
                // continue handler set.
                JSONObject json = new JSONObject();
                json.put("requestDate", request.getRequestDate());
                json.put("requestId", request.getRequestId());
                json.put("receiveAcc", request.getReceiveAcc());
                json.put("receiveBankCode", request.getReceiveBankCode());
                json.put("receiveType", request.getReceiveType());
                json.put("sendWalletId", request.getSendWalletId());
                json.put("sendWalletUserId", request.getSendWalletUserId());
                json.put("sendPhoneNumber", request.getSendPhoneNumber());
                json.put("sendWalletAccountType", request.getSendWalletAccountType());
                json.put("sendName", request.getSendName());
                json.put("receiveName", request.getReceiveName());
                json.put("transferContent", request.getTransferContent());
                json.put("transferAmount", request.getTransferAmount());
                json.put("receiveBankName", request.getReceiveBankName());
                json.put("otpId", request.getOtpId());
                json.put("otpValue", request.getOtpValue());
                json.put("secureCode", request.getSecureCode());
                String JSONbject = json.toString();

                StringEntity se = new StringEntity(JSONbject);

                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
                httpPost.setHeader("OTP-VERSION", "v2.0.0");
                // The session token header is sent only when a non-empty token is stored.
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")) {
                    httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
                }
                httpPost.setHeader("Device-Info", DeviceUtils.buildDeviceId());


                HttpResponse httpResponse = httpClient.execute(httpPost);
                inputStream = httpResponse.getEntity().getContent();


                // On any exception, result stays the empty string. Gson returns null for empty
                // input, so onPostExecute receives a null response.
                if (inputStream != null) {
                    result = WalletApiClient.readStream(inputStream);
                } else {
                    result = null;
                }

            } catch (Exception e) {
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);

            }
            Log.e("------" + "Result", result);
            try {
                // A body that does not parse as TransferIbftResponse also gives null.
                responseResult = new Gson().fromJson(result, TransferIbftResponse.class);

            } catch (Exception e) {

            }

            return responseResult;
        }

        /**
         * Dismisses the loading dialog and hides the keyboard, then maps the code. A 00 with an
         * OTP id stays on this screen, and a 00 without one opens success. A 267 uses the server's
         * description. Every other code, or a null response, opens a failure screen.
         */
        @Override
        public void onPostExecute(TransferIbftResponse result) {
            Intent intent = null;
            loadingDialog.dismiss();
            try {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception e) {
            }

            if (result != null && result.getErrorCode() != null) {

                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // A new OTP id replaces transferResponse and transferData so the next continue
                    // sends it, and the screen stays open.
                    if (result.data.getOtpId() != null && !"".equalsIgnoreCase(result.data.getOtpId()) && !result.data.getOtpId().equals("null")) {
                        transferResponse = result;
                        transferData = result.data;
                        return;
                    } else {
                        try {
                            Utility.saveTransactionAmount(result.data.getAvailableBalance());
                        } catch (Exception ex) {
                        }
                        try {
                            intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                            intent.putExtra("paymentType", "WALLET");
                            // The stored check and transfer objects are passed on.
                            // transferResponse here is the field, set from the arguments or from
                            // the last response that carried an OTP id, not this result.
                            intent.putExtra("request", checkRequest);
                            intent.putExtra("response", checkResponse);
                            intent.putExtra("requestTransfer", transferRequest);
                            intent.putExtra("responseTransfer", transferResponse);
                            intent.putExtra("isSaveRecent", saveRecent);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("bank", bank);
                            intent.putExtra("sendWalletAccountType", sendWalletAccountType);
                            intent.putExtra("time", AppUtils.formatDateTime(AppUtils.currentTimestamp()));
                            intent.putExtra("remainBalance", SessionManager.getInstance(getActivity()).getAvailableBalance2());
                            startActivity(intent);
                        } catch (Exception ex) {
                            PaymentHelper.logException(ex, new StringBuilder("exception = "), "WALLET-DEV", Log.DEBUG);
                        }
                        return;
                    }
                } else if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("51") || result.getErrorCode().equalsIgnoreCase("93") || result.getErrorCode().equalsIgnoreCase("98")) {
                    loadingDialog.dismiss();
                    try {
                        // The failure branches also save any balance returned, swallowing the
                        // exception when the data object is missing.
                        Utility.saveTransactionAmount(result.data.getAvailableBalance());
                    } catch (Exception ex) {
                    }
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);

                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    intent.putExtra("reason", getString(R.string.text_alert_cskh_error));
                } else if (result.getErrorCode().equalsIgnoreCase("117")) {
                    loadingDialog.dismiss();
                    try {
                        Utility.saveTransactionAmount(result.data.getAvailableBalance());
                    } catch (Exception ex) {
                    }
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);

                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    intent.putExtra("reason", ApiConstants.mainMessages.get(result.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : ApiConstants.mainMessages.get(result.getErrorCode()));
                } else if (result.getErrorCode().equalsIgnoreCase("267")) {
                    loadingDialog.dismiss();
                    try {
                        Utility.saveTransactionAmount(result.data.getAvailableBalance());
                    } catch (Exception ex) {
                    }
                    String error_description = result.getErrorDescription();
                    if (TextUtils.isEmpty(error_description)) {
                        error_description = getString(R.string.text_alert_system_error);
                    }
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("reason", error_description);

                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    startActivity(intent);
                    return;
                } else {
                    loadingDialog.dismiss();
                    try {
                        Utility.saveTransactionAmount(result.data.getAvailableBalance());
                    } catch (Exception ex) {
                    }
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);

                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    intent.putExtra("reason", ApiConstants.mainMessages.get(result.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : ApiConstants.mainMessages.get(result.getErrorCode()));

                }
            } else {
                // No response, or one without a code, opens a failure screen with the system error
                // text.
                intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);

                intent.putExtra("reason", getString(R.string.text_alert_system_error));
                intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", type);
            }

            // Reached by every branch except 00 and 267, both of which have already returned.
            startActivity(intent);
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        /**
         * The loading dialog created here is the one dismissed in onPostExecute and onCancelled.
         */
        @Override
        public void onPreExecute() {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    /**
     * Receives the retriever's broadcast after startSmsUserConsent. On success it opens the
     * consent screen, and the user's choice arrives in onActivityResult with REQ_USER_CONSENT. Any
     * other status, such as a timeout, is ignored, and the code must then be typed by hand.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action)) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get Consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // Any exception from launching the consent screen is swallowed.
                            startActivityForResult(consentIntent, REQ_USER_CONSENT);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }
    };
}
