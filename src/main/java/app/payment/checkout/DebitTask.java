/*
 * Runs a discounted core-app debit through WalletService.coreAppDebitDiscount off the UI thread,
 * showing a LoadingDialog until the reply arrives, then maps the reply's error code onto the three
 * DebitCallback outcomes.
 */
package app.payment.checkout;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

import wallet.api.WalletService;


/**
 * Sends a core-app debit request through {@link WalletService} and reports the outcome.
 */
public class DebitTask extends AsyncTask<String, Void, CreateTransactionResponse> {

    public final CoreAppDebitRequest request;
    public Context context;
    public LoadingDialog loader;
    public DebitCallback callback;

    public DebitTask(CoreAppDebitRequest request, Context context, DebitCallback callback) {
        this.request = request;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        loader = new LoadingDialog(context);
        loader.show();
    }

    /**
     * The execute arguments are ignored; the request field is the only input.
     */
    @Override
    public CreateTransactionResponse doInBackground(String... args) {
        WalletService walletService = new WalletService();
        CreateTransactionResponse result = walletService.coreAppDebitDiscount(request);
        return result;
    }

    /**
     * A null response or a null error code yields onFailure(null); codes 111, 112 and 900 go to
     * onError with the code; 00 goes to onSuccess; any other code goes to onFailure with the
     * response. For example, a reply with code 05 reaches onFailure(response).
     */
    @Override
    public void onPostExecute(CreateTransactionResponse response) {
        loader.dismiss();
        if (response != null && response.getErrorCode()!=null) {
            if (response.getErrorCode().equals("111") || response.getErrorCode().equals("112") ||
                    response.getErrorCode().equals("900")) {
                if (callback != null) {
                    callback.onError(response.getErrorCode());
                }
            } else {
                if (callback != null) {
                    if (response.getErrorCode().equals("00"))
                        callback.onSuccess(response);
                    else
                        callback.onFailure(response);
                }
            }
        } else {
            callback.onFailure(null);
        }
    }

    @Override
    public void onCancelled() {
        loader.dismiss();
    }

    /**
     * Outcomes of the debit request.
     */
    public interface DebitCallback {
        /**
         * Called with the reply whose error code is 00.
         */
        void onSuccess(CreateTransactionResponse response);

        void onFailure(CreateTransactionResponse response);

        /**
         * Receives only the code, which is one of 111, 112 or 900.
         */
        void onError(String errorCode);
    }
}
