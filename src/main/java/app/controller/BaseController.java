/*
 * Wraps RequestDispatcher for wallet calls. sendRequest packs the request code, endpoint, body
 * provider and this controller into RequestParams and starts a RequestTask. onRequestComplete2
 * sorts the outcome into success or one of two error types. The caller must set the public
 * listener field beforehand; results that arrive while it is null are dropped.
 */
package app.controller;

import android.content.Context;

import app.payment.checkout.ApiResponse;
import app.payment.checkout.RequestDispatcher;
import app.wallet.api.ApiPath;
import app.wallet.api.RequestBodyProvider;

import org.json.JSONException;

/**
 * Sends wallet requests through {@link RequestDispatcher} and reports each result to the
 * listener: errorCode "00" goes to onSuccess, any other reply or no reply to onError.
 */
public class BaseController implements RequestDispatcher.Listener {

    public enum ErrorType {
        INVALID_RESPONSE,
        SERVER_ERROR
    }

    public interface ResponseListener {
        void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response);

        void onError(int requestCode, ErrorType errorType, ApiResponse response);
    }

    private final Context context;
    public ResponseListener listener;

    public BaseController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Posts the encoded query to the endpoint on a background task; refresh is handed to the
     * resolver with the request.
     */
    public void sendRequest(int requestCode, ApiPath endpoint, RequestBodyProvider body, String query, boolean refresh)
            throws JSONException {
        // A new dispatcher for each request; the task receives only its requester.
        RequestDispatcher dispatcher = new RequestDispatcher(context);
        RequestDispatcher.RequestParams params = new RequestDispatcher.RequestParams();
        params.id = requestCode;
        params.payload = endpoint;
        // This controller is the callback, so the outcome is routed through onRequestComplete2's
        // rules.
        params.listener = this;
        params.body = body;
        params.kind = 1;
        new RequestDispatcher.RequestTask(dispatcher.requester, query, refresh).execute(params);
    }

    public void onRequestComplete2(int requestCode, ApiPath apiPath, ApiResponse response) {
        if (listener == null) {
            return;
        }
        // No response at all is INVALID_RESPONSE with a null response. Because "00".equals(...) is
        // used, a null errorCode counts as SERVER_ERROR instead of throwing.
        if (response == null) {
            listener.onError(requestCode, ErrorType.INVALID_RESPONSE, null);
        } else if ("00".equals(response.errorCode)) {
            listener.onSuccess(requestCode, apiPath, response);
        } else {
            listener.onError(requestCode, ErrorType.SERVER_ERROR, response);
        }
    }
}
