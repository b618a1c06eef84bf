/*
 * Runs the MyTV QR payment flow as a chain of two AsyncTasks that share one LoadingDialog and the
 * qrContent field. onCreateView fills the supplier, customer, amount, MYTVSELTCARE tag and
 * payment-date views once; a logged-in click starts CheckQrTask, whose "00" result stores
 * promotionAmount on qrContent and starts ElectricInquireTask with a JSON body built from the tag.
 * The inquiry compares the provider's bill amount with serviceCode: equal amounts open
 * ActivityPaymentMethodSelection with qrContent and the response, and every other outcome shows a
 * dialog. The task fields are non-null only while their task runs, so onDestroy cancels whichever
 * is still running.
 */
package app.payment.qr.billing;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ui.PaymentLogger;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mytv.OptionInquire;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows a MyTV QR bill from the "qrContent" argument. On continue it runs the QR check and then
 * the provider bill inquiry, and only after both does it open payment method selection.
 */
public class MyTvQrDetailFragment extends Fragment {
    /**
     * Fully qualified class name, used as the tag for every log call in both tasks.
     */
    public static final String logTag = MyTvQrDetailFragment.class
            .getName();
    /**
     * One loader shared by both tasks: CheckQrTask shows it, and it is closed by the task that
     * ends the chain, by either onCancelled, or by onDestroy.
     */
    public LoadingDialog progressDialog;

    // Layout
    public View rootView;

    /**
     * Stored as a field so its enabled state can be set more than once while the view is built.
     */
    public UIV3Button continueButton;
    /**
     * Read from the arguments once; the click handler clears partnerCode and CheckQrTask sets
     * promotionAmount on this same object, which is then passed whole to payment selection.
     */
    public QrContent qrContent;
    /**
     * Holds the running check task; it is set back to null when the task finishes or is cancelled.
     */
    public CheckQrTask checkQrTask;
    /**
     * Set when a successful check starts the inquiry, and cleared in the inquiry's onPostExecute
     * and onCancelled.
     */
    public ElectricInquireTask electricInquireTask;
    /**
     * Singleton obtained from the activity in onCreateView; decides on each click whether the
     * login prompt or the check runs.
     */
    public SessionManager session;

    /**
     * Sent as the last argument of CheckQrCodeRequest; filled from serviceCode on each click.
     */
    public String amountText = "";
    /**
     * Groups thousands and shows no decimals, e.g. 150000 becomes 150,000. The separator follows
     * the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Cancels both tasks and closes the loader directly: onCancelled runs only after a cancelled
     * doInBackground returns, so the explicit dismiss keeps the loader from outliving the fragment
     * in the meantime.
     */
    @Override
    public void onDestroy() {
        if (checkQrTask != null) {
            checkQrTask.cancel(true);
        }
        if (electricInquireTask != null) {
            electricInquireTask.cancel(true);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only once and kept in rootView. A fragment coming back from the back
        // stack keeps its fields and listeners instead of reading the arguments again.
        if (rootView == null) {
            // Uses the activity's inflater instead of the inflater parameter; with attachToRoot
            // false, container only supplies layout params.
            LayoutInflater activityInflater = LayoutInflater.from(getActivity());
            View view = activityInflater.inflate(R.layout.fragment_qr_detail_mytv_uiv3, container, false);

            // Loader and session are created before the listener is set, so both exist by the time
            // any click or task uses them.
            progressDialog = new LoadingDialog(getActivity());
            session = SessionManager.getInstance(getActivity());
            UIV3NavigationBar uiv3NavigationBar = ((UIV3NavigationBar) view.findViewById(R.id.nbTitle));
            uiv3NavigationBar.setTittle("Thanh Toán QR");
            // The back arrow delegates to the activity's own back handling.
            uiv3NavigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            view.findViewById(R.id.llAmount);
            // All views are looked up here, but only those the arguments fill are written, so
            // missing data leaves the layout text in place.
            TextView tvSupplier = (TextView) view.findViewById(R.id.tvSupplier);
            TextView tvCustomerCode = (TextView) view.findViewById(R.id.tvCustomerCode);
            TextView tvProvinceCode = (TextView) view.findViewById(R.id.tvProvinceCode);
            TextView tvPack = (TextView) view.findViewById(R.id.tvPack);
            TextView tvMonth = (TextView) view.findViewById(R.id.tvMonth);
            TextView tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            TextView tvPackName = (TextView) view.findViewById(R.id.tvPackName);
            TextView tvPaymentDate = (TextView) view.findViewById(R.id.tvPaymentDate);


            continueButton = (UIV3Button) view.findViewById(R.id.continue_button);
            // The button starts disabled. Its final state is set after the click listener below.
            continueButton.setEnabledState(false, false);
            // The supplier row is toggled as a whole, while tvSupplier itself is always set, even
            // to an empty or null name.
            View llSupplier = view.findViewById(R.id.llSupplier);
            if (getArguments() != null) {
                // An absent argument leaves qrContent null, the views at their layout text and the
                // button disabled; a value of another type under this key throws
                // ClassCastException.
                qrContent = (QrContent) getArguments().getSerializable("qrContent");
                if (qrContent != null) {
                    if (TextUtils.isEmpty(qrContent.supplierName)) {
                        llSupplier.setVisibility(View.GONE);
                    } else llSupplier.setVisibility(View.VISIBLE);
                    tvSupplier.setText(qrContent.supplierName);
                    // qrData is shown as the customer code; the same value is later sent as
                    // "account" in the inquiry body.
                    tvCustomerCode.setText(qrContent.qrData);
                    if(!TextUtils.isEmpty(qrContent.serviceCode)){
                        // serviceCode holds the expected amount as a whole number. A value that
                        // can't be parsed hides the amount.
                        try {
                            // Integer.parseInt accepts only whole numbers within int range, so
                            // "150000" is shown formatted while "150000.5" or a value past
                            // 2147483647 throws and hides the amount view.
                            tvAmount.setText(PaymentHelper.formatNumberToString(amountFormat, Integer.parseInt(qrContent.serviceCode), new StringBuilder(), " đ"));
                        } catch (NumberFormatException e) {
                            tvAmount.setVisibility(View.GONE);
                        }
                    }else{
                        // An empty serviceCode hides the amount view rather than showing zero.
                        tvAmount.setVisibility(View.GONE);
                    }
                    // Tags are parsed only when non-empty and, by the indexOf(...) == 0 test
                    // below, only when they start with MYTVSELTCARE; a tag that contains it
                    // further in is ignored.
                    if (!TextUtils.isEmpty(qrContent.qrTag)){
                        // Only tags starting with MYTVSELTCARE are split. After the tag come
                        // province, pack, month, a value sent later as ctkm_id, and pack name, so
                        // MYTVSELTCARE#P#S#M#K#N fills P, S, M and N here. With fewer than four
                        // parts all three fields stay blank.
                        if(qrContent.qrTag.indexOf("MYTVSELTCARE") == 0){
                            String[] arr = qrContent.qrTag.split("#");
                            // Four parts are the minimum for province, pack and month, as in
                            // "MYTVSELTCARE#P#S#M".
                            if (arr.length > 3){
                                tvProvinceCode.setText(arr[1]);
                                tvPack.setText(arr[2]);
                                tvMonth.setText(arr[3]);
                                // The pack name needs at least six parts: "MYTVSELTCARE#P#S#M#K"
                                // has five, so province, pack and month are shown and the pack
                                // name stays blank.
                                if(arr.length > 5){
                                    tvPackName.setText(arr[5]);
                                }
                            }
                        }
                    }

                    // An empty extraNote skips date parsing and leaves the payment date view
                    // unchanged.
                    if(!TextUtils.isEmpty(qrContent.extraNote)){
                        try{
                            // extraNote is read with the pattern yyMMddHHmm: two-digit year,
                            // month, day, hour, minute. Any parse failure leaves the payment date
                            // blank.
                            tvPaymentDate.setText(AppUtils.formatDateMinutes(AppUtils.toTimestamp(AppUtils.parseDate(qrContent.extraNote, "yyMMddHHmm"))));
                        }catch (Exception e){
                        }
                    }


                    continueButton.setEnabledState(true, true);
                }
            }
            // Runs on each tap; a logged-in tap always builds a fresh request and a new
            // CheckQrTask, since an AsyncTask instance can execute only once.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user gets a login prompt and no request is sent. 100 is the
                    // request code passed to requireLogin.
                    if (!session.isLoggedIn()){
                        final TwoButtonDialog bd = new TwoButtonDialog(getActivity());
                        bd.setTitle(getString(R.string.phone_ban_dialog_title));
                        if (bd.messageText != null) {
                            bd.messageText.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        // The negative text goes through LocalizedText.of, while the title and
                        // positive text come from string resources.
                        bd.negativeButton.setText(LocalizedText.of("Bỏ qua"));
                        bd.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                        // Both buttons are wired through TwoButtonDialog.PositiveClickListener,
                        // which pairs the dialog with the action to run; the negative action is a
                        // NoOpDismissListener.
                        bd.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(bd,
                                new NoOpDismissListener()));
                        bd.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(bd,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The fragment may be detached by the time the dialog is
                                        // tapped, so a null activity skips the login request.
                                        if (getActivity() != null)
                                            ((BaseActivity) getActivity())
                                                    .requireLogin(100, false);

                                    }
                                }));

                        bd.show();
                        return;
                    }
                    // partnerCode is cleared on the shared QrContent, which is later passed on to
                    // payment selection.
                    qrContent.partnerCode = "";
                    // The check always carries exactly one item, built from qrContent.remark.
                    ArrayList<QrItem> qrItems = new ArrayList<QrItem>();
                    QrItem qrItem = new QrItem(qrContent.remark, "1", "");
                    qrItems.add(qrItem);
                    // Reset on every click so an amount from an earlier QR is not reused. It stays
                    // empty when the QR has no serviceCode.
                    amountText = "";
                    if(!TextUtils.isEmpty(qrContent.serviceCode)){
                        amountText = qrContent.serviceCode;
                    }
                    // This point is reached only after isLoggedIn returned true; phoneRegistration
                    // stays "" if the session no longer reports a login.
                    String phoneRegistration = "";
                    if (session.isLoggedIn()) {
                        phoneRegistration = session.getPhone();
                    }
                    // Only qrItems, phoneRegistration and amountText vary between clicks; the
                    // other arguments are fixed literals.
                    CheckQrCodeRequest checkQrCodeRequest = new CheckQrCodeRequest("1", qrItems, "01", "", phoneRegistration, amountText);
                    // Stored so onDestroy can cancel it; the task clears the field itself when it
                    // ends.
                    checkQrTask = new CheckQrTask(checkQrCodeRequest);
                    checkQrTask.execute();
                }
            });
            // Final state: enabled exactly when a QrContent argument was found. This overrides the
            // earlier calls.
            continueButton.setEnabledState(qrContent != null, qrContent != null);

            // Assigned only after setup finishes, so an exception while building the view leaves
            // rootView null and the next onCreateView builds it again.
            rootView = view;
        }
        return rootView;
    }


    /**
     * First request of the chain. The loader shown here stays up on success and is closed by
     * ElectricInquireTask. Every other path closes it in this task.
     */
    public class CheckQrTask extends AsyncTask<String, String, String>{
        /**
         * Built by the click handler and only read in doInBackground.
         */
        public CheckQrCodeRequest checkQrCodeRequest;

        public CheckQrTask(CheckQrCodeRequest checkQrCodeRequest) {
            this.checkQrCodeRequest = checkQrCodeRequest;
        }

        @Override
        public void onPreExecute() {
            // Shown on the main thread before doInBackground starts.
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Blocking call on the worker thread; the raw string goes unchanged to onPostExecute.
            String response = QrCommon.checkQrCodeHcc(checkQrCodeRequest);
            // Logged at DEBUG through PaymentHelper.logWithPrefix; onPostExecute logs the same
            // string again through PaymentLogger.
            PaymentHelper.logWithPrefix("------OUT = ", response, logTag, Log.DEBUG);
            return response;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Runs after a cancelled doInBackground returns, in place of onPostExecute, so the
            // loader is closed and the field cleared on this path too.
            progressDialog.dismiss();
            checkQrTask = null;
        }

        @Override
        public void onPostExecute(final String result) {
            // The reference is dropped as soon as the task ends, whatever the result.
            checkQrTask = null;
            // One variable serves the three dialog branches below.
            OneButtonDialog oneButtonDialog;
            try {
                // A null or empty body is treated as a system error.
                if (result == null || "".equalsIgnoreCase(result)) {
                    // The loader is dismissed before the dialog is shown, here and on each other
                    // failure path.
                    progressDialog.dismiss();
                    oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    oneButtonDialog.setMessage(getString(R.string.text_alert_system_error));
                    oneButtonDialog.setPositiveText(getString(R.string.dialog_ok_button));
                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog,
                            new CheckQrSystemErrorListener()));
                    oneButtonDialog.show();
                    return;
                }
                PaymentLogger.log(logTag, Log.DEBUG, "------OUT = " + result);

                // Malformed JSON throws into the catch below; Gson returns null for the body
                // "null", which is handled next.
                CheckQrCodeHccResponse checkQrCodeHccResponse = new Gson().fromJson(result, CheckQrCodeHccResponse.class);
                // A null parse result closes the loader without showing any message.
                if (checkQrCodeHccResponse == null) {
                    // Closing the loader without a dialog leaves the screen as it was, with the
                    // button in the same state for another try.
                    progressDialog.dismiss();
                    return;
                }
                // Only "00" goes on to the bill inquiry, and other codes show the server's
                // description. A null error code throws and ends in the system error dialog below.
                if(checkQrCodeHccResponse.getErrorCode().equals("00")){
                    //getPromotionValue
                    String promotionAmount = "0";
                    // An empty promotion value is stored as "0".
                    if(!TextUtils.isEmpty(checkQrCodeHccResponse.getPromotionValue())){
                        promotionAmount = checkQrCodeHccResponse.getPromotionValue();
                    }
                    // The value travels on qrContent into the payment-selection intent if the
                    // amounts later match.
                    qrContent.promotionAmount = promotionAmount;
                    // qrTag is split again and fields 1 to 4 are read directly. A tag with fewer
                    // than five parts throws, and the catch below shows it as a system error.
                    String[] arr = qrContent.qrTag.split("#");
                    // Inquiry body fields: matinh is tag field 1, matocdo field 2, sothang field 3
                    // and ctkm_id field 4. It also carries the customer account and the bill
                    // number.
                    JSONObject mytvQuery = new JSONObject();
                    // With tag "MYTVSELTCARE#P#S#M#K#N" the body gets matinh P, matocdo S, sothang
                    // M and ctkm_id K; the prefix is not checked again here, a null qrTag throws,
                    // and Android's JSONObject.put drops the key when qrData or billNumber is
                    // null.
                    mytvQuery.put("matinh", arr[1]);
                    mytvQuery.put("account", qrContent.qrData);
                    mytvQuery.put("matocdo", arr[2]);
                    mytvQuery.put("sothang", arr[3]);
                    mytvQuery.put("request_id", qrContent.billNumber);
                    mytvQuery.put("ctkm_id", arr[4]);
                    String jsonBody = mytvQuery.toString();

                    // The loader is not closed here; the inquiry task closes it when it ends.
                    electricInquireTask = new ElectricInquireTask(jsonBody, checkQrCodeHccResponse);
                    // Executed from onPostExecute on the main thread, as AsyncTask.execute
                    // requires.
                    electricInquireTask.execute();
                }else{
                    progressDialog.dismiss();
                    oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    // Here the server's errorDescription is shown as the message, unlike the
                    // empty-body and exception paths, which use text_alert_system_error.
                    oneButtonDialog.setMessage(checkQrCodeHccResponse.getErrorDescription());
                    oneButtonDialog.setPositiveText(getString(R.string.dialog_ok_button));
                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog,
                            new CheckQrErrorDismissListener()));
                    oneButtonDialog.show();
                }

            } catch (Exception e) {

                // Any failure above, including a parse or index error, ends in the system error
                // dialog.
                PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("exception = "), logTag, Log.DEBUG);
                // The loader is dismissed here as well, since a throw can happen after the check
                // succeeded but before the inquiry started, for example at a short tag.
                progressDialog.dismiss();
                oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                oneButtonDialog.setMessage(getString(R.string.text_alert_system_error));
                oneButtonDialog.setPositiveText(getString(R.string.dialog_ok_button));
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog,
                        new CheckQrExceptionListener()));
                oneButtonDialog.show();
            }
        }
    };


    /**
     * Second request: asks the provider for the bill, using the service and provider codes
     * returned by the QR check.
     */
    public class ElectricInquireTask extends AsyncTask<String, String, String> {
        /**
         * Reference to the enclosing fragment; MismatchDialSupportClickListener starts its dial
         * intent through this field.
         */
        public final MyTvQrDetailFragment cardBankFragment = MyTvQrDetailFragment.this;
        /**
         * JSON built by CheckQrTask from qrTag, qrData and billNumber, passed unchanged to the
         * provider inquiry.
         */
        public String jsonBody = "";
        /**
         * Both codes are copied from the check response at construction and passed as they are,
         * with no fallback when empty.
         */
        public String collectionServiceCode;
        public String collectionProviderCode;

        /**
         * Reads the two codes from the response right away, so later changes to that response
         * object do not reach the inquiry.
         */
        public ElectricInquireTask(String jsonBody, CheckQrCodeHccResponse checkQrCodeHccResponse) {
            this.jsonBody = jsonBody;
            this.collectionServiceCode = checkQrCodeHccResponse.getCollectionServiceCode();
            this.collectionProviderCode = checkQrCodeHccResponse.getCollectionProviderCode();
        }

        @Override
        public void onPreExecute() {
            // Shows no loader of its own, because the one from CheckQrTask is still up.
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Blocking provider inquiry on the worker thread with the JSON body and the two
            // collection codes; the raw string goes to onPostExecute.
            return FenbeNoApiClient.inquireBillForProvider(jsonBody, collectionServiceCode, collectionProviderCode);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // The loader is closed on cancel too, since this task ends the chain that CheckQrTask
            // started.
            progressDialog.dismiss();
            electricInquireTask = null;
        }

        @Override
        public void onPostExecute(final String result) {
            // Closed first, so every outcome below, including a logged exception, leaves no loader
            // on screen.
            progressDialog.dismiss();
            // Cleared before any branch, so an early return or exception below never leaves a
            // stale task reference for onDestroy to cancel.
            electricInquireTask = null;
            // | evaluates both sides. "".equalsIgnoreCase(null) is false, so a null result is
            // still matched by the first operand.
            if (result == null | "".equalsIgnoreCase(result)) {
                try {
                    // A null or empty response shows the system error with
                    // ElectricNullResponseListener on OK.
                    final OneButtonDialog bd = new OneButtonDialog(getContext());
                    bd.setTitle(getString(R.string.phone_ban_dialog_title));
                    bd.setMessage(getString(R.string.text_alert_system_error));
                    bd.setPositiveText(getString(R.string.dialog_ok_button));
                    bd.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(bd,
                            new ElectricNullResponseListener()));
                    bd.show();
                    return;
                } catch (Exception ex) {

                }
                // A failure while building the error dialog is swallowed, and nothing is shown.
                return;
            }
            try {
                // Malformed JSON throws into the outer catch; a null parse result takes the branch
                // just below.
                InquirePartnerElectricResponse inquirePartnerElectricResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                // Every branch that reaches bd.show() below assigns bd. Only the path that starts
                // payment returns early.
                BaseDialog bd = null;
                // The body "null" parses to null and is shown as a system error with
                // ElectricParseErrorListener.
                if (inquirePartnerElectricResponse == null) {
                    bd = new OneButtonDialog(getContext());
                    bd.setTitle(getString(R.string.phone_ban_dialog_title));
                    bd.setMessage(getString(R.string.text_alert_system_error));
                    ((OneButtonDialog) bd).setPositiveText(getString(R.string.dialog_ok_button));
                    ((OneButtonDialog) bd).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener((OneButtonDialog) bd,
                            new ElectricParseErrorListener()));
                } else {
                    // Every check below calls methods on the response code, so they run only when
                    // it is non-null.
                    if (inquirePartnerElectricResponse.getResponseCode() != null) {
                        OptionInquire optionInquire = null;
                        try {
                            if (inquirePartnerElectricResponse.getOptions() != null) {
                                optionInquire = new Gson().fromJson(inquirePartnerElectricResponse.getOptions(), OptionInquire.class);
                            }
                        } catch (Exception ex) {

                        }

                        // Response code "00" means the inquiry succeeded, and the bill amount then
                        // decides the outcome. Only the exact string "0" counts as no bill, so
                        // "0.0" goes to the amount check instead.
                        if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // Chỗ này xem có hóa đơn hay không
                            if (inquirePartnerElectricResponse.getBillAmount() != null && inquirePartnerElectricResponse.getBillAmount().equals("0")) {
                                // Zero bill: a two-button dialog whose negative action is
                                // DialNegativeListener and positive action
                                // NoBillDialSupportClickListener, built with getActivity() while
                                // the one-button dialogs use getContext().
                                bd = new TwoButtonDialog(getActivity());
                                bd.setTitle(getString(R.string.phone_ban_dialog_title));
                                if (((TwoButtonDialog) bd).messageText != null) {
                                    ((TwoButtonDialog) bd).messageText.setText("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. Bạn vui lòng liên hệ số hotline của MyTV: 18000000");
                                }
                                ((TwoButtonDialog) bd).negativeButton.setText(LocalizedText.of("Đóng"));
                                ((TwoButtonDialog) bd).positiveButton.setText(LocalizedText.of("Gọi ngay"));
                                ((TwoButtonDialog) bd).negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) bd,
                                        new DialNegativeListener()));
                                ((TwoButtonDialog) bd).positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) bd,
                                        new NoBillDialSupportClickListener(this)));
                            } else {
                                //Số tiền
                                int amount = -1;
                                // A bill amount that can't be parsed stays -1 and so is reported
                                // as a mismatch.
                                try {
                                    // Integer.valueOf rejects decimals and null, so a bill of
                                    // "150000.0" or no bill amount at all keeps -1.
                                    amount = Integer.valueOf(inquirePartnerElectricResponse.getBillAmount());
                                } catch (Exception ex) {
                                }
                                // Payment opens only when the provider's bill equals the QR
                                // amount, e.g. 150000 and "150000". The Integer is unboxed, so the
                                // values are compared as numbers. An empty serviceCode throws
                                // here, and the outer catch shows a system error.
                                if(amount ==  Integer.valueOf(qrContent.serviceCode)){
                                    // Extras: the response's service code as serviceType, the
                                    // fixed payment type MYTVSELTCARE, the matched int amount,
                                    // channel 1, the whole inquiry response, and qrContent with
                                    // its cleared partnerCode and stored promotionAmount.
                                    Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                                    intent.putExtra("serviceType", inquirePartnerElectricResponse.getServiceCode());
                                    intent.putExtra("paymentType", "MYTVSELTCARE");
                                    intent.putExtra("sumAmount", amount);
                                    intent.putExtra("channelId", 1);
                                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    intent.putExtra("qrContent", qrContent);
                                    startActivity(intent);
                                    // This return is required: bd is still null on this path and
                                    // must not reach bd.show().
                                    return;
                                }else{
                                    // Amount mismatch: the negative button runs
                                    // MismatchCloseListener, whose onAction does nothing, and the
                                    // positive button runs MismatchDialSupportClickListener, which
                                    // opens the dialer through this task's cardBankFragment.
                                    bd = new TwoButtonDialog(getActivity());
                                    bd.setTitle(getString(R.string.phone_ban_dialog_title));
                                    if (((TwoButtonDialog) bd).messageText != null) {
                                        ((TwoButtonDialog) bd).messageText.setText("Thông tin trừ tiền không trùng khớp. Bạn vui lòng liên hệ đến số hotline của MyTV: 18000000");

                                    }
                                    ((TwoButtonDialog) bd).negativeButton.setText(LocalizedText.of("Đóng"));
                                    ((TwoButtonDialog) bd).positiveButton.setText(LocalizedText.of("Gọi ngay"));
                                    ((TwoButtonDialog) bd).negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) bd,
                                            new MismatchCloseListener()));
                                    ((TwoButtonDialog) bd).positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) bd,
                                            new MismatchDialSupportClickListener(this)));
                                }
                            }
                        } else {
                            if (inquirePartnerElectricResponse.getResponseCode() == null) {
                                bd = new OneButtonDialog(getContext());
                                bd.setTitle(getString(R.string.phone_ban_dialog_title));
                                bd.setMessage(getString(R.string.text_alert_system_error));
                                ((OneButtonDialog) bd).setPositiveText(getString(R.string.dialog_ok_button));
                                ((OneButtonDialog) bd).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener((OneButtonDialog) bd,
                                        new ElectricNoCodeListener()));
                            } else {
                                // Message order: "-99" uses the server description, and other
                                // codes use serviceMessages or a generic text. An empty result
                                // falls back to the description, then to a busy text.
                                String msg = "";
                                // For "-99" serviceMessages is never consulted. Any other code
                                // missing from serviceMessages gets the generic retry text, which
                                // is non-empty, so the description fallback only applies to "-99"
                                // or to a code mapped to an empty message.
                                if (inquirePartnerElectricResponse.getResponseCode().equals("-99")) {
                                    msg = inquirePartnerElectricResponse.getDescription();
                                } else
                                    msg = ApiConstants.serviceMessages.get(inquirePartnerElectricResponse.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại."
                                            : ApiConstants.serviceMessages.get(inquirePartnerElectricResponse.getResponseCode());
                                if (TextUtils.isEmpty(msg)) {
                                    msg = inquirePartnerElectricResponse.getDescription();
                                }
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "Hệ thống đang bận, vui lòng thử lại";
                                }
                                // "08" gets the same not-found hotline dialog as a zero bill;
                                // every other code shows msg.
                                if (!inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("08")) {
                                    // The one-button dialog pairs OK with NoOpClickListener; its
                                    // positive text is read through
                                    // MyTvQrDetailFragment.this.getString, the same resource used
                                    // elsewhere.
                                    bd = new OneButtonDialog(getContext());
                                    bd.setTitle(getString(R.string.phone_ban_dialog_title));
                                    ((OneButtonDialog) bd).setMessage(msg);
                                    ((OneButtonDialog) bd).setPositiveText(MyTvQrDetailFragment.this.getString(R.string.dialog_ok_button));
                                    ((OneButtonDialog) bd).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener((OneButtonDialog) bd,
                                            new NoOpClickListener()));
                                } else {
                                    // Same text and buttons as the zero-bill dialog, but the
                                    // negative and positive buttons are wired to
                                    // NotFoundCloseListener and NotFoundDialSupportClickListener.
                                    bd = new TwoButtonDialog(getActivity());
                                    bd.setTitle(getString(R.string.phone_ban_dialog_title));

                                    if (((TwoButtonDialog) bd).messageText != null) {
                                        ((TwoButtonDialog) bd).messageText.setText("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. Bạn vui lòng liên hệ số hotline của MyTV: 18000000");
                                    }
                                    ((TwoButtonDialog) bd).negativeButton.setText(LocalizedText.of("Đóng"));
                                    ((TwoButtonDialog) bd).positiveButton.setText(LocalizedText.of("Gọi ngay"));
                                    ((TwoButtonDialog) bd).negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) bd,
                                            new NotFoundCloseListener()));
                                    ((TwoButtonDialog) bd).positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) bd,
                                            new NotFoundDialSupportClickListener(this)));
                                }
                            }
                        }
                    } else {
                        // A response without a code is shown as a system error.
                        bd = new OneButtonDialog(getContext());
                        bd.setTitle(getString(R.string.phone_ban_dialog_title));
                        bd.setMessage(getString(R.string.text_alert_system_error));
                        ((OneButtonDialog) bd).setPositiveText(getString(R.string.dialog_ok_button));
                        ((OneButtonDialog) bd).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener((OneButtonDialog) bd,
                                new ElectricSystemErrorListener()));
                    }
                }
                // Any exception while building a dialog above skips this show and goes to the
                // catch, which shows a system error instead.
                bd.show();
            } catch (Exception ex) {

                // Errors here are logged and shown as a system error. The loader is already
                // closed.
                PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilderFrom(" exception = "), logTag, Log.DEBUG);
                // Shown through getContext(), with ElectricSystemErrorListener on OK, the same
                // listener as the branch for a response without a code.
                OneButtonDialog errorDialog = new OneButtonDialog(getContext());
                errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                errorDialog.setMessage(getString(R.string.text_alert_system_error));
                errorDialog.setPositiveText(getString(R.string.dialog_ok_button));
                errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog,
                        new ElectricSystemErrorListener()));
                errorDialog.show();
            }
        }
    }
}
