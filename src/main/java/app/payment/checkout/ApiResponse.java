/*
 * Turns an HTTP reply into an immutable record of five fields and back into JSON. fromConnection
 * picks the body stream by status code, reads it, unescapes angle brackets, parses it as a JSON
 * object and hands it to the JSONObject constructor. Any failure along that path surfaces as an
 * IOException. The second constructor builds the same record directly from values.
 */
package app.payment.checkout;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.common.ui.Utility;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiResponse {

    public final String errorCode;

    public final JSONObject data;

    public final String errorDescription;

    public final String requestId;

    public final String tokenRefresh;


    /**
     * Reads and parses the JSON response of the connection
     */
    public static ApiResponse fromConnection(HttpURLConnection connection) throws IOException {

        InputStream errorStream = null;

        try {

            // Codes of 400 and above are read from the error stream, so a failing call still
            // yields a parsed ApiResponse instead of throwing at getInputStream.
            int responseCode = connection.getResponseCode();

            if (responseCode >= 400) {
                errorStream = connection.getErrorStream();
            } else {
                errorStream = connection.getInputStream();
            }

        } catch (IOException e) {
            throw new IOException(e);
        }

        String jsonString;
        try {
            //read the body and unescape &lt; and &gt;
            jsonString = Utility.readInputStream(errorStream);
            // Only &lt; and &gt; are unescaped; other entities such as &amp; stay as written.
            jsonString = jsonString.replace("&lt;", "<");
            jsonString = jsonString.replace("&gt;", ">");
            Log.e("Response", " Url(" + connection.getURL().toExternalForm() + ") : " + jsonString.length() + " chars");

        } catch (IOException e) {
            Log.e("Response", " " + e.getMessage());
            throw new IOException(e);
        } finally {
            if (errorStream != null) {
                try {
                    errorStream.close();
                } catch (IOException e) {
                    Log.e("Response", " " + e.getMessage());
                }
            }
        }

        Object value = null;
        try {
            JSONTokener jsonTokener = new JSONTokener(jsonString);
            value = jsonTokener.nextValue();

            // A reply whose top level is an array, string or number fails this cast, and the
            // ClassCastException is wrapped into an IOException just like a parse error.
            JSONObject object = (JSONObject) value;

            return new ApiResponse(object);

        } catch (JSONException | ClassCastException e) {
            Log.e("Response", " " + e.getMessage());
            throw new IOException(e);
        }
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("errorCode", errorCode);
            // Android's JSONObject.put removes the key when the value is null, so a record without
            // a data object serializes with no data entry, and null strings from the second
            // constructor are dropped the same way.
            object.put("data", data);
            object.put("errorDescription", errorDescription);
            object.put("requestId", requestId);
            object.put("tokenRefresh", tokenRefresh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public ApiResponse(JSONObject response) {
        // optString gives an empty string for a missing key, so the strings built here are never
        // null; data is null when the key is absent or not an object.
        this.errorCode = response.optString("errorCode");
        this.data = response.optJSONObject("data");
        this.errorDescription = response.optString("errorDescription");
        this.requestId = response.optString("requestId");
        this.tokenRefresh = response.optString("tokenRefresh");
    }

    public ApiResponse(String errorCode, JSONObject data, String errorDescription, String requestId, String tokenRefresh) {
        this.errorCode = errorCode;
        this.data = data;
        this.errorDescription = errorDescription;
        this.requestId = requestId;
        this.tokenRefresh = tokenRefresh;
    }
}
