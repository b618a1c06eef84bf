/*
 * Runs wallet API calls on an AsyncTask through one process-wide RequestResolver and delivers each
 * result to a controller. The constructor stores the context on RequestResolver and creates its
 * shared instance once. RequestTask passes a RequestParams to dispatch, which picks the
 * performRequest variant from kind, and turns timeouts and refused connections into ApiResponse
 * objects that carry fixed messages. onPostExecute then calls onRequestComplete2 on the listener
 * with the request id, the path and the response.
 */
package app.payment.checkout;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.controller.BaseController;
import app.wallet.api.ApiPath;
import app.wallet.api.RequestBodyProvider;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * Sends wallet requests through the shared {@link RequestResolver} on a background task
 * and hands the result to the request's listener.
 */
public class RequestDispatcher {

    /** Marker type for the receiver of a request's result. */
    public interface Listener {
    }

    private static final String TAG = "AsyncRequestTask";

    /** Parameters describing one asynchronous request. */
    public static class RequestParams {
        /**
         * Passed back unchanged to onRequestComplete2.
         */
        public int id;
        public ApiPath payload;
        /**
         * Must be a BaseController, since onPostExecute casts it; a null listener only logs and
         * the result is dropped.
         */
        public Listener listener;
        public RequestBodyProvider body;
        /** 0, 1 or 2; selects how {@link #dispatch} sends the request. */
        public int kind;
    }

    public final RequestResolver requester;

    public RequestDispatcher(Context context) {
        // The static context is overwritten on every construction, even when the instance already
        // exists.
        RequestResolver.context = context;
        // Double-checked locking creates the resolver only once; later constructions reuse it.
        if (RequestResolver.instance == null) {
            synchronized (RequestResolver.class) {
                if (RequestResolver.instance == null) RequestResolver.instance = new RequestResolver();
            }
        }
        this.requester = RequestResolver.instance;
    }

    /** Dispatches a single request according to its {@link RequestParams#kind}. */
    public static ApiResponse dispatch(RequestResolver requester, RequestParams request, String tag, boolean refresh) throws IOException {
        // Kind 0 sends no body and always passes refresh false, using mode 2; kinds 1 and 2 send
        // request.body with the caller's refresh flag, using modes 1 and 3. Any other kind throws
        // an IOException, which RequestTask catches, leaving the response null.
        switch (request.kind) {
            case 0:
                return requester.performRequest(request.payload, 2, null, null, tag, false);
            case 1:
                return requester.performRequest(request.payload, 1, request.body, null, tag, refresh);
            case 2:
                return requester.performRequest(request.payload, 3, request.body, null, tag, refresh);
            default:
                throw new IOException("Unknown request");
        }
    }

    public static class TaskResult {
        public final ApiResponse response;
        public final RequestParams request;

        public TaskResult(RequestParams request, ApiResponse response) {
            this.request = request;
            this.response = response;
        }
    }

    /** Background task: runs the network call, converting exceptions into a synthetic error response. */
    public static class RequestTask extends AsyncTask<RequestParams, String, TaskResult> {
        public String tag;
        public final RequestResolver requester;
        public boolean refresh;

        public RequestTask(RequestResolver requester, String tag, boolean refresh) {
            this.requester = requester;
            this.tag = tag;
            this.refresh = refresh;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public TaskResult doInBackground(RequestParams... params) {
            // Only the first parameter is used; any further RequestParams passed to execute are
            // ignored.
            RequestParams request = params[0];
            ApiResponse response = null;

            try {
                response = dispatch(requester, request, tag, refresh);
            } catch (IOException e) {
                // SocketTimeoutException and ConnectException become ApiResponse objects with
                // their own codes and a fixed user-facing message; any other IOException leaves
                // the response null.
                Log.e(TAG, "" + " NETWORK " + e.getMessage(), e);
                if (e instanceof SocketTimeoutException) {
                    response = new ApiResponse(
                            "SOCKET_TIME_OUT_EXCEPTION",
                            null,
                            "Không có kết nối Internet.\nVui lòng kiểm tra kết nối của bạn và thử lại!",
                            "",
                            ""
                    );
                } else if (e instanceof ConnectException) {
                    response = new ApiResponse(
                            "CONNECTION_REFUSED",
                            null,
                            "Hệ thống đang bảo trì. Vui lòng quay lại sau. Xin cảm ơn!",
                            "",
                            ""
                    );
                }
            }

            // The request travels with the response because onPostExecute needs its listener, id
            // and payload.
            return new TaskResult(request, response);
        }

        @Override
        public void onPostExecute(TaskResult taskResult) {
            super.onPostExecute(taskResult);

            ApiResponse response = taskResult.response;
            RequestParams request = taskResult.request;
            Listener listener = request.listener;

            if (listener == null) {
                Log.e(TAG, " NETWORK - OnRequestCompleteListener is null !! ");
            } else {
                // A null or empty response is only logged; it is still delivered to the listener.
                if (response == null || response.toString().isEmpty()) {
                    Log.e(TAG, " SERVER - There's no response !! " + response);
                }
                ((BaseController) listener).onRequestComplete2(request.id, request.payload, response);
            }
        }
    }
}
