/*
 * Shows a payment gateway page in a WebView and turns the pages it ends on into dialogs or a
 * success screen. onCreateView reads order, amount and partner data from the fragment arguments,
 * builds the reusable infoDialog and pendingDialog, and loads urlRedirect. PaymentWebViewClient
 * watches each navigation. A failure URL shows the failure dialog at once. A success URL starts
 * paymentTimer, whose ticks run CheckTransactionTask for merchantOrderId and act on the returned
 * status. The timer, the current task and both dialogs are fields shared by the client, its
 * callbacks and onDestroyView, which cancels the timer and the task when the view goes away.
 */
package app.payment.debit.flow;

import app.ui.dialog.BaseDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import com.google.gson.Gson;
import app.payment.bank.CheckTransactionTask;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

public class PaymentWebFragment extends Fragment {
    /**
     * Set up in onCreateView. Its client, PaymentWebViewClient, drives the rest of the flow from
     * the URLs the page navigates to.
     */
    public WebView webView;


    // payment info

    public String urlRedirect;
    /**
     * Order key sent in every status check. It stays null if the arguments lack it.
     */
    public String merchantOrderId;
    /**
     * Order total before discount and fee. With discountAmount and fee it gives the amount on the
     * success screen, and it is also passed there as the gross amount.
     */
    public long sumAmount = 0;
    public int discountAmount = 0;
    public int fee = 0;
    public String paymentSelected = "";
    public String paymentType = "";
    public String serviceType = "";
    public String extraInfo = "";
    /**
     * Loading overlay created in onCreate. It stays up while a success page is being confirmed and
     * is hidden when the timer ends or a check fails.
     */
    public LoadingDialog progressDialog = null;
    public InquirePartnerResponse partnerResponse = null;
    /**
     * The status check last started, if any. onTick starts a new one only once this one has
     * finished, and onDestroyView cancels it.
     */
    public CheckTransactionTask statusTask;
    public MyTvNetIntent mytvnetIntent = null;
    /**
     * Display name derived from paymentSelected in onCreateView. It stays empty for any value
     * other than the four recognised ones.
     */
    public String paymentLabel = "";
    public String bankCode = "";

    public String provinceId = "";


    /**
     * Single message dialog built in onCreateView and reused for every failure or notice. Each use
     * replaces its button listener before showing it, so the action set last is the one that runs.
     */
    public MessageDialog infoDialog;
    /**
     * Dialog for a transaction still pending. Its negative button goes to the home screen and its
     * positive button opens the dialer.
     */
    public ConfirmDialog pendingDialog;
    /**
     * Polling timer started when the success URL is reached. Cancelling it also keeps onFinish
     * from running.
     */
    public CountDownTimer paymentTimer;


    public PaymentWebFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here rather than in onCreateView because the web client and the home action both
        // call it.
        progressDialog = new LoadingDialog(getActivity());
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            SessionManager.getInstance(getActivity()).getUserId();
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, viewGroup, false);

        // The notice dialog starts with the no-op EmptyAction on its button. The web client later
        // replaces that listener with the action for each outcome.
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
        EmptyAction emptyAction = new EmptyAction();
        messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, emptyAction));
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
        this.infoDialog = messageDialog;


        // Built with setCancelableFlag(false) before its title and buttons are set up.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setCancelableFlag(false);
        confirmDialog.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));
        Button skipButton = confirmDialog.negativeButton;
        if (skipButton != null) {
            skipButton.setText("Bỏ qua");
        }
        Button contactButton = confirmDialog.positiveButton;
        if (contactButton != null) {
            contactButton.setText("Liên hệ");
            confirmDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        ActionCallback homeAction = new ActionCallback() {

            @Override
            public void onAction() {
                progressDialog.hideLoading();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK replaces the whole task with the home screen, so back
                // cannot return to the payment screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        confirmDialog.negativeButton.setOnClickListener(new CancelButtonListener(confirmDialog, homeAction));
        ActionCallback dialAction = new ActionCallback() {

            @Override
            public void onAction() {
                // ACTION_DIAL only fills the number into the dialer; the user places the call.
                Intent createIntent = PaymentHelper.createIntent(progressDialog, Intent.ACTION_DIAL);
                createIntent.setData(Uri.parse("tel:" + "18000000"));
                startActivity(createIntent);
            }
        };
        confirmDialog.positiveButton.setOnClickListener(new ConfirmDialogPositiveListener(confirmDialog, dialAction));
        this.pendingDialog = confirmDialog;

        new Calligrapher(getActivity()).setFont(inflate, "OpenSans-Regular.ttf");
        try {
            // Any exception in this block, such as from missing arguments, is logged. Fields read
            // before the failure keep their values and the rest keep their defaults.
            this.urlRedirect = getArguments().getString("urlRedirect");
            this.merchantOrderId = getArguments().getString("merchantOrderId");
            this.paymentType = getArguments().getString("paymentType");
            this.paymentSelected = getArguments().getString("paymentSelected");
            this.serviceType = getArguments().getString("serviceType");
            this.provinceId = getArguments().getString("provinceId");
            int i = getArguments().getInt("channelId");
            InquireResponse inquireResponse = (InquireResponse) getArguments().getParcelable("inquireResponse");
            this.partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            this.mytvnetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                SessionManager.getInstance(getActivity()).getUserId();
            }
            this.bankCode = getArguments().getString("bankCode");

        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }


        try {
            // The amounts are stored as ints in the arguments. Bundle.getInt returns 0 for a
            // missing key, so a bundle without them yields a zero total.
            this.sumAmount = (long) getArguments().getInt("sumAmount");
            this.discountAmount = getArguments().getInt("discountAmount");
            this.fee = getArguments().getInt("fee");
        } catch (Exception e) {
        }

        // Maps the selected method, ignoring case, to the label shown on the success screen. For
        // example, "atm" picks the ATM label, while an unrecognised value leaves the label empty.
        if (this.paymentSelected != null && !"".equalsIgnoreCase(this.paymentSelected)) {
            if (this.paymentSelected.equalsIgnoreCase("CONNECTED")) {
                this.paymentLabel = "Tài khoản/Thẻ liên kết";
            } else {
                if (this.paymentSelected.equalsIgnoreCase("WALLET")) {
                    this.paymentLabel = "Ví SampleWallet";
                } else {
                    if (this.paymentSelected.equalsIgnoreCase("ATM")) {
                        this.paymentLabel = "Tài khoản/Thẻ nội địa";
                    } else {
                        if (this.paymentSelected.equalsIgnoreCase("VISA")) {
                            this.paymentLabel = "Thẻ quốc tế";
                        }
                    }
                }
            }
        }

        ((ImageView) inflate.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is left to the activity, which decides whether to pop this fragment or
                // close.
                PaymentWebFragment.this.getActivity().onBackPressed();
            }
        });
        this.webView = (WebView) inflate.findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(this.webView);
        // The gateway page runs with DOM storage and JavaScript on. The wide viewport with
        // overview mode scales it to the screen width.
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // The client is set before loadUrl, so navigations from the first page already pass
        // through shouldOverrideUrlLoading.
        this.webView.setWebViewClient(new PaymentWebViewClient(null));
        this.webView.loadUrl(this.urlRedirect);
        return inflate;


    }

    @Override
    public void onDestroyView() {
        // Stopping the timer and the check keeps their callbacks from touching the dialogs and the
        // activity after the view is gone. cancel(true) on the AsyncTask also keeps its
        // onPostExecute from running.
        if (paymentTimer != null) {
            paymentTimer.cancel();
        }
        if (statusTask != null) {
            statusTask.cancel(true);
        }
        super.onDestroyView();
    }

    /**
     * Routes gateway navigation. The success URL starts status polling, the fail URL shows the
     * failure dialog, and any other URL loads in this same WebView.
     */
    public class PaymentWebViewClient extends WebViewClient {
        public PaymentWebViewClient(EmptyAction emptyAction) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // logIndexOf receives the URL, a log message, a tag and the success path. A
            // non-negative result is treated as reaching the success page.
            if (PaymentHelper.logIndexOf(url, "app://wallet.example/thanh-cong", PaymentHelper.concat3("url: ", url, " indexof: "), "PAYTAG", "paymentgw/success.html") >= 0) {
                webView.loadUrl("");
                // The overlay stays up during polling. It is hidden by onFinish, by an error
                // reply, or when a non-MYTV payment stops polling.
                progressDialog.showLoading();
                // Poll the transaction status every 5 seconds for up to 30 seconds
                paymentTimer = new CountDownTimer(30000, 5000) {
                    // Last parsed reply. Each check's onPostExecute writes it and onFinish reads
                    // it; it is null until a reply arrives.
                    public CheckTransactionStatusResponseV2 statusResponse;
                    // Set once a check reports status 2. After that, later ticks start no check
                    // and a late error reply shows no failure dialog.
                    public boolean done = false;

                    @Override
                    public void onFinish() {
                        // Reached only when no reply cancelled the timer. That means every reply
                        // within the 30 seconds had status 0, 1 or none, or no reply came back at
                        // all.
                        if (PaymentWebFragment.this.progressDialog != null) {
                            PaymentWebFragment.this.progressDialog.hideLoading();
                        }
                        BaseDialog dialog;
                        // Status "1" is pending; anything else, or no answer yet, failed. A check
                        // still out then is handled when it comes.
                        if (this.statusResponse == null || this.statusResponse.getStatus() == null || !this.statusResponse.getStatus().equals("1")) {
                            dialog = infoDialog;
                            // The button is relabelled and now closes the activity, replacing the
                            // no-op listener set at creation.
                            Button button = infoDialog.positiveButton;
                            if (button != null) {
                                button.setText("Bỏ qua");
                                infoDialog.positiveButton.setVisibility(View.VISIBLE);
                            }
                            dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                            dialog.setMessageText("Giao dịch không thành công");
                            ActionCallback finishAction = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().finish();
                                }
                            };
                            infoDialog.positiveButton.setOnClickListener(new DialogButtonListener(infoDialog, finishAction));

                        } else {
                            dialog = pendingDialog;
                            dialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        }
                        dialog.showDialog();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // One check at a time: a tick that comes while the last check is still out
                        // is skipped.
                        if (!this.done && (statusTask == null || statusTask.getStatus() == AsyncTask.Status.FINISHED)) {
                            // A new task is built on each tick because an AsyncTask instance can
                            // be executed only once.
                            CheckTransactionStatusRequestV2 checkTransactionStatusRequest = new CheckTransactionStatusRequestV2(PaymentWebFragment.this.merchantOrderId);
                            // The check runs in the background and its result is handled when it
                            // comes, so the screen is not held while the status server answers.
                            statusTask = new CheckTransactionTask(checkTransactionStatusRequest) {
                                @Override
                                public void onPostExecute(String result) {
                                    // Gson returns null for a null or empty reply, and that case
                                    // falls into the failure branch below.
                                    statusResponse = new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
                                    Log.e("PAYTAGG", "====result: " + statusResponse);
                                    // Error code 00 means the check itself succeeded. Any other or
                                    // missing code ends polling as a failed transaction.
                                    if (statusResponse == null || statusResponse.getErrorCode() == null || !statusResponse.getErrorCode().equalsIgnoreCase("00")) {

                                        // Cancelling here means onFinish will not run, so this
                                        // branch shows its own dialog.
                                        paymentTimer.cancel();
                                        if (PaymentWebFragment.this.progressDialog != null) {
                                            PaymentWebFragment.this.progressDialog.hideLoading();
                                        }
                                        if (!done) {
                                            // Shown only if no success was recorded. The shared
                                            // infoDialog gets the failure text and an action that
                                            // closes the activity.
                                            infoDialog.setMessageText("Giao dịch không thành công");
                                            ActionCallback finishAction = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            };
                                            infoDialog.positiveButton.setOnClickListener(new DialogButtonListener(infoDialog, finishAction));

                                            infoDialog.showDialog();
                                        }
                                    } else {
                                        PaymentHelper.appendAndLog(PaymentHelper.builderOf("====paymentType: "), paymentType, "PAYTAGG");
                                        // Only MYTV payments are confirmed here. For any other
                                        // type, polling stops and a notice with a no-op button is
                                        // shown.
                                        if (!paymentType.equalsIgnoreCase("MYTV")) {

                                            paymentTimer.cancel();
                                            if (PaymentWebFragment.this.progressDialog != null) {
                                                PaymentWebFragment.this.progressDialog.hideLoading();
                                            }


                                            PaymentWebFragment.this.infoDialog.setMessageText("Loại thanh toán không có!");
                                            ActionCallback emptyCallback = new EmptyCallback();
                                            PaymentWebFragment.this.infoDialog.positiveButton.setOnClickListener(new DialogButtonListener(PaymentWebFragment.this.infoDialog, emptyCallback));

                                            PaymentWebFragment.this.infoDialog.showDialog();
                                        } else if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {
                                            StringBuilder builder = PaymentHelper.builderOf("====TransactionStatus==== ");
                                            PaymentHelper.logTransactionStatus(statusResponse, builder, "PAYTAGG");
                                            done = true;
                                            try {
                                                PaymentWebFragment.this.paymentTimer.cancel();
                                            } catch (Exception e) {
                                            }

                                            // Charged amount is total minus discount plus fee,
                                            // floored at zero. For example, 100000 - 5000 + 2000 =
                                            // 97000, while 1000 - 3000 + 0 = -2000 becomes 0.
                                            long amount = (PaymentWebFragment.this.sumAmount - ((long) PaymentWebFragment.this.discountAmount)) + ((long) PaymentWebFragment.this.fee);
                                            if (amount < 0) {
                                                amount = 0;
                                            }
                                            // Both amount and sumAmount are narrowed to int.
                                            // partnerResponse must be set, since its payment code
                                            // is read directly. The timestamp is taken at the
                                            // moment of confirmation.
                                            TopupSuccess topupSuccess = new TopupSuccess((int) amount, PaymentWebFragment.this.paymentLabel, PaymentHelper.concat2(new StringBuilder(), PaymentWebFragment.this.fee, ""), 0, statusResponse.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()), PaymentWebFragment.this.partnerResponse.getPaymentCode(), PaymentWebFragment.this.extraInfo, (int) PaymentWebFragment.this.sumAmount, 0);
                                            Intent intent = new Intent(PaymentWebFragment.this.getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "MYTV");
                                            intent.putExtra("bankCode", PaymentWebFragment.this.bankCode);
                                            intent.putExtra("provinceId", PaymentWebFragment.this.provinceId);
                                            intent.putExtra("serviceType", PaymentWebFragment.this.serviceType);
                                            intent.putExtra("mytvnetIntent", PaymentWebFragment.this.mytvnetIntent);
                                            // The success screen replaces the whole task, so back
                                            // does not lead to the payment page.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            PaymentWebFragment.this.startActivity(intent);
                                        } else if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                            PaymentWebFragment.this.paymentTimer.cancel();
                                            pendingDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            pendingDialog.showDialog();
                                        } else if (statusResponse.getStatus() != null && !statusResponse.getStatus().equals("0") && !statusResponse.getStatus().equals("1")) {
                                            PaymentWebFragment.this.paymentTimer.cancel();
                                            MessageDialog messageDialog = PaymentWebFragment.this.infoDialog;
                                            messageDialog.setMessageText("Giao dịch không thành công");
                                            ActionCallback finishAction = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            };
                                            messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, finishAction));
                                            messageDialog.showDialog();

                                            messageDialog = PaymentWebFragment.this.infoDialog;
                                            messageDialog.setMessageText("Giao dịch không thành công");
                                            ActionCallback repeatedFinishAction = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            };
                                            messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, repeatedFinishAction));
                                            messageDialog.showDialog();
                                        }
                                    }
                                }
                            };
                            // The argument array is empty because the request was passed in the
                            // constructor.
                            statusTask.execute(new String[0]);
                        }
                    }
                }.start();
                // Returning false leaves the WebView to handle this URL itself while polling runs
                // in the background.
                return false;
            } else {
                // On the fail page there is no polling. The failure dialog shows at once and its
                // button closes the activity.
                if (url.indexOf("paymentgw/fail.html") >= 0) {

                    progressDialog.showLoading();
                    webView.loadUrl("");
                    Log.e("PAYTAG", "that bai: ");
                    progressDialog.hideLoading();
                    infoDialog.setMessageText("Giao dịch không thành công!");
                    ActionCallback finishAction = new ActionCallback() {
                        @Override
                        public void onAction() {
                            getActivity().finish();
                        }
                    };
                    infoDialog.positiveButton.setOnClickListener(new DialogButtonListener(infoDialog, finishAction));
                    infoDialog.showDialog();

                    return false;
                } else {
                    // Other URLs are loaded explicitly into this WebView and reported as handled,
                    // so navigation stays inside the fragment.
                    webView.loadUrl(url);
                    return true;
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The default handling cancels the load, so the dialog that follows only informs. Its
            // single button has no listener and just dismisses it.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("Hủy", null);
            builder.create().show();
        }
    }
}
