/*
 * Shows a MyTV bill read from a scanned QR payload and, once the user continues, checks it through
 * two chained background requests before opening payment method selection. onCreateView fills the
 * labels from the QrContent extra of the host activity's intent. The continue button asks for
 * login when there is no session. Otherwise CheckQrTask sends the QR check and, on success, starts
 * InquireTask with a JSON body built from the "#"-separated qrTag fields. loadingDialog stays open
 * across both tasks. InquireTask opens payment only when the inquired bill amount equals the QR
 * amount, and every other outcome shows a dialog.
 */
package app.mytv.paymentsuccess;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mytv.OptionInquire;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.config.ApiConstants;
import app.config.PayApiClient;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;
import com.google.gson.Gson;

public class QrMytvDetailFragment extends Fragment {
    /**
     * Log tag for the response and exception logs of both tasks.
     */
    public static final String TAG = QrMytvDetailFragment.class.getName();
    /**
     * Built once in onCreateView and returned on every later call, so the layout is inflated and
     * the intent read only the first time.
     */
    public View rootView;
    /**
     * Set when a QR check starts and set back to null when it finishes or is cancelled; onDestroy
     * cancels it if still set.
     */
    public CheckQrTask checkQrTask;
    /**
     * Shared by both tasks: CheckQrTask shows it and it stays up through InquireTask, which closes
     * it when it ends; the error paths of CheckQrTask close it earlier.
     */
    public LoadingDialog loadingDialog;
    /**
     * Amount sent with the QR check: serviceCode, or empty when that is empty. It is reset on each
     * click.
     */
    public String amountText = "";
    public SessionManager session;
    /**
     * Groups thousands with no decimal places, so 150000 becomes 150,000.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    public Button continueButton;
    /**
     * QR payload from the intent. The flow writes partnerCode and promotionAmount into it and
     * hands the same object to the payment screen.
     */
    public QrContent qrContent;
    /**
     * Set by CheckQrTask after a successful check; cleared when the inquiry ends or is cancelled.
     */
    public InquireTask inquireTask;

    /**
     * Public no-argument constructor, which the Android fragment framework needs to re-create the
     * fragment.
     */
    public QrMytvDetailFragment() {
    }

    /**
     * Stops any running request and closes the loading dialog so neither outlives the fragment.
     * cancel(true) makes AsyncTask call onCancelled rather than onPostExecute, so no result dialog
     * opens afterwards.
     */
    @Override
    public void onDestroy() {
        if (checkQrTask != null) {
            checkQrTask.cancel(true);
        }
        if (inquireTask != null) {
            inquireTask.cancel(true);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.qr_fragment_detail_mytv, container, false);
            ImageView ivBack = view.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back arrow defers to the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });

            loadingDialog = new LoadingDialog(getActivity());
            // The session is queried at click time, so a login made after the view is built is
            // seen by the button.
            session = SessionManager.getInstance(getActivity());

            view.findViewById(R.id.llAmount);
            TextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
            TextView tvServiceCode = (CustomTextView) view.findViewById(R.id.tvCustomerCode);
            TextView tvProvinceCode = (TextView) view.findViewById(R.id.tvProvinceCode);
            TextView tvPack = (TextView) view.findViewById(R.id.tvPack);
            TextView tvMonth = (CustomTextView) view.findViewById(R.id.tvMonth);
            TextView tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            TextView tvPackName = (TextView) view.findViewById(R.id.tvPackName);
            TextView tvPaymentDate = (TextView) view.findViewById(R.id.tvPaymentDate);
            continueButton = (Button) view.findViewById(R.id.continue_button);
            View llSupplier = view.findViewById(R.id.llSupplier);
            // The payload comes from the host activity's intent extras under the key qrContent,
            // not from fragment arguments.
            if (getActivity().getIntent() != null) {
                qrContent = (QrContent) getActivity().getIntent().getExtras().getSerializable("qrContent");
                if (qrContent != null) {
                    // The supplier row is hidden when the payload has no supplier name.
                    if (TextUtils.isEmpty(qrContent.supplierName)) {
                        llSupplier.setVisibility(View.GONE);
                    } else {
                        llSupplier.setVisibility(View.VISIBLE);
                    }
                    tvSupplier.setText(qrContent.supplierName);
                    // qrData is shown as the customer code and is later sent as the account field
                    // of the inquiry.
                    tvServiceCode.setText(qrContent.qrData);

                    // serviceCode carries the amount as a whole number. For example, "150000" is
                    // shown as "150,000đ" with grouping from the default locale. A value that
                    // can't be parsed hides the amount.
                    if (!TextUtils.isEmpty(qrContent.serviceCode)) {
                        try {
                            tvAmount.setText(PaymentHelper.formatNumberToString(moneyFormat, Integer.parseInt(qrContent.serviceCode), new StringBuilder(), "đ"));
                        } catch (NumberFormatException e) {
                            tvAmount.setVisibility(View.GONE);
                        }
                    } else {
                        tvAmount.setVisibility(View.GONE);
                    }
                    // qrTag holds "#"-separated fields after the MYTVSELTCARE prefix
                    if (!TextUtils.isEmpty(qrContent.qrTag) && qrContent.qrTag.indexOf("MYTVSELTCARE") == 0) {
                        // Fields 1 to 3 need at least four parts and field 5 needs six. For
                        // example, MYTVSELTCARE#P#K#12 splits into four parts and shows province
                        // P, pack K and month count 12 with no pack name. Field 4 is not shown
                        // here but CheckQrTask reads it.
                        String tagArr[] = qrContent.qrTag.split("#");
                        if (tagArr.length > 3) {
                            tvProvinceCode.setText(tagArr[1]);
                            tvPack.setText(tagArr[2]);
                            tvMonth.setText(tagArr[3]);
                            if (tagArr.length > 5) {
                                tvPackName.setText(tagArr[5]);
                            }
                        }
                    }

                    // extraNote is read as a ten-digit yyMMddHHmm timestamp and shown through
                    // AppUtils.formatDateMinutes; any parse or format failure leaves the date
                    // label unchanged.
                    String paymentDate = qrContent.extraNote;
                    if (!TextUtils.isEmpty(paymentDate)) {
                        try {
                            tvPaymentDate.setText(AppUtils.formatDateMinutes(AppUtils.toTimestamp(AppUtils.parseDate(paymentDate, "yyMMddHHmm"))));
                        } catch (Exception e) {
                        }
                    }

                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a session, a two-button prompt offers to skip, which runs
                    // DismissCallback, or to log in, which opens ActivityHome with sessionTimeOut
                    // set to true.
                    if (!session.isLoggedIn()) {
                        final TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));//tieu de
                        dialog.setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng");//noi dung
                        Button leftButton = dialog.cancelButton;//reference left button
                        if (leftButton != null) {
                            leftButton.setText("Bỏ qua");
                        }
                        Button rightButton = dialog.confirmButton;//reference right button
                        if (rightButton != null) {
                            rightButton.setText("Đăng nhập");
                            rightButton.setVisibility(View.VISIBLE);
                        }
                        ActionCallback callback = new DismissCallback();
                        leftButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, callback));
                        ActionCallback openHomeCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(getContext(), ActivityHome.class);
                                intent.putExtra("sessionTimeOut", true);
                                startActivity(intent);
                            }
                        };
                        rightButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, openHomeCallback));
                        dialog.show();
                    } else {
                        // partnerCode is blanked on the shared payload, which later goes to the
                        // payment screen.
                        qrContent.partnerCode = "";
                        // The check request carries a single item built from the payload's remark.
                        QrItem qrItem = new QrItem(qrContent.remark, "1", "");
                        ArrayList<QrItem> qrItems = new ArrayList<>();
                        qrItems.add(qrItem);
                        amountText = "";
                        if (!TextUtils.isEmpty(qrContent.serviceCode)) {
                            amountText = qrContent.serviceCode;
                        }
                        // phone stays empty only without a session; in this branch the session
                        // check above has passed.
                        String phone = "";
                        if (session.isLoggedIn()) {
                            phone = session.getPhone();
                        }
                        CheckQrCodeRequest request = new CheckQrCodeRequest("1", qrItems, "01", "", phone, amountText);
                        // A new task is created on each click and kept in checkQrTask so onDestroy
                        // can cancel it.
                        checkQrTask = new CheckQrTask(request);
                        checkQrTask.execute();
                    }
                }
            });

            // Runs after setOnClickListener because that call makes the button clickable. Setting
            // it false here keeps the button disabled when no payload was read, so the click
            // handler, which reads qrContent, runs only with a payload.
            if (qrContent != null) {
                continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                continueButton.setClickable(true);
            } else {
                continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                continueButton.setClickable(false);
            }
            rootView = view;
        }
        return rootView;
    }


    /**
     * Sends the QR check off the main thread and, on success, turns the reply into the request
     * body for InquireTask.
     */
    public class CheckQrTask extends AsyncTask<String, Integer, String> {
        public CheckQrCodeRequest request;

        public CheckQrTask(CheckQrCodeRequest request) {
            this.request = request;
        }

        /**
         * Shows the loading dialog, which stays up until the inquiry ends or an error dialog
         * replaces it.
         */
        @Override
        public void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        /**
         * params are unused because the request comes from the constructor. The raw reply is
         * logged before it is returned.
         */
        @Override
        public String doInBackground(String... params) {
            String response = QrCommon.checkQrCodeHcc(request);
            PaymentHelper.logCodedConcat("------OUT = ", response, TAG, Log.DEBUG);

            return response;
        }

        /**
         * AsyncTask calls this instead of onPostExecute after a cancel, so the dialog is closed
         * and the field cleared here.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            loadingDialog.dismiss();
            checkQrTask = null;
        }

        @Override
        public void onPostExecute(String resultJsonStr) {
            // Cleared first so onDestroy does not cancel a task that has already finished.
            checkQrTask = null;
            try {
                // A null or empty reply skips parsing and shows the busy dialog below.
                if (resultJsonStr != null & !"".equalsIgnoreCase(resultJsonStr)) {
                    PaymentLogger.log(TAG, Log.DEBUG, "------OUT = " + resultJsonStr);
                    Gson parse = new Gson();
                    Object object = parse.fromJson(resultJsonStr, CheckQrCodeHccResponse.class);
                    CheckQrCodeHccResponse response = (CheckQrCodeHccResponse) object;
                    if (response == null) {
                        return;
                    }

                    // Error code 00 means the check passed. A missing error code throws here and
                    // lands in the catch, which shows the busy dialog.
                    if (response.getErrorCode().equals("00")) {
                        // The promotion value defaults to "0" when the reply has none and is
                        // stored on the payload for the payment screen.
                        String promotionValue = "0";
                        if (!TextUtils.isEmpty(response.getPromotionValue())) {
                            promotionValue = response.getPromotionValue();
                        }
                        qrContent.promotionAmount = promotionValue;

                        // The inquiry body reuses the qrTag fields. For MYTVSELTCARE#P#K#12#X,
                        // matinh is P, matocdo is K, sothang is 12 and ctkm_id is X. A tag with
                        // fewer than five parts, or a null tag, throws here and reaches the catch,
                        // which shows the busy dialog.
                        String qrTagArr[] = qrContent.qrTag.split("#");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("matinh", qrTagArr[1]);
                        jsonObject.put("account", qrContent.qrData);
                        jsonObject.put("matocdo", qrTagArr[2]);
                        jsonObject.put("sothang", qrTagArr[3]);
                        jsonObject.put("request_id", qrContent.billNumber);
                        jsonObject.put("ctkm_id", qrTagArr[4]);
                        String requestJson = jsonObject.toString();
                        // The loading dialog is not closed here; InquireTask closes it when its
                        // result or its cancel arrives.
                        inquireTask = new InquireTask(requestJson, response);
                        inquireTask.execute();
                    } else {
                        loadingDialog.dismiss();
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                        messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        messageDialog.setMessage(response.getErrorDescription());
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                                new ErrorDialogAction()));
                        messageDialog.show();
                    }
                } else {
                    loadingDialog.dismiss();
                    final MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                            new NetworkErrorAction()));
                    messageDialog.show();
                }
            } catch (Exception e) {
                // Any exception while parsing or building the inquiry, such as a missing error
                // code or a short qrTag, is logged and shown as the busy message.
                PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
                loadingDialog.dismiss();
                final MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại");
                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                        new ExceptionDialogAction()));
                messageDialog.show();
            }
        }
    }

    /**
     * Sends the bill inquiry with the service and provider codes from the QR check reply, then
     * chooses between payment, a hotline prompt and an error message.
     */
    public class InquireTask extends AsyncTask<String, Integer, String> {
        public final QrMytvDetailFragment fragment = QrMytvDetailFragment.this;
        public String requestJson;
        /**
         * The collection service and provider codes are copied from the check reply and passed
         * with the JSON body to PayApiClient.inquireBillForProvider.
         */
        public String serviceCode;
        public String providerCode;

        public InquireTask(String requestJson, CheckQrCodeHccResponse response) {
            this.requestJson = requestJson;
            this.serviceCode = response.getCollectionServiceCode();
            this.providerCode = response.getCollectionProviderCode();
        }

        /**
         * Shows nothing new because the loading dialog from CheckQrTask is still open.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            return PayApiClient.inquireBillForProvider(requestJson, serviceCode, providerCode);
        }

        /**
         * Closes the loading dialog that CheckQrTask opened, since onPostExecute will not run.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            loadingDialog.dismiss();
            inquireTask = null;
        }

        @Override
        public void onPostExecute(String resultJsonStr) {
            // The loading dialog is closed and the field cleared before any branch, so each branch
            // below only adds its own dialog.
            loadingDialog.dismiss();
            inquireTask = null;
            if (resultJsonStr != null & !"".equalsIgnoreCase(resultJsonStr)) {
                try {
                    MessageDialog messageDialog;
                    TwoButtonMessageDialog hotlineDialog;
                    Gson parser = new Gson();
                    Object object = parser.fromJson(resultJsonStr, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) object;
                    // A reply that parses to null shows the busy message.
                    if (response == null) {
                        messageDialog = new MessageDialog(getActivity());
                        messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                                new InquireNullAction()));
                        messageDialog.show();
                        return;
                    }
                    // A reply with no response code shows the busy message with a close button.
                    if (response.getResponseCode() == null) {
                        messageDialog = new MessageDialog(getActivity());
                        Button rightButton = messageDialog.button;//reference right button
                        if (rightButton != null) {
                            rightButton.setText("Đóng");
                            rightButton.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                                new SystemBusyAction()));
                        messageDialog.show();
                    } else {
                        // On response code 00 the bill amount decides between the zero-amount
                        // prompt, payment and the mismatch prompt.
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            OptionInquire optionInquire = null;
                            try {
                                if (response.getOptions() != null)
                                    optionInquire = new Gson().fromJson(response.getOptions(), OptionInquire.class);
                            } catch (Exception e) {
                            }

                            // A bill amount of exactly the string 0 shows the not-found prompt,
                            // with a call button running HotlineCallAction and a close button
                            // running CloseBillAction. Strings such as 00 fall through to the
                            // numeric comparison below.
                            if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {
                                hotlineDialog = new TwoButtonMessageDialog(getContext());
                                if (hotlineDialog.titleView != null) {
                                    hotlineDialog.titleView.setText("Thông Báo");
                                }
                                hotlineDialog.setMessage("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. Bạn vui lòng liên hệ số hotline của MyTV: 18000000");
                                Button rightButton = hotlineDialog.confirmButton;//reference right button
                                if (rightButton != null) {
                                    rightButton.setText("Gọi ngay");
                                    rightButton.setVisibility(View.VISIBLE);
                                }
                                hotlineDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(hotlineDialog,
                                        new HotlineCallAction(InquireTask.this)));

                                Button leftButton = hotlineDialog.cancelButton;//reference left button
                                if (leftButton != null) {
                                    leftButton.setText("Đóng");
                                }
                                hotlineDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(hotlineDialog,
                                        new CloseBillAction()));
                                hotlineDialog.show();
                            } else {
                                String billAmount = response.getBillAmount();
                                // billAmountValue stays -1 when billAmount is missing or not an
                                // integer, so it does not match a non-negative QR amount.
                                int billAmountValue = -1;
                                try {
                                    billAmountValue = Integer.valueOf(billAmount);
                                } catch (Exception e) {
                                }
                                // The QR amount is parsed again from serviceCode; if that is not
                                // an integer the parse throws and the outer catch shows the busy
                                // message. For example, a bill of 150000 against a QR amount of
                                // 150000 opens payment, while 150000 against 200000 shows the
                                // mismatch prompt.
                                if (billAmountValue == Integer.valueOf(qrContent.serviceCode).intValue()) {
                                    // Payment selection receives the matched amount, the fixed
                                    // payment type MYTVSELTCARE, the inquiry reply and the
                                    // payload; the return skips the mismatch prompt.
                                    Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                                    intent.putExtra("serviceType", response.getServiceCode());
                                    intent.putExtra("paymentType", "MYTVSELTCARE");
                                    intent.putExtra("sumAmount", billAmountValue);
                                    intent.putExtra("channelId", 1);
                                    intent.putExtra("inquirePartnerElectricResponse", response);
                                    intent.putExtra("qrContent", qrContent);
                                    startActivity(intent);
                                    return;
                                }
                                // The amounts differ, so a prompt reports the mismatch with the
                                // same call and close buttons.
                                hotlineDialog = new TwoButtonMessageDialog(getContext());
                                if (hotlineDialog.titleView != null) {
                                    hotlineDialog.titleView.setText("Thông Báo");
                                }
                                hotlineDialog.setMessage("Thông tin trừ tiền không trùng khớp. Bạn vui lòng liên hệ đến số hotline của MyTV: 18000000");
                                Button rightButton = hotlineDialog.confirmButton;//reference right button
                                if (rightButton != null) {
                                    rightButton.setText("Gọi ngay");
                                    rightButton.setVisibility(View.VISIBLE);
                                }
                                hotlineDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(hotlineDialog,
                                        new HotlineCallAction(InquireTask.this)));

                                Button leftButton = hotlineDialog.cancelButton;//reference left button
                                if (leftButton != null) {
                                    leftButton.setText("Đóng");
                                }
                                hotlineDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(hotlineDialog,
                                        new CloseBillAction()));
                                hotlineDialog.show();
                            }
                        } else if (response.getResponseCode() == null) {
                            messageDialog = new MessageDialog(getActivity());
                            Button rightButton = messageDialog.button;//reference right button
                            if (rightButton != null) {
                                rightButton.setText("Đóng");
                                rightButton.setVisibility(View.VISIBLE);
                            }
                            messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                            messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                                    new CloseBillAction()));
                            messageDialog.show();
                        } else {
                            // The message is picked in order: the server description for code -99;
                            // otherwise the ApiConstants.serviceMessages text for the code, or a
                            // generic error text when the code is not mapped. An empty choice
                            // falls back to the description, then to the busy text. For example,
                            // -99 with an empty description ends with the busy text.
                            String message = "";

                            if (response.getResponseCode().equals("-99")) {
                                message = response.getDescription();
                            } else if (ApiConstants.serviceMessages.get(response.getResponseCode()) == null) {
                                message = "Có lỗi xảy ra, vui lòng thử lại.";
                            } else {
                                message = ApiConstants.serviceMessages.get(response.getResponseCode());
                            }

                            if (TextUtils.isEmpty(message)) {
                                message = response.getDescription();
                            }

                            if (TextUtils.isEmpty(message)) {
                                message = "Hệ thống đang bận, vui lòng thử lại";
                            }

                            // Code 08 shows the same not-found hotline prompt as a zero bill and
                            // ignores the message chosen above.
                            if (response.getResponseCode().equalsIgnoreCase("08")) {
                                hotlineDialog = new TwoButtonMessageDialog(getContext());
                                if (hotlineDialog.titleView != null) {
                                    hotlineDialog.titleView.setText("Thông Báo");
                                }
                                hotlineDialog.setMessage("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. Bạn vui lòng liên hệ số hotline của MyTV: 18000000");

                                Button rightButton = hotlineDialog.confirmButton;//reference right button
                                if (rightButton != null) {
                                    rightButton.setText("Gọi ngay");
                                    rightButton.setVisibility(View.VISIBLE);
                                }
                                hotlineDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(hotlineDialog,
                                        new HotlineCallAction(InquireTask.this)));


                                Button leftButton = hotlineDialog.cancelButton;//reference left button
                                if (leftButton != null) {
                                    leftButton.setText("Đóng");
                                }
                                hotlineDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(hotlineDialog,
                                        new CloseBillAction()));
                                hotlineDialog.show();
                            } else {
                                // Any other code shows the chosen message with a close button.
                                messageDialog = new MessageDialog(getActivity());
                                Button rightButton = messageDialog.button;//reference right button
                                if (rightButton != null) {
                                    rightButton.setText("Đóng");
                                    rightButton.setVisibility(View.VISIBLE);
                                }
                                messageDialog.setMessage(message);

                                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                                        new CloseBillAction()));
                                messageDialog.show();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here are logged and shown as the busy message. The loading dialog
                    // is already closed.
                    PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom(" exception = "), TAG, Log.DEBUG);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                            new SystemBusyAction()));
                    messageDialog.show();
                }
            } else {
                // An empty or null reply shows the busy message; exceptions while showing it are
                // swallowed.
                try {
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    Button rightButton = messageDialog.button;//reference right button
                    if (rightButton != null) {
                        rightButton.setText("Đóng");
                        rightButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                            new SystemBusyRetryAction()));

                    messageDialog.show();

                } catch (Exception e) {

                }
            }
        }
    }
}
