/*
 * Fetches one MyTV product's package info on a background thread and parses it with Jackson once
 * the call returns. onPreExecute shows the loading dialog, and both onCancelled and onPostExecute
 * dismiss it. onPostExecute stops silently on a null or empty body and logs a Jackson IOException.
 * Otherwise it passes the parsed GetProductInfoResponse to the callback, so no failure ever
 * reaches the callback.
 */
package app.tv;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Loads one MyTV product's packages off the main thread and hands the parsed response to the
 * callback. An empty or unreadable response hands nothing on.
 */
public class ProductInfoTask extends AsyncTask<String, Void, String> {
    public static final String tag = ProductInfoTask.class.getName();
    public LoadingDialog loadingDialog;
    public GetProductInfoRequest request;
    public ProductInfoCallback callback;

    public ProductInfoTask(Context context, GetProductInfoRequest request, ProductInfoCallback callback) {
        this.request = request;
        this.callback = callback;
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void onPreExecute() {
        loadingDialog.show();
        super.onPreExecute();
    }

    @Override
    public String doInBackground(String[] params) {
        String response = TvServiceCommon.getPackageInfo(request);
        PaymentHelper.logCodedConcat("------OUT", response, tag, Log.DEBUG);
        return response;
    }

    @Override
    public void onCancelled() {
        loadingDialog.dismiss();
    }

    @Override
    public void onPostExecute(String response) {
        loadingDialog.dismiss();
        // equalsIgnoreCase against an empty string is true only for an empty body, so this is an
        // emptiness check. A null or empty body ends the task with the dialog already gone and
        // nothing reported.
        if (response == null || "".equalsIgnoreCase(response)) {
            return;
        }
        try {
            // A new ObjectMapper is built on every call. A body that is not valid JSON for this
            // type throws IOException, which is logged below.
            GetProductInfoResponse infoResponse = new ObjectMapper().readValue(response, GetProductInfoResponse.class);
            if (infoResponse != null && callback != null) {
                callback.onProductInfoLoaded(infoResponse);
            }
        } catch (IOException e) {
            Log.e("-----LOI: ", e.getMessage());
        }
    }

    public interface ProductInfoCallback {
        void onProductInfoLoaded(GetProductInfoResponse response);
    }
}
