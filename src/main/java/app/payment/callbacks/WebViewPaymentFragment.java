/*
 * Runs a payment gateway page inside a WebView and reacts to where the page navigates.
 * onCreateView reads the payment details from the fragment arguments, builds a transaction record
 * that still holds a STATUS placeholder, and loads the redirect URL. PaymentWebViewClient watches
 * each navigation: a success page hands off to the payment success activity, a fail page stores
 * the record and shows an error dialog, and any other URL loads in the same view. onCreate must
 * run first, since it creates the loading dialog and wallet preferences that the client relies on.
 */
package app.payment.callbacks;

import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.MessageDialog.DialogButtonListener;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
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

import androidx.fragment.app.Fragment;

import app.config.DeviceUtils;
import app.database.TransactionDbHelper;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import me.anwarshahriar.calligrapher.Calligrapher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public class WebViewPaymentFragment extends Fragment {
    public MessageDialog infoDialog;
    public LoadingDialog loadingDialog;
    public WebView webView;
    public WalletPrefs walletPrefs;
    private DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Gateway page loaded first; null if the argument is missing.
     */
    public String redirectUrl;
    /**
     * Read with getInt, so it holds only int-range values; it is cast back to int when sent to the
     * success activity.
     */
    public long sumAmount = 0;
    public int discountAmount = 0;
    public String paymentSelected = "";
    public String receivePhone = "";
    /**
     * Not changed in this class; written into the transaction record as is.
     */
    public String ticketCode = "0";
    public String supplierValue = "";
    /**
     * Record built in onCreateView; the literal STATUS in it is replaced with "2" just before it
     * is stored.
     */
    public String transactionData = "";
    public WalletBankCustom bankConnected;
    public String bankCode = "";
    public int fee = 0;
    public ConfirmDialog supportDialog;
    /**
     * Chooses between starting the success screen in a fresh task and starting it for a result
     * that is passed back to this activity's caller.
     */
    public boolean processingPayment = false;
    /**
     * Held in a field so the timer's own onTick can cancel it.
     */
    public CountDownTimer redirectTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater userInflater = LayoutInflater.from(getActivity());
        final View view = userInflater.inflate(R.layout.topup_fragment_webview_transfer, container, false);
        new Calligrapher(getActivity()).setFont(view, "OpenSans-Regular.ttf");
        // Missing arguments throw here and are logged. Fields read before the failure keep their
        // values and the rest keep their defaults.
        try {
            redirectUrl = getArguments().getString("urlRedirect");
            getArguments().getString("merchantOrderId");
            getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");
            getArguments().getString("serviceType");
            receivePhone = getArguments().getString("receivePhone");
            supplierValue = getArguments().getString("supplierValue");
            getArguments().getInt("channelId");
            bankCode = getArguments().getString("bankCode");
            discountAmount = getArguments().getInt("discountAmount");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // A separate try block, so these are read even if the block above failed; failures here
        // are silent.
        try {
            sumAmount = getArguments().getInt("sumAmount");
            fee = getArguments().getInt("fee");
            this.processingPayment = getArguments().getBoolean("processingPayment", false);
            bankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
        } catch (Exception exx) {

        }

        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected) && !paymentSelected.equalsIgnoreCase("CONNECTED") && !paymentSelected.equalsIgnoreCase("WALLET") && !paymentSelected.equalsIgnoreCase("ATM")) {
            paymentSelected.equalsIgnoreCase("VISA");
        }

        ImageView back = (ImageView)view.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Falls back to an empty name when the provider lookup throws.
        String supplierName = "";
        try {
            supplierName = DeviceUtils.getProviderName(supplierValue);
        } catch (Exception ex) {

        }

        // The record is assembled from description text, phone, supplier value, bank code, ticket
        // code, discount and amount, using the PaymentHelper builders with '#' and ',' literals.
        // The STATUS token stays until an outcome is known.
        this.transactionData = PaymentHelper.appendLongSuffix(PaymentHelper.concat3("10#STATUS#", PaymentHelper.appendTwo(PaymentHelper.concat3("Mua ma the di dong 37,", supplierName, ",").append(supplierValue).append(","), receivePhone, ",Android FenbeNo"), "#").append(receivePhone).append("#").append(supplierValue).append("#").append(bankCode).append("#").append(ticketCode).append("#").append(discountAmount).append("#"), sumAmount, "#");


        webView = (WebView) view.findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webView);
        // JavaScript and DOM storage are enabled for the gateway page; wide viewport with overview
        // mode fits the page to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The custom client is set before loadUrl, so the first redirects are already watched.
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.loadUrl(redirectUrl);
        // The default OK listener uses EmptyCallback; the fail path replaces it with one that
        // finishes the activity.
        infoDialog = new MessageDialog(getActivity());
        this.infoDialog.setButtonText(getString(R.string.dialog_ok_button));
        this.infoDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
        infoDialog.positiveButton.setOnClickListener(new DialogButtonListener(infoDialog, new EmptyCallback()));
        // The support dialog is not closeable; its buttons either go home or open the dialer.
        this.supportDialog = new ConfirmDialog(this.getActivity());
        this.supportDialog.setCloseable(false);
        this.supportDialog.setTitleText(this.getResources().getString(R.string.phone_ban_dialog_title));
        Button cancelButton = this.supportDialog.negativeButton;
        if (cancelButton != null) {
            cancelButton.setText("Bỏ qua");
        }
        Button contactButton = this.supportDialog.positiveButton;
        if (contactButton != null) {
            contactButton.setText("Liên hệ");
            this.supportDialog.positiveButton.setVisibility(View.VISIBLE);
        }

        // Skip hides the loading indicator and returns to the home screen.
        this.supportDialog.negativeButton.setOnClickListener(new CancelButtonListener(this.supportDialog, new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.hideLoading();
                AppUtils.launchHome(WebViewPaymentFragment.this.getActivity());
            }
        }));
        // Contact opens the phone dialer with a fixed support number; ACTION_DIAL only pre-fills
        // the number and does not place the call.
        this.supportDialog.positiveButton.setOnClickListener(new ConfirmDialogPositiveListener(this.supportDialog, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = PaymentHelper.createIntent(loadingDialog, "android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:5550100"));
                startActivity(intent);
            }
        }));
        return view;
    }

    /**
     * Completes the processing flow. Request code 1 matches the startActivityForResult in the
     * success tick, and only an OK result whose intent carries processingPayment true is forwarded
     * to this activity's caller before finishing.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && intent.getBooleanExtra("processingPayment", false)) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("processingPayment", this.processingPayment);
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because the dialog callbacks and the WebView client use it, and onCreate
        // runs before onCreateView.
        this.loadingDialog = new LoadingDialog(getActivity());
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            SessionManager.getInstance(getActivity()).getUserId();
        }
        // Used by the success path to remember the connected bank.
        walletPrefs = new WalletPrefs(getContext());
    }

    /**
     * Detects the gateway's success and fail pages by a substring match on each navigated URL.
     */
    public class PaymentWebViewClient extends WebViewClient {
        private PaymentWebViewClient() {
        }

        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Success page: it clears the view, shows loading and starts a 30-second timer ticking
            // every 5 seconds. Returning false lets the WebView go on to load the matched URL
            // itself.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");
                loadingDialog.showLoading();

                // start() only posts the first tick, so redirectTimer is assigned before onTick
                // reads it.
                redirectTimer = new CountDownTimer(30000,5000) {

                    ArrayList<Long> durationLog = new ArrayList<>();

                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            // The first tick cancels the timer, so the hand-off below happens
                            // once, right after start, rather than every 5 seconds.
                            redirectTimer.cancel();
                            try {
                                // Saves the bank as id and code joined by '|'; a null
                                // bankConnected only skips the save.
                                walletPrefs.saveConnectedBank(bankConnected.getBankId() + "|" + bankConnected.getCode());
                            } catch (Exception ex) {

                            }
                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                            // sumAmount is narrowed back to int, matching the getInt it came from.
                            intent.putExtra("sumAmount", (int)sumAmount);
                            intent.putExtra("fee", fee);
                            intent.putExtra("walletBankConnected", bankConnected);
                            intent.putExtra("paymentType", "CASHIN");
                            intent.putExtra("processingPayment", WebViewPaymentFragment.this.processingPayment);

                            // Outside the processing flow, the success screen replaces the whole
                            // task. Inside it, request code 1 brings the result back to
                            // onActivityResult.
                            if (!WebViewPaymentFragment.this.processingPayment) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 1);

                            }
                        }catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        // On finish, the record is stored with STATUS replaced by "2", and the
                        // loading indicator is hidden if present.
                        try {
                            transactionData = transactionData.replace("STATUS", "2");
                            recordTransaction(transactionData);
                        } catch (Exception ex){

                        }

                        if(loadingDialog != null){
                            loadingDialog.hideLoading();
                        }
                    }
                }.start();

                return false;
            }
            else  if (url.indexOf("paymentgw/fail.html") >= 0) {
                // Fail page: the record is stored with STATUS replaced by "2", and an error dialog
                // is shown whose OK finishes the activity. Returning false again lets the WebView
                // load the URL.
                loadingDialog.showLoading();
                view.loadUrl("");
                Log.e("ALEXK", "that bai: " );
                loadingDialog.hideLoading();
                try {
                    transactionData = transactionData.replace("STATUS", "2");
                    recordTransaction(transactionData);
                }catch (Exception ex){

                }
                infoDialog.setMessageText("Giao dịch không thành công!");
                infoDialog.positiveButton.setOnClickListener(new DialogButtonListener(infoDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        try {
                            getActivity().finish();
                        } catch (Exception ex) {

                        }
                    }
                }));
                infoDialog.showDialog();

                return false;
            }else {
                // Any other URL is loaded into this same view and reported as handled with true,
                // keeping navigation inside the app.
                view.loadUrl(url);
                return true;
            }
        }

        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            // Every SSL error shows a dialog offering only a cancel button, which rejects the load
            // through CancelSslClickListener; the handler stays pending until that button is
            // pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("Hủy", new CancelSslClickListener(handler));
            builder.create().show();
        }
    }

    public long recordTransaction(String transaction) {
        // Stores the record through a new TransactionDbHelper, logs the row id returned by
        // insertTransaction, and returns that id.
        long id = new TransactionDbHelper(getActivity()).insertTransaction(transaction);
        PaymentHelper.logLongConcat("===========: ", id, "alexk");
        return id;
    }

}
