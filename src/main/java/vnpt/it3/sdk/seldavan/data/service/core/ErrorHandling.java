/*
 * Turns failures from network calls into message strings for display. getError(Throwable) branches
 * on the exception type. For HTTP errors it parses the error body into a BaseResponse and lets
 * errorTrap join its error list. It falls back to IDGStatusCode texts for statuses 400, 401 and
 * 500, and to a generic message otherwise. getError(Response) instead reads the first entry of an
 * "error" JSON array.
 */
package vnpt.it3.sdk.seldavan.data.service.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import vnpt.it3.sdk.seldavan.data.model.base.BaseResponse;

public class ErrorHandling {
    public static String getError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            Response response = ((HttpException) throwable).response();
            if (response == null) {
                return "Unknow Error";
            } else {
                String errorMessage = "Unknow Error";
                // With no error body, errorMessage keeps its non-empty default and is returned as
                // is.
                if (response.errorBody() != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResponse mJson = gson.fromJson(response.errorBody().charStream(), new TypeToken<BaseResponse>() {
                        }.getType());
                        // errorTrap never returns an empty string, so the status-code fallback
                        // below is reached only when this block throws, for example when Gson
                        // yields null for the body and errorTrap dereferences it.
                        errorMessage = errorTrap(mJson);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // The empty string marks a parse failure and routes to the status-code
                        // fallback.
                        errorMessage = "";
                    }
                }
                if (!errorMessage.isEmpty()) {
                    return errorMessage;
                } else {
                    // For example, a 401 with an unparseable body returns the second element of
                    // IDG_00000401.
                    if (response.raw().code() == 400) {
                        return IDGStatusCode.IDG_00000400.second;
                    } else if (response.raw().code() == 401) {
                        return IDGStatusCode.IDG_00000401.second;
                    } else if (response.raw().code() == 500) {
                        return IDGStatusCode.IDG_00000500.second;
                    }
                    errorMessage = "Lỗi không xác định: " + throwable.getMessage() + " / " + throwable.getClass();
                    return errorMessage;
                }
            }
        } else if (throwable instanceof SocketTimeoutException) {
            return "Timeout: " + throwable.getMessage() + " / " + throwable.getClass();
        } else if (throwable instanceof ConnectException) {
            return "Vui lòng kiểm tra kết nối mạng";
        } else if (throwable instanceof IOException) {
            // Reached only by socket failures other than ConnectException, which was handled
            // above.
            if (throwable instanceof SocketException) {
                return "Lỗi kết nối: quá thời gian hồi đáp!";
            } else if (throwable instanceof UnknownHostException) {
                return "Lỗi kết nối: không kết nối được máy chủ!";
            }
            return "Lỗi kết nối: " + throwable.getMessage() + " / " + throwable.getClass();
        } else {
            return "L\u1ed7i kh\u00f4ng x\u00e1c \u0111\u1ecbnh: " + throwable.getMessage() + " / " + throwable.getClass();
        }
    }

    /**
     * Expects a body shaped like {"error":[...]} and returns its first entry. A null response or
     * body, a missing array, an empty array or bad JSON all throw inside the try and give "Unknow
     * Error". string() consumes the error body, so it cannot be read again afterwards.
     */
    public static String getError(Response response) {
        try {
            JSONObject obj = new JSONObject(response.errorBody().string());
            JSONArray arr = obj.getJSONArray("error");
            return arr.get(0).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "Unknow Error";
    }

    // Joins the response's error list, one entry per line; success codes give "Unknow Error".
    @SuppressWarnings({"rawtypes"})
    private static String errorTrap(BaseResponse mJson) {
        // A null message throws here; getError catches it and falls back to the status code.
        if (mJson.getMessage().isEmpty()) {
            @SuppressWarnings({"unchecked"})
            StringBuilder mErrorMsg = new StringBuilder();
            try {
                // A non-list error value, or a non-String entry, throws inside the try and keeps
                // whatever text was joined before the failure.
                List<String> messages = (List<String>) mJson.getError();
                if (messages.size() > 0) {
                    for (String msg : messages) {
                        // A newline goes in only between entries, so ["A","B"] becomes "A\nB".
                        mErrorMsg.append(mErrorMsg.length() == 0 ? "" : "\n");
                        mErrorMsg.append(msg);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return mErrorMsg.length() == 0
                    ?
                    "Unknow Error"
                    :
                    mErrorMsg.toString();
        } else {
            // A message equal to either success code, in any letter case, yields the default text
            // rather than the error list.
            if (mJson.getMessage().equalsIgnoreCase(IDGStatusCode.IDG_00000000.first)
                    || mJson.getMessage().equalsIgnoreCase(IDGStatusCode.IDG_00000200.first)) {
                return "Unknow Error";
            } else {
                // For any other message the error list is joined exactly as in the empty-message
                // branch; the message itself never appears in the result.
                StringBuilder mErrorMsg = new StringBuilder();
                try {
                    List<String> messages = (List<String>) mJson.getError();
                    if (messages.size() > 0) {
                        for (String msg : messages) {
                            mErrorMsg.append(mErrorMsg.length() == 0 ? "" : "\n");
                            mErrorMsg.append(msg);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return mErrorMsg.length() == 0
                        ?
                        "Unknow Error"
                        :
                        mErrorMsg.toString();
            }
        }
    }
}
