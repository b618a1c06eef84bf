/*
 * Fetches the MyTV product list on a background thread and parses it with Jackson once the call
 * returns. onPreExecute shows the loading dialog, and both onCancelled and onPostExecute dismiss
 * it. The parsed body is walked from the outer response to getGetProductListResponse and then to
 * getData. Only a non-null data list reaches the callback, and an empty list still does. Null,
 * empty or unparsable responses are dropped, and only the last of these is logged.
 */
package app.tv;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Loads the MyTV product list off the main thread and hands the products to the callback. A
 * response without products hands nothing on.
 */
public class ProductListTask extends AsyncTask<String, Void, String> {
    public static final String tag = ProductListTask.class.getName();
    public LoadingDialog loadingDialog;
    public GetListProductRequest request;
    public ProductListCallback callback;

    public ProductListTask(Context context, GetListProductRequest request, ProductListCallback callback) {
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
        String response = TvServiceCommon.getListProducts(request);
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
        // A null or empty body ends here with the dialog dismissed and no callback, so the caller
        // cannot tell this case from a reply without data.
        if (response == null || "".equalsIgnoreCase(response)) {
            return;
        }
        try {
            GetListProductResponse listResponse = new ObjectMapper().readValue(response, GetListProductResponse.class);
            // Each level is checked before the next getter is called, so a missing wrapper or a
            // missing data field ends the task here instead of throwing.
            if (listResponse != null && listResponse.getGetProductListResponse() != null
                    && listResponse.getGetProductListResponse().getData() != null && callback != null) {
                callback.onProductsLoaded(listResponse.getGetProductListResponse().getData());
            }
        } catch (IOException e) {
            Log.e("-----LOI: ", e.getMessage());
        }
    }

    public interface ProductListCallback {
        void onProductsLoaded(List<ProductData> products);
    }
}
