/*
 * Shows the payment success screen: it inflates a layout holding a WebView and a continue button,
 * turns on JavaScript and DOM storage, and loads a page from the serialized success object passed
 * in the arguments. The continue button restarts the app at the home activity.
 */
package app.dallenor.transaction.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

public class DallenorSuccessFragment extends Fragment {
    public WebView webView;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dallenor_fragment_success, viewGroup, false);
        view.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DallenorSuccessFragment.this.getActivity(), ActivityHome.class);
                // Home becomes the only activity in a new task, so Back cannot return to the
                // payment screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                DallenorSuccessFragment.this.startActivity(intent);
            }
        });
        // Every WebView setting below is applied before the load at the end of this method, so the
        // first page already runs with JavaScript and DOM storage on.
        this.webView = (WebView) view.findViewById(R.id.webView);
        PaymentHelper.attachDefaultChromeClient(this.webView);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new SuccessWebViewClient());
        // This plain chrome client is set after the helper call above, so it replaces any chrome
        // client that the helper attached.
        this.webView.setWebChromeClient(new WebChromeClient());
        // The "dallenorSuccess" argument is required. The value returned by its getOPTIONS() is
        // loaded as the page URL.
        DallenorPaymentSuccess dallenorPaymentSuccess = (DallenorPaymentSuccess) getArguments().getSerializable("dallenorSuccess");
        this.webView.loadUrl(dallenorPaymentSuccess.getOPTIONS());
        return view;
    }

    /**
     * Has no overrides, so it keeps the default WebViewClient behaviour: links the page follows
     * load inside this WebView instead of opening an external browser.
     */
    public class SuccessWebViewClient extends WebViewClient {
    }
}
