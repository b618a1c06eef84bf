/*
 * Fetches a redirect URL from a remote API and shows it in a WebView. When the page navigates to
 * an order callback URL, control passes to the native payment method screen. onCreateView sets up
 * the WebView and dialogs and starts RedirectUrlTask. That task signs and posts the request off
 * the main thread and, on success, stores redirectUrl and calls loadRedirectUrl. Each URL the page
 * tries to open comes back through onUrlLoading. That method either parses the order query and
 * opens PaymentMethodSelectionActivity, opens the dialer, or loads the URL itself. redirectUrl is
 * the shared state, and loadRedirectUrl reads it when its posted Runnable runs.
 */
package app.payment.detail;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.payment.bank.BankWebViewClient;
import app.session.SessionManager;
import app.util.PaymentHelper;

import com.google.gson.Gson;

/**
 * The fragment passes itself to its own BankWebViewClient as the listener, so the page's
 * navigation decisions are made in onUrlLoading.
 */
public class VnTripWebFragment extends Fragment implements BankWebViewClient.UrlLoadListener {

    public static final String TAG = VnTripWebFragment.class.getName();
    public WebView webView;
    public LoadingDialog loadingDialog;
    public MessageDialog messageDialog;
    public SessionManager session;
    /**
     * Written by RedirectUrlTask and by onUrlLoading, and read only when loadRedirectUrl's
     * Runnable runs.
     */
    public String redirectUrl = "";
    /**
     * These start as empty strings, so a logged-out user still sends a request, with blank
     * identity fields.
     */
    public String userId = "";
    public String accessToken = "";
    public String username = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vn_trip_fragment_main, container, false);
        ImageView exit = view.findViewById(R.id.exit);
        // Exit finishes the activity without setting a result, unlike the back button.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        ImageView back = view.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancelled result is set before either kind of navigation, so it is already
                // in place if the activity closes.
                getActivity().setResult(android.app.Activity.RESULT_CANCELED);
                // Web history is used up first. The activity only gets the back press once the
                // page has nowhere to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
        webView = (WebView) view.findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        // Sends every URL the page tries to open to onUrlLoading instead of letting the WebView
        // handle it directly.
        webView.setWebViewClient(new BankWebViewClient(getActivity(), this));
        // Both dialogs must exist before the task runs at the end of this method. onPreExecute
        // uses loadingDialog, and onPostExecute uses messageDialog.
        loadingDialog = new LoadingDialog(getActivity());
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        // The OK button takes no further action beyond what DialogButtonListener does with this
        // dialog.
        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyDialogCallback()));
        messageDialog.setButtonText(getResources().getString(R.string.dialog_ok_button));

        session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            userId = session.getUserId();
            // accessToken comes from getEmail and username from getPhone. Changing what the
            // session stores changes what the request sends.
            accessToken = session.getEmail();
            username = session.getPhone();
        }
        // The literal "45" here also appears as serviceType in the intent built in onUrlLoading.
        VnTripGetUrlRedirectRequest request = new VnTripGetUrlRedirectRequest("vntrip_get_redirect_url", "1.0.6",
                "YOUR_PARTNER_ID", "45", userId, accessToken, username, "");
        // The request runs asynchronously, so the view returns right away and the page loads only
        // after onPostExecute succeeds.
        new RedirectUrlTask(request).execute();
        return view;
    }

    @Override
    public void onUrlLoading(WebView view, String url) {
        PaymentLogger.log(TAG, Log.DEBUG, "mUrl = " + url);
        // indexOf greater than 0 requires the marker to appear after the start of the string. A
        // URL that begins with it is treated as an ordinary page.
        if (url.indexOf("fenbeno?order_token") > 0) {
            try {
                // LinkedHashMap keeps query order, and a repeated key keeps its last value.
                Map<String, String> query_pairs = new LinkedHashMap<>();
                URL parsedUrl = new URL(url);
                String query = parsedUrl.getQuery();
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    // For example, "trans_id=12&description=a%20b" gives trans_id 12 and
                    // description "a b". A pair with no '=' gives -1, so substring throws and the
                    // catch below handles it.
                    int idx = pair.indexOf("=");
                    query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                }
                VnTripGetUrlRedirectResponse urlRedirectResponse = new VnTripGetUrlRedirectResponse();
                for (Map.Entry<String, String> entry : query_pairs.entrySet()) {
                    // order_token and order_number both set the order number, so whichever comes
                    // later in the query wins. Unknown keys are ignored.
                    switch (entry.getKey()) {
                        case "order_token":
                        case "order_number":
                            urlRedirectResponse.setOrderNumber(entry.getValue());
                            break;
                        case "trans_id":
                            urlRedirectResponse.setTransId(entry.getValue());
                            break;
                        case "trans_amount":
                            urlRedirectResponse.setTransAmount(entry.getValue());
                            break;
                        case "merchant_code":
                            urlRedirectResponse.setMerchantCode(entry.getValue());
                            break;
                        case "charge_customer":
                            urlRedirectResponse.setChargeCustomer(entry.getValue());
                            break;
                        case "description":
                            urlRedirectResponse.setDescription(entry.getValue());
                            break;
                    }
                }
                // The activity receives the parsed order along with fixed payment and service
                // identifiers. The WebView is not sent to any new URL.
                Intent intent = new Intent(getActivity(), PaymentMethodSelectionActivity.class);
                intent.putExtra("urlRedirectResponse", urlRedirectResponse);
                intent.putExtra("paymentType", "VNTRIP");
                intent.putExtra("serviceType", "45");
                intent.putExtra("provinceId", "VNTRIP");
                startActivity(intent);
            } catch (Exception e) {
                PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
            }
        } else if (url.contains("tel:18002032")) {
            // This reloads the stored redirectUrl, not the tel URL, so the page stays usable while
            // the dialer opens. ACTION_DIAL only shows the number and places no call.
            loadRedirectUrl();
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:18002032"));
            startActivity(callIntent);
        } else {
            // Any other URL becomes the new redirectUrl, so later reloads, such as the one in the
            // tel branch, return to it.
            redirectUrl = url;
            loadRedirectUrl();
        }
    }

    public final void loadRedirectUrl() {
        // Posting queues loadUrl on the WebView's thread, so it is safe to call from anywhere. The
        // Runnable reads redirectUrl when it runs, so a newer value written before then is the one
        // loaded.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(redirectUrl);
            }
        });
    }

    /**
     * This is an inner class, so it reaches the fragment's dialogs, redirectUrl and
     * loadRedirectUrl directly.
     */
    public class RedirectUrlTask extends AsyncTask<String, Void, String> {

        public VnTripGetUrlRedirectRequest request;

        public RedirectUrlTask(VnTripGetUrlRedirectRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground. onPostExecute and onCancelled dismiss
            // the dialog again.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            StringBuilder builder = new StringBuilder();
            // The fields are joined with '|' in the fixed order action, version, partner id,
            // service code. Any change to this order or separator changes the secure code the
            // server receives.
            builder.append(request.getAction());
            builder.append("|");
            builder.append(request.getVersion());
            builder.append("|");
            builder.append(request.getPartnerId());
            builder.append("|");
            builder.append(request.getServiceCode());
            String raw = PaymentHelper.appendAndBuild(PaymentHelper.appendSeparator(builder, "|"), builder);
            // The request is signed with a hash of its key fields
            request.setSecureCode(DeviceUtils.sha256Hex(raw));
            PaymentHelper.logTwoMessages(raw, new StringBuilder().append("----vnTripGetUrlRedirectRequest: "),
                    "com.briveren.brivinia.soft.vnptpaysdkfull.services.VnTripServices", Log.DEBUG, "----Sercure code: ", raw,
                    "com.briveren.brivinia.soft.vnptpaysdkfull.services.VnTripServices", Log.DEBUG);
            // The request goes out as a JSON POST to this fixed endpoint with bearer
            // authorization.
            String URL = "https://api.fenbeno.vn/rest/appgw/v1.0.0/vntrip/getUrlRedirect";
            String results = "";
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(URL);
                PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.VnTripServices", Log.DEBUG, "------API---- " + URL);
                String json = null;
                // The Jackson writer serializes the whole request, including the secure code set
                // above, so setSecureCode must come before this step.
                ObjectWriter serializer = new ObjectMapper().writer();
                try {
                    json = serializer.writeValueAsString(request);
                } catch (IOException ex) {
                    PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.VnTripServices", Log.DEBUG, "------EX: " + ex.getMessage());
                }
                String finalJson = json.toString();
                PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.VnTripServices", Log.DEBUG, "====JSON: " + finalJson);
                StringEntity se = new StringEntity(finalJson, HTTP.UTF_8);
                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json; charset=utf-8");
                String token = "YOUR_API_TOKEN";
                httpPost.setHeader("Authorization", "Bearer " + token);
                // This is a blocking network call, which is acceptable only because it runs in
                // doInBackground.
                HttpResponse response = httpClient.execute(httpPost);
                InputStream inputStream = response.getEntity().getContent();

                // "Did not work!" is not empty, so it goes to the parse path in onPostExecute
                // rather than the empty-response branch.
                if (inputStream != null) {
                    results = Utility.readLinesToString(inputStream);
                } else {
                    results = "Did not work!";
                }
            } catch (Exception e) {
                PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("InputStream = "),"com.briveren.brivinia.soft.vnptpaysdkfull.services.VnTripServices", Log.DEBUG);
                // Any network or serialization exception produces an empty result, which
                // onPostExecute reports with the same not-found message.
                results = "";
            }
            return results;
        }

        @Override
        public void onPostExecute(String response) {
            loadingDialog.dismiss();
            // An empty response is shown as the not-found message, and nothing is loaded.
            if (TextUtils.isEmpty(response)) {
                messageDialog.setMessage("Không tìm thấy dữ liệu!");
                messageDialog.show();
            } else {
                try {
                    // Gson maps the body onto VnTripGetUrlRedirectResponse. A body it cannot parse
                    // goes to the catch below.
                    VnTripGetUrlRedirectResponse urlRedirectResponse = new Gson().fromJson(response, VnTripGetUrlRedirectResponse.class);
                    if (urlRedirectResponse != null && urlRedirectResponse.getErrorCode() != null) {
                        // "101" is the only error code that leads to loading a page. Even then, an
                        // empty directUrl shows the not-found message.
                        if (urlRedirectResponse.getErrorCode().equalsIgnoreCase("101")) {
                            redirectUrl = urlRedirectResponse.getDirectUrl();
                            if (!TextUtils.isEmpty(redirectUrl)) {
                                loadRedirectUrl();
                            } else {
                                messageDialog.setMessage("Không tìm thấy dữ liệu!");
                                messageDialog.show();
                            }
                        } else {
                            // Other codes are looked up in ApiConstants.serviceMessages. The fixed
                            // not-found text is used when no message is mapped.
                            messageDialog.setMessage(ApiConstants.serviceMessages.get(urlRedirectResponse.getErrorCode()) != null ? ApiConstants.serviceMessages.get(urlRedirectResponse.getErrorCode()) : "Không tìm thấy dữ liệu!");
                            messageDialog.show();
                        }
                    } else {
                        messageDialog.setMessage("Không tìm thấy dữ liệu!");
                        messageDialog.show();
                    }
                } catch (Exception e) {
                    // A parse failure shows the same not-found text as the other failure branches,
                    // and the exception is logged.
                    messageDialog.setMessage("Không tìm thấy dữ liệu!");
                    messageDialog.show();
                    PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
                }
            }
        }

        @Override
        public void onCancelled() {
            // onPostExecute does not run after a cancel, so the loading dialog has to be dismissed
            // here.
            loadingDialog.dismiss();
        }
    }
}
