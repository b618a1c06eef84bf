// Stands for the payment SDK's web-view dialog (not served): a full-screen web view with the title and the bill it is handed.
package com.telviren.fenbeno.sdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

public class PaymentWebViewFragment extends DialogFragment {
    public enum ServiceType { PAYMENT, BILL }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AutoPayBillInfo bill = (AutoPayBillInfo) args.getSerializable(Constants.BILL_INFO);
        StringBuilder page = new StringBuilder("<h3>").append(TextUtils.htmlEncode(String.valueOf(args.getString(Constant.KEY_TITLE, ""))))
                .append("</h3><p>").append(args.getSerializable("SERVICE_TYPE")).append("</p>");
        if (bill != null) {
            String[] rows = {bill.billCode, bill.providerName, bill.serviceName, bill.customerName, bill.address, bill.amount};
            for (String row : rows) {
                if (!TextUtils.isEmpty(row)) page.append("<p>").append(TextUtils.htmlEncode(row)).append("</p>");
            }
        }
        webView.loadDataWithBaseURL(null, page.toString(), "text/html", "UTF-8", null);
        return webView;
    }
}
