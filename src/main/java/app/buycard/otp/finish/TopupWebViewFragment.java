/*
 * Hosts the bank payment page in a WebView and watches its navigations for the gateway's result
 * pages. A success page starts TopupTask, which checks the order status off the main thread and
 * reposts itself every 5 s while the order is still open, up to six checks. The shared attempts
 * counter and progressDialog tie these runs together, and every failure path goes through
 * showFailure.
 */
package app.buycard.otp.finish;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import app.payment.bank.CheckTransactionTask;

/**
 * Card purchase paid on the bank's web page ("urlRedirect"). After the gateway's success redirect
 * the transaction status is polled; once paid, the bought cards are shown on the success screen.
 */
public class TopupWebViewFragment extends Fragment {
    /**
     * Order and amount data are copied from the arguments in onCreateView, and TopupTask reaches
     * them through its fragment field.
     */
    public int sumAmount;
    public int discountAmount;
    public String paymentMethodLabel = "";
    public String merchantOrderId;
    public String receivePhone;
    public String supplierName;
    public String bankCode;
    public LoadingDialog progressDialog;
    /** Status checks made so far; polling stops after six, about 30 s. */
    public int attempts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topup_fragment_webview_transfer, container, false);
        Bundle args = getArguments();
        // getArguments() is used without a null check. Missing keys give null strings, and 0 for
        // the amounts.
        merchantOrderId = args.getString("merchantOrderId");
        receivePhone = args.getString("receivePhone");
        supplierName = args.getString("supplierName");
        bankCode = args.getString("bankCode");
        sumAmount = args.getInt("sumAmount");
        discountAmount = args.getInt("discountAmount");
        String paymentSelected = args.getString("paymentSelected", "");
        // Same labels as the top-up web page; other values leave the label empty.
        if ("CONNECTED".equalsIgnoreCase(paymentSelected)) {
            paymentMethodLabel = "Tài khoản/Thẻ liên kết";
        } else if ("ATM".equalsIgnoreCase(paymentSelected)) {
            paymentMethodLabel = "Tài khoản/Thẻ nội địa";
        } else if ("VISA".equalsIgnoreCase(paymentSelected) || "VISATOKEN".equalsIgnoreCase(paymentSelected)) {
            paymentMethodLabel = "Thẻ quốc tế";
        }
        // Created once per view. It is shown when polling starts and dismissed by the check that
        // ends it, whether that check succeeds or fails.
        progressDialog = new LoadingDialog(getActivity());
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        WebView webView = view.findViewById(R.id.webkit);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The match is by substring, so any URL containing this path counts, whatever its
                // host or query.
                if (url.contains("paymentgw/success.html")) {
                    webView.loadUrl("");
                    progressDialog.show();
                    new TopupTask().execute();
                    // Returning false lets the WebView go on to load the matched URL itself.
                    return false;
                }
                if (url.contains("paymentgw/fail.html")) {
                    webView.loadUrl("");
                    showFailure("Giao dịch không thành công!");
                    return false;
                }
                // Other URLs are loaded here directly, and returning true stops the WebView from
                // loading them a second time.
                webView.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(args.getString("urlRedirect"));
        return view;
    }

    public void showFailure(String message) {
        // Dismissed first, so callers need not know whether polling showed the loading dialog.
        progressDialog.dismiss();
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
        dialog.setMessage(message);
        dialog.button.setOnClickListener(new DialogButtonListener(dialog, new ActionCallback() {
            @Override
            public void onAction() {
                // Closes the whole activity after any failure, not just this fragment.
                getActivity().finish();
            }
        }));
        dialog.show();
    }

    /**
     * One status check of the order. Paid ("2"): the cards in responseData go to the success
     * screen. Still open ("0", "1" or none): checked again 5 s later. Anything else fails.
     */
    public class TopupTask extends AsyncTask<Void, Void, CheckTransactionStatusResponseV2> {
        public final TopupWebViewFragment fragment = TopupWebViewFragment.this;

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(Void... params) {
            // Counted before the request, so the first check leaves attempts at 1.
            attempts++;
            // Calls CheckTransactionTask's doInBackground directly, so the request runs inside
            // this task's background work and its string result is used.
            String result = new CheckTransactionTask(new CheckTransactionStatusRequestV2(merchantOrderId)).doInBackground();
            try {
                // Malformed JSON gives null, which onPostExecute treats as a failed transaction
                // with no retry.
                return new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 response) {
            // Checked before the status: any reply not coded "00" fails at once, even one that is
            // marked paid.
            if (response == null || !"00".equals(response.getErrorCode())) {
                showFailure("Giao dịch không thành công");
                return;
            }
            String status = response.getStatus();
            if ("2".equals(status)) {
                progressDialog.dismiss();
                TopupResponse cards = new Gson().fromJson(response.getResponseData(), TopupResponse.class);
                // The timer receives this task, the parsed cards, and 1000 for both of its values.
                new SuccessRedirectTimer(this, 1000, 1000, cards).start();
            } else if ((status == null || "0".equals(status) || "1".equals(status)) && attempts < 6) {
                // Posting to the main looper keeps execute() on the UI thread, as AsyncTask
                // requires.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new TopupTask().execute();
                    }
                }, 5000);
            } else if ("98".equals(status) || "0".equals(status) || "1".equals(status) || status == null) {
                showFailure("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.");
            } else {
                showFailure("Giao dịch không thành công");
            }
        }
    }
}
