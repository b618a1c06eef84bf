/*
 * Hosts an insurance purchase web page in a WebView and hands off to native payment screens when
 * the page reaches a wait-for-payment URL. The start URL comes from the "URL" argument or, failing
 * that, from the "url" key in the stored config of service code "VBI". onResume loads that URL
 * again each time the fragment resumes. VbiWebViewClient watches page starts and page finishes:
 * for a URL containing "vbi-wait-payment" on the same host as the start URL, it reads the bill
 * code, order id, amount and description from the query string. Wallet users go straight to
 * ActivityPaymentDetail with the wallet preselected, and other users go to
 * ActivityPaymentMethodSelection. The shared pageHandled flag stops the two callbacks from both
 * launching a screen for one load.
 */
package app.ui.vbi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.ui.Utility;
import app.util.PaymentHelper;
import com.google.gson.Gson;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VbiPaymentFragment extends Fragment {
    /**
     * Created in onCreateView and used in onResume, so it relies on the view having been created
     * before the fragment resumes.
     */
    public WebView webView;
    /**
     * Start page, and also the host reference that isServiceUrl compares page URLs against.
     */
    public String url = "";
    /**
     * Cached view; once it is set, later onCreateView calls skip setup and return it.
     */
    public View rootView;
    // Set once a payment screen was opened for the current page, so it is not opened twice
    public boolean pageHandled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            View view = inflater.inflate(R.layout.vbi_fragment_main, container, false);
            UIV3NavigationBar navigationBarView = view.findViewById(R.id.nbTitle);
            navigationBarView.setTittle("Bảo hiểm VietinBank");
            // Back walks the web history first and only finishes the activity once there is no
            // earlier page.
            navigationBarView.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else
                        getActivity().finish();
                }
            });

            webView = view.findViewById(R.id.webkit);
            PaymentHelper.attachDefaultChromeClient(webView);
            // The page needs DOM storage and JavaScript; caching is turned off so every load
            // fetches fresh content.
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebViewClient(new VbiWebViewClient());
            webView.setWebChromeClient(new VbiWebChromeClient());
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);

            // The argument wins; the config lookup below runs only when it is missing or empty.
            if (getArguments() != null) {
                url = getArguments().getString("URL");
            }

            // Fallback: the "url" key in the JSON config of the "VBI" service. With no
            // configService entry in the preferences, url stays as it is.
            if (TextUtils.isEmpty(url)) {
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Gson jsonParser = PaymentHelper.createJsonParser();
                ConfigServiceResponse serviceResponse = jsonParser.fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);
                // A null response from Gson becomes an empty list, so the loop body never runs.
                for (ServiceGroup serviceGroup : serviceResponse != null ? serviceResponse.getListServiceGroup() : new ArrayList<ServiceGroup>()) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        List<ServiceConfig> serviceConfigs = serviceGroup.getListService();
                        for (ServiceConfig serviceConfig : serviceConfigs) {
                            // Each matching service replaces url and the title, so the last match
                            // wins; if the config is not JSON or has no "url" key, the exception
                            // leaves both unchanged.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("VBI")) {
                                try {
                                    JSONObject jsonConfig = new JSONObject(serviceConfig.getConfig());
                                    url = jsonConfig.getString("url");
                                    navigationBarView.setTittle(serviceConfig.getServiceName());
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            }
            // Assigned only after setup is done, so a view inflated here is cached together with
            // its configured WebView.
            rootView = view;
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a payment screen, so the page restarts
        // at the start URL.
        webView.loadUrl(url);
    }

    /**
     * True only when the page host equals the start URL's host, ignoring case; it is false when
     * there is no start URL, no page URL, or no parsable host, so no handoff happens without a
     * start URL.
     */
    private boolean isServiceUrl(String pageUrl) {
        if (TextUtils.isEmpty(url) || pageUrl == null) {
            return false;
        }
        String serviceHost = Uri.parse(url).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        return serviceHost != null && serviceHost.equalsIgnoreCase(pageHost);
    }

    public class VbiWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            PaymentHelper.logConcat("-----onPageFinished-----: ", url, "VBI");
            super.onPageFinished(view, url);
            try {
                String urlString = String.valueOf(url);
                // The flag check stops a second launch when onPageStarted has already handled this
                // load.
                if (urlString.contains("vbi-wait-payment") && !pageHandled && isServiceUrl(urlString)) {
                    String billcode = Utility.getQueryParamValue(urlString, "Billcode");
                    String merchantCode = Utility.getQueryParamValue(urlString, "Merchant_code");
                    String orderId = Utility.getQueryParamValue(urlString, "Order_id");
                    String transAmount = Utility.getQueryParamValue(urlString, "Trans_amount");
                    String desc = Utility.getQueryParamValue(urlString, "Desc");
                    VbiData vbiData = new VbiData();
                    vbiData.billcode = billcode;
                    vbiData.merchantCode = merchantCode;
                    vbiData.orderId = orderId;
                    vbiData.transAmount = transAmount;
                    vbiData.name = desc;

                    // Wallet users normally get here only if onPageStarted did not launch for this
                    // load; they skip method selection and pay from the wallet.
                    if (Utility.isWalletUser(getContext())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("paymentType", "VBI");
                        bundle.putString("serviceType", "51");
                        bundle.putSerializable("vbiData", vbiData);
                        bundle.putString("bankName", "Tài khoản ví điện tử");
                        bundle.putBoolean("isWallet", true);
                        bundle.putString("paymentSelected", "WALLET");
                        bundle.putInt("channelId", 1);
                        // A missing or non-numeric amount makes parseInt throw; the outer catch
                        // then swallows it, so no screen opens and pageHandled keeps its old
                        // value.
                        bundle.putInt("sumAmount", Integer.parseInt(vbiData.transAmount));

                        String billingResponse = vbiData.billcode + "," + vbiData.orderId;
                        // Fields are joined with '#', e.g. bill code B1, name N, order O1 and
                        // amount 100000 give "51#VBI#B1#N#O1#100000"; the billing string above
                        // gives "B1,O1".
                        String historyDetail = "51" + "#" + "VBI" + "#" + vbiData.billcode + "#" + vbiData.name + "#" + vbiData.orderId + "#" + vbiData.transAmount;
                        bundle.putString("billingInquireResponse", billingResponse);
                        bundle.putString("historyDetail", historyDetail);

                        Context context = getContext();
                        Intent homeIntent = new Intent(context, ActivityPaymentDetail.class);
                        homeIntent.putExtras(bundle);
                        startActivity(homeIntent);
                    } else {
                        try {
                            FragmentActivity activityThread = getActivity();
                            Intent intentPaymentInfo = new Intent(activityThread, ActivityPaymentMethodSelection.class);
                            intentPaymentInfo.putExtra("paymentType", "VBI");
                            intentPaymentInfo.putExtra("serviceType", "51");
                            intentPaymentInfo.putExtra("vbiData", vbiData);
                            intentPaymentInfo.putExtra("sumAmount", Integer.parseInt(vbiData.transAmount));
                            String billingResponse = vbiData.billcode + "," + vbiData.orderId;
                            String historyDetail = "51" + "#" + "VBI" + "#" + vbiData.billcode + "#" + vbiData.name + "#" + vbiData.orderId + "#" + vbiData.transAmount;
                            intentPaymentInfo.putExtra("billingInquireResponse", billingResponse);
                            intentPaymentInfo.putExtra("historyDetail", historyDetail);
                            startActivity(intentPaymentInfo);

                        } catch (Exception e) {
                            // Returning here skips setting pageHandled, so a failed launch leaves
                            // later callbacks free to try again.
                            return;
                        }
                    }
                    pageHandled = true;
                } else {
                    // Any other page, or a repeat callback for a page already handled, clears the
                    // flag.
                    pageHandled = false;
                }

            } catch (Exception e) {
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            PaymentHelper.logConcat("-----onPageStarted-----: ", url, "VBI");
            super.onPageStarted(view, url, favicon);
            try {
                String urlStr = String.valueOf(url);
                // Only wallet users are handled here; others are left to onPageFinished, which
                // opens the method selection.
                if (urlStr.contains("vbi-wait-payment") && !pageHandled && isServiceUrl(urlStr) && Utility.isWalletUser(getContext())) {
                    String billcode = Utility.getQueryParamValue(urlStr, "Billcode");
                    String merchantCode = Utility.getQueryParamValue(urlStr, "Merchant_code");
                    String orderId = Utility.getQueryParamValue(urlStr, "Order_id");
                    String transAmount = Utility.getQueryParamValue(urlStr, "Trans_amount");
                    String desc = Utility.getQueryParamValue(urlStr, "Desc");
                    VbiData vbiData = new VbiData();
                    vbiData.billcode = billcode;
                    vbiData.merchantCode = merchantCode;
                    vbiData.orderId = orderId;
                    vbiData.transAmount = transAmount;
                    vbiData.name = desc;

                    Bundle bundle = new Bundle();
                    bundle.putString("paymentType", "VBI");
                    bundle.putString("serviceType", "51");
                    bundle.putSerializable("vbiData", vbiData);
                    bundle.putString("bankName", "Tài khoản ví điện tử");
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentSelected", "WALLET");
                    bundle.putInt("channelId", 1);
                    // As in onPageFinished, an unreadable amount throws before pageHandled is set,
                    // and the catch below hides the error.
                    bundle.putInt("sumAmount", Integer.parseInt(vbiData.transAmount));

                    String billingResponse = vbiData.billcode + "," + vbiData.orderId;
                    String historyDetail = "51" + "#" + "VBI" + "#" + vbiData.billcode + "#" + vbiData.name + "#" + vbiData.orderId + "#" + vbiData.transAmount;
                    bundle.putString("billingInquireResponse", billingResponse);
                    bundle.putString("historyDetail", historyDetail);

                    Context context = getContext();
                    Intent homeIntent = new Intent(context, ActivityPaymentDetail.class);
                    homeIntent.putExtras(bundle);
                    startActivity(homeIntent);
                    // The matching onPageFinished call sees this flag, skips its launch, and
                    // clears it again.
                    pageHandled = true;
                } else {
                    pageHandled = false;
                }
            } catch (Exception e) {
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Logs the WebView's current URL rather than the requested one, then takes the default
            // decision, so navigation stays inside this WebView.
            Log.e("VBI", PaymentHelper.newBuilderFrom("-----shouldOverrideUrlLoading-----: ").append(view.getUrl()).toString());
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Adds no overrides, so WebChromeClient's default behaviour applies.
     */
    public class VbiWebChromeClient extends WebChromeClient {
    }
}
