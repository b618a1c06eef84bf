/*
 * Hosts a partner web page and watches its navigation so the order can be paid through the in-app
 * payment screen. onCreateView builds the view only once and stores the "URL" argument in url. On
 * the first onResume, a guest user gets that URL loaded directly. A logged-in user instead gets a
 * RedirectUrlTask, which may swap url for a server-issued redirect and then loads it.
 * DallenorWebViewClient then checks each page start, and a gateway URL becomes a PaymentFragment
 * that replaces this one on the back stack. onCreateView must run before onResume, because
 * onResume uses webView and url, which only onCreateView sets.
 */
package app.dallenor.transaction.detail;

import app.dialog.LoadingDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.payment.checkout2.PaymentFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.common.ui.Utility;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.UrlRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.UrlResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.VNTaxiServiceCommon;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

/**
 * Shows the DALLENOR partner page in a WebView. A logged-in user's URL is first replaced by a
 * redirect URL fetched for service code 53. When the page starts loading the payment gateway, the
 * order is handed to the in-app payment method screen.
 */
public class DallenorWebFragment extends Fragment {
    /**
     * Caching the inflated view lets a recreated view, such as after Back from PaymentFragment,
     * reuse the same WebView and its loaded page instead of starting over.
     */
    public View rootView;
    /**
     * Starts empty, is set from the "URL" argument in onCreateView, and may later be replaced by
     * the redirect URL from RedirectUrlTask.
     */
    public String url = "";
    public SessionManager userSession;
    public WebView webView;
    /**
     * Written on every page start by the assignment in onPageStarted. It is true only right after
     * a handoff, and the next page start of any URL sets it back to false.
     */
    public boolean paymentHandled = false;
    /**
     * Makes the first-load logic in onResume run once per fragment instance, so returning from the
     * payment screen does not reload or re-fetch the page.
     */
    public boolean resumed = false;

    public class RedirectUrlTask extends AsyncTask<String, String, String> {
        /**
         * Built when the task is constructed, so it uses the activity the fragment is attached to
         * at that moment.
         */
        public LoadingDialog progressDialog = new LoadingDialog(DallenorWebFragment.this.getActivity());
        public UrlRequest request;

        public RedirectUrlTask(UrlRequest urlRequest) {
            this.request = urlRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread and returns the raw JSON response, or null or empty, which
            // onPostExecute treats as no redirect.
            return VNTaxiServiceCommon.getUriRedirect(this.request);
        }

        @Override
        public void onPostExecute(String result) {
            this.progressDialog.dismiss();
            // A null or empty result skips parsing. url keeps its argument value and is still
            // loaded below.
            if (!(result == null || "".equalsIgnoreCase(result))) {
                try {
                    Object parsed = new Gson().fromJson(result, UrlResponse.class);
                    UrlResponse urlResponse = (UrlResponse) parsed;
                    // The redirect is accepted only for error code "00", compared
                    // case-insensitively. The data field is itself a JSON string and is parsed a
                    // second time into UrlResponseData. Any other code, a null response or any
                    // parse exception leaves url unchanged.
                    if (!(urlResponse == null || urlResponse.getErrorCode() == null || !urlResponse.getErrorCode().equalsIgnoreCase("00"))) {
                        UrlResponseData urlResponseData = new Gson().fromJson(urlResponse.getData(), UrlResponseData.class);
                        DallenorWebFragment.this.url = urlResponseData.redirectURL;
                    }
                } catch (Exception e) {
                }
            }
            // Runs whether or not the redirect succeeded, so a failed lookup falls back to the
            // original argument URL.
            DallenorWebFragment.this.webView.loadUrl(DallenorWebFragment.this.url);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            userSession = SessionManager.getInstance(getActivity());
            // For a logged-in user the page is loaded from onPostExecute once the redirect request
            // finishes, and the return skips the direct load below.
            if (userSession.isLoggedIn()) {
                UrlRequest urlRequest = new UrlRequest();
                urlRequest.setServiceCode("53");
                urlRequest.setServiceProviderCode("DALLENOR");
                urlRequest.setPhoneNumber(userSession.getPhone());
                urlRequest.setEmail(userSession.getEmail());
                // The empty varargs are passed only to satisfy execute, because doInBackground
                // reads the request stored in the task, not its params.
                new RedirectUrlTask(urlRequest).execute(new String[0]);
                return;
            }
            webView.loadUrl(url);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (rootView == null) {
            View view = layoutInflater.inflate(R.layout.dallenor_fragment_main, viewGroup, false);
            view.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit finishes the whole activity, while the back icon below goes through the
                    // activity's back handling, which can pop the fragment back stack first.
                    DallenorWebFragment.this.getActivity().finish();
                }
            });
            view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DallenorWebFragment.this.getActivity().onBackPressed();
                }
            });
            webView = (WebView) view.findViewById(R.id.webkit);
            PaymentHelper.attachDefaultChromeClient(webView);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new DallenorWebViewClient());
            webView.setWebChromeClient(new DallenorChromeClient());
            // The "URL" argument is read only when the view is first built. It stays the fallback
            // until onResume decides whether to replace it.
            url = getArguments().getString("URL");
            rootView = view;
        }
        return rootView;
    }

    public class DallenorWebViewClient extends WebViewClient {
        private DallenorWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String pageUrl, Bitmap bitmap) {
            PaymentHelper.logConcat("-----onPageStarted-----: ", pageUrl, "DALLENOR");
            super.onPageStarted(webView, pageUrl, bitmap);
            try {
                String urlString = String.valueOf(pageUrl);
                boolean handled = false;
                // Once per payment page: hand the order over to the in-app payment screen
                if (urlString.startsWith("https://pay.partner.example/paymentGateway?") && !paymentHandled) {
                    String billCode = Utility.getQueryParamValue(urlString, "billcode");
                    String merchantCode = Utility.getQueryParamValue(urlString, "merchant_code");
                    String orderId = Utility.getQueryParamValue(urlString, "order_id");
                    String transAmount = Utility.getQueryParamValue(urlString, "trans_amount");
                    DallenorData dallenorData = new DallenorData();
                    dallenorData.billcode = billCode;
                    dallenorData.merchantCode = merchantCode;
                    dallenorData.orderId = orderId;
                    dallenorData.transAmount = transAmount;
                    Bundle bundle = new Bundle();
                    PaymentFragment paymentMethodFragment = new PaymentFragment();
                    bundle.putString("paymentType", "DALLENOR");
                    bundle.putString("serviceType", "53");
                    bundle.putSerializable("dallenor", dallenorData);
                    // trans_amount must parse as an int. For example, "150000" gives sumAmount
                    // 150000, but a missing or decimal value throws. The catch below swallows that
                    // error, so no handoff happens and the paymentHandled assignment is skipped.
                    bundle.putInt("sumAmount", Integer.parseInt(dallenorData.transAmount));
                    paymentMethodFragment.setArguments(bundle);
                    // With no attached activity nothing is shown, yet handled is still set to true
                    // below, so the next page start is not treated as a new handoff.
                    if (!(getActivity() == null || getActivity().getSupportFragmentManager() == null)) {
                        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // Adding to the back stack lets Back return to this fragment.
                        // commitAllowingStateLoss lets the replace go through even if the activity
                        // has already saved its state when this WebView callback fires.
                        transaction.addToBackStack(PaymentFragment.class.getName());
                        transaction.replace(R.id.fragment, paymentMethodFragment, null);
                        transaction.commitAllowingStateLoss();
                    }
                    handled = true;
                }
                paymentHandled = handled;
            } catch (Exception e) {
            }
        }

        @Override
        public void onPageFinished(WebView webView, String pageUrl) {
            PaymentHelper.logConcat("-----onPageFinished-----: ", pageUrl, "DALLENOR");
            super.onPageFinished(webView, pageUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Logs the WebView's current page, not the requested URL. Returning the default lets
            // every navigation load inside the WebView.
            Log.e("DALLENOR", "-----shouldOverrideUrlLoading-----: " + webView.getUrl());
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    /**
     * Has no overrides, so it behaves as a stock WebChromeClient.
     */
    public class DallenorChromeClient extends WebChromeClient {
    }

}
