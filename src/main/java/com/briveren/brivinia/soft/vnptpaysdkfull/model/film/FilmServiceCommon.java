/*
 * Builds signed JSON POST requests for the film ticket service and returns each raw reply body as
 * a string; canned reply samples and two small id-to-name tables sit alongside. Every request
 * method follows one path: join fixed request fields with "|" separators, append a secret obtained
 * through HidingUtil, and hash the result with DeviceUtils.sha256Hex. It then stores that hash on
 * the request as its secure code, serializes the request with Jackson, and POSTs it with a
 * 30-second timeout. The methods are static, read no shared field other than the log tag, and each
 * builds its own HTTP client, so no call depends on an earlier one. Failures are logged and
 * surface to the caller as a null return.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import android.util.Log;

import app.config.DeviceUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

/**
 * Holder of static calls only. The class enforces no call order between the endpoints, so any
 * sequencing is up to the caller, such as taking a session id from one reply into a later request.
 * Several public static fields share their names with the request methods (confirmOrder,
 * createOrder, getListFilm, getListTicketType, getLocation). Java keeps fields and methods in
 * separate namespaces: FilmServiceCommon.createOrder names the sample string, and
 * FilmServiceCommon.createOrder(request) calls the method.
 */
public class FilmServiceCommon {
    /**
     * getName() yields the fully qualified class name, so every log entry from this class is
     * tagged with the full package path rather than the short class name.
     */
    private static final String TAG = FilmServiceCommon.class.getName();

    /**
     * Signs and posts an add-ticket request and returns one of three things: the reply body as
     * text, the literal "Did not work!" when the reply entity yields no content stream, or null
     * when anything in the try block throws. The request object is mutated, because its secure
     * code is overwritten before serialization. Calling twice with the same object therefore
     * re-signs it from whatever its fields hold at the time of the second call.
     */
    public static String addTicket(AddTicketFilmRequest addTicketFilmRequest) {
        // Signing input: the four common fields in fixed order, each followed by "|", then the
        // secret. Example: action "add", version "1", partnerId "P9" and serviceCode "S" give
        // "add|1|P9|S|" followed by the secret text. Java string concatenation turns a null getter
        // result into the four characters "null", so a missing field still yields a digest instead
        // of an exception.
        String toDecrypt = "";
        toDecrypt += addTicketFilmRequest.getAction();
        toDecrypt += "|";
        toDecrypt += addTicketFilmRequest.getVersion();
        toDecrypt += "|";
        toDecrypt += addTicketFilmRequest.getPartnerId();
        toDecrypt += "|";
        toDecrypt += addTicketFilmRequest.getServiceCode();
        toDecrypt += "|";
        // Two separate HidingUtil instances are used, one supplying the key collection and the
        // other turning it into the text appended last. In this method that text only reaches the
        // hash input, never the request object or the JSON body.
        toDecrypt += new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Any change to field order, to the separators, or to the trailing "|" before the secret
        // changes every digest. The concatenation above must therefore stay exactly aligned with
        // what the receiving side expects.
        String secureCode = DeviceUtils.sha256Hex(toDecrypt);
        // Set before serialization, so the JSON produced below carries the digest of this
        // request's current fields rather than a value left on the object by an earlier call.
        addTicketFilmRequest.setSecureCode(secureCode);

        // The digest is logged on every call before any network activity, so it appears in the log
        // even when the request later fails.
        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + secureCode);

        InputStream is = null;

        try {
            // The same 30000 ms value serves as the connect timeout and as the socket read
            // timeout. A stalled server can hold the call for roughly 30 s to connect plus up to
            // 30 s of silence between reads. The resulting exception is caught below and becomes a
            // null return.
            int TIMEOUT_MILLISEC = 30000;
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            // A new client is built per call, so no connection or cookie state carries over from
            // one request to the next.
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            // Each request method targets its own endpoint path under the same base; the request
            // type and this path are what mainly set the methods apart.
            HttpPost httppost = new HttpPost("https://api.payment.example/rest/film_ticket_service/v1.0.6/add_ticket");

            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/film_ticket_service/v1.0.6/add_ticket");
            // A Jackson 1.x writer (org.codehaus package) with the default pretty printer, so the
            // body is indented, multi-line JSON. The extra whitespace does not change its meaning
            // for a JSON parser.
            ObjectWriter jsonSrl = (new ObjectMapper()).writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // Jackson serializes the request through its bean properties, which by default
                // means its public getters, including the secure code set above.
                json = jsonSrl.writeValueAsString(addTicketFilmRequest);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG,"------EX = " + e.getMessage());
            }
            // Rewrites every occurrence of the text searchFlightInput in the JSON to data, whether
            // it appears as a key or inside a value. When the serialized request contains no such
            // text, the string passes through unchanged. Calling toString() on a String returns
            // that same string.
            json = json.toString().replace("searchFlightInput", "data");
            // The logged text is exactly the body that is sent, after the substitution above, so
            // it can be compared directly between a failing call and a working one.
            PaymentLogger.log(TAG, Log.DEBUG,"====JSON: " + json);
            // Encodes the body as UTF-8, matching the charset named in the Content-type header
            // below, so non-ASCII characters in request fields are sent intact.
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httppost.setEntity(se);
            // Accept asks for JSON, but the method returns whatever body arrives without checking
            // its content type.
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            // Every request carries the same fixed bearer string in the Authorization header, in
            // addition to the per-request secure code inside the body.
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // Blocks the calling thread until a reply arrives or a timeout fires. On Android it
            // must not run on the main thread, where network calls raise
            // NetworkOnMainThreadException. The HTTP status code is never examined, so an error
            // reply that has a body is returned exactly like a success.
            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();

            // Fallback returned when getContent() gives no stream. Callers that parse the result
            // as JSON must be ready for this plain string as well as for null.
            String result = "Did not work!";
            if (is != null) {
                // Reads the whole reply body into one string through Utility.readLinesToString
                // before returning it.
                result = Utility.readLinesToString(is);
            }
            return result;

        } catch (Exception e) {
            // Catches any exception from client setup, body preparation, the network call or
            // reading the reply. Only the message is logged, and control falls through to the null
            // return.
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        // Null is the single failure signal. A caller cannot tell a timeout from an unreachable
        // host by this value; only the log line above distinguishes them.
        return null;
    }

    /**
     * Applies the same signing and transport steps as addTicket to the confirm-order endpoint,
     * hashing the same four fields. It is the only request method here that also logs the reply
     * body before returning it.
     */
    public static String confirmOrder(ConfirmOrderFilmRequest confirmOrderFilmRequest) {
        // The endpoint path is not part of the hash input. Two requests whose action, version,
        // partnerId and serviceCode match get the same secure code, whichever endpoint they are
        // sent to.
        String toDecrypt = "";
        toDecrypt += confirmOrderFilmRequest.getAction();
        toDecrypt += "|";
        toDecrypt += confirmOrderFilmRequest.getVersion();
        toDecrypt += "|";
        toDecrypt += confirmOrderFilmRequest.getPartnerId();
        toDecrypt += "|";
        toDecrypt += confirmOrderFilmRequest.getServiceCode();
        toDecrypt += "|";
        toDecrypt += new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // A SHA-256 digest is 32 bytes, or 64 characters when hex-encoded; the secureCode values
        // in the sample replies below have that length.
        String secureCode = DeviceUtils.sha256Hex(toDecrypt);
        // Stored on the request before it is serialized, so the signature travels inside the JSON
        // body, not in a header.
        confirmOrderFilmRequest.setSecureCode(secureCode);

        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + secureCode);

        InputStream is = null;

        try {
            int TIMEOUT_MILLISEC = 30000;
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            // The confirm-order endpoint; besides its path, only the extra result log below sets
            // this method's transport apart from addTicket.
            HttpPost httppost = new HttpPost("https://api.payment.example/rest/film_ticket_service/v1.0.6/confirm_order");

            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/film_ticket_service/v1.0.6/confirm_order");
            ObjectWriter jsonSrl = (new ObjectMapper()).writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonSrl.writeValueAsString(confirmOrderFilmRequest);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG,"------EX = " + e.getMessage());
            }
            // The same searchFlightInput-to-data substitution applies here, so any confirm-order
            // field whose serialized name or value contains that text is renamed as well.
            json = json.toString().replace("searchFlightInput", "data");
            PaymentLogger.log(TAG, Log.DEBUG,"====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();

            String result = "Did not work!";
            if (is != null) {
                result = Utility.readLinesToString(is);
            }
            // Logs the reply at DEBUG level before returning it. The line shows "Did not work!"
            // when no content stream was available, and is skipped entirely when an exception
            // jumps to the catch block.
            PaymentLogger.log(TAG, Log.DEBUG,"====RESULT: " + result);
            return result;

        } catch (Exception e) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        return null;
    }

    /**
     * Signs and posts a create-order request exactly as addTicket does, hashing only action,
     * version, partnerId and serviceCode. Any other field the request serializes travels in the
     * body without being covered by the secure code.
     */
    public static String createOrder(CreateOrderFilmRequest createOrderFilmRequest) {
        String toDecrypt = "";
        toDecrypt += createOrderFilmRequest.getAction();
        toDecrypt += "|";
        toDecrypt += createOrderFilmRequest.getVersion();
        toDecrypt += "|";
        toDecrypt += createOrderFilmRequest.getPartnerId();
        toDecrypt += "|";
        toDecrypt += createOrderFilmRequest.getServiceCode();
        toDecrypt += "|";
        // The secret is fetched anew on every call through fresh HidingUtil objects; nothing is
        // cached between create-order requests.
        toDecrypt += new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        String secureCode = DeviceUtils.sha256Hex(toDecrypt);
        createOrderFilmRequest.setSecureCode(secureCode);

        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + secureCode);

        InputStream is = null;

        try {
            int TIMEOUT_MILLISEC = 30000;
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            // The create-order endpoint; the reply sample for it appears further down as the
            // createOrder string.
            HttpPost httppost = new HttpPost("https://api.payment.example/rest/film_ticket_service/v1.0.6/create_order");

            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/film_ticket_service/v1.0.6/create_order");
            ObjectWriter jsonSrl = (new ObjectMapper()).writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonSrl.writeValueAsString(createOrderFilmRequest);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG,"------EX = " + e.getMessage());
            }
            // Runs before the body is logged and wrapped, so both the log line and the entity
            // carry the substituted text.
            json = json.toString().replace("searchFlightInput", "data");
            PaymentLogger.log(TAG, Log.DEBUG,"====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();

            String result = "Did not work!";
            if (is != null) {
                result = Utility.readLinesToString(is);
            }
            // Returns the raw body; turning it into a result object is left to the caller, and the
            // createOrder sample shows the expected shape.
            return result;

        } catch (Exception e) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        return null;
    }

    /**
     * Adds statusId as a fifth hashed field, between serviceCode and the secret. Example: with
     * statusId 1, the status_id every film in the film-list sample carries, the signing input is
     * action|version|partnerId|serviceCode|1| followed by the secret.
     */
    public static String getListFilm(GetListFilmRequest getListFilmRequest) {
        String toDecrypt = "";
        toDecrypt += getListFilmRequest.getAction();
        toDecrypt += "|";
        toDecrypt += getListFilmRequest.getVersion();
        toDecrypt += "|";
        toDecrypt += getListFilmRequest.getPartnerId();
        toDecrypt += "|";
        toDecrypt += getListFilmRequest.getServiceCode();
        toDecrypt += "|";
        // statusId must be appended at exactly this position. Omitting it, or moving it after the
        // secret, yields a different digest for the same request.
        toDecrypt += getListFilmRequest.getStatusId();
        toDecrypt += "|";
        toDecrypt += new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        String secureCode = DeviceUtils.sha256Hex(toDecrypt);
        getListFilmRequest.setSecureCode(secureCode);

        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + secureCode);

        InputStream is = null;

        try {
            int TIMEOUT_MILLISEC = 30000;
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            // The film-list endpoint; its reply sample is the getListFilm string further down.
            HttpPost httppost = new HttpPost("https://api.payment.example/rest/film_ticket_service/v1.0.6/get_list_film");

            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/film_ticket_service/v1.0.6/get_list_film");
            ObjectWriter jsonSrl = (new ObjectMapper()).writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonSrl.writeValueAsString(getListFilmRequest);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG,"------EX = " + e.getMessage());
            }
            json = json.toString().replace("searchFlightInput", "data");
            PaymentLogger.log(TAG, Log.DEBUG,"====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();

            String result = "Did not work!";
            if (is != null) {
                // The only request method that reads the body with Utility.streamToString instead
                // of Utility.readLinesToString. Any change to how replies are read has to cover
                // both helpers.
                result = Utility.streamToString(is);
            }
            return result;

        } catch (Exception e) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        return null;
    }

    /**
     * Hashes six fields: the four common ones, then filmId, then locationId, then the secret.
     * Example: filmId 1653 and locationId 1, the values every session in the session sample
     * carries, make the signing input end in serviceCode|1653|1| followed by the secret.
     */
    public static String getListSession(GetListSessionCombineRequest getListSessionCombineRequest) {
        String toDecrypt = "";
        toDecrypt += getListSessionCombineRequest.getAction();
        toDecrypt += "|";
        toDecrypt += getListSessionCombineRequest.getVersion();
        toDecrypt += "|";
        toDecrypt += getListSessionCombineRequest.getPartnerId();
        toDecrypt += "|";
        toDecrypt += getListSessionCombineRequest.getServiceCode();
        toDecrypt += "|";
        // filmId is hashed before locationId. Swapping the two appends changes the digest unless
        // both values happen to be equal.
        toDecrypt += getListSessionCombineRequest.getFilmId();
        toDecrypt += "|";
        toDecrypt += getListSessionCombineRequest.getLocationId();
        toDecrypt += "|";
        toDecrypt += new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        String secureCode = DeviceUtils.sha256Hex(toDecrypt);
        // Overwrites any earlier secure code on this request object, so a reused request is
        // re-signed with its current filmId and locationId.
        getListSessionCombineRequest.setSecureCode(secureCode);

        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + secureCode);

        InputStream is = null;

        try {
            int TIMEOUT_MILLISEC = 30000;
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            // The session-list endpoint; its reply sample is the getListSessionStr string further
            // down.
            HttpPost httppost = new HttpPost("https://api.payment.example/rest/film_ticket_service/v1.0.6/get_list_session");

            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/film_ticket_service/v1.0.6/get_list_session");
            ObjectWriter jsonSrl = (new ObjectMapper()).writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonSrl.writeValueAsString(getListSessionCombineRequest);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG,"------EX = " + e.getMessage());
            }
            json = json.toString().replace("searchFlightInput", "data");
            PaymentLogger.log(TAG, Log.DEBUG,"====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();

            String result = "Did not work!";
            if (is != null) {
                // Reads the session list with readLinesToString, like most methods here; only
                // getListFilm uses streamToString.
                result = Utility.readLinesToString(is);
            }

            return result;

        } catch (Exception e) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        return null;
    }

    /**
     * Hashes sessionId as the fifth field. Example: sessionId 367693813, the first id in the
     * session sample, gives action|version|partnerId|serviceCode|367693813| followed by the
     * secret.
     */
    public static String getListTicketType(GetListTicketTypeRequest getListTicketTypeRequest) {
        String toDecrypt = "";
        toDecrypt += getListTicketTypeRequest.getAction();
        toDecrypt += "|";
        toDecrypt += getListTicketTypeRequest.getVersion();
        toDecrypt += "|";
        toDecrypt += getListTicketTypeRequest.getPartnerId();
        toDecrypt += "|";
        toDecrypt += getListTicketTypeRequest.getServiceCode();
        toDecrypt += "|";
        // A numeric sessionId is appended as its decimal text, so 367693813 contributes those nine
        // digits with no padding or grouping.
        toDecrypt += getListTicketTypeRequest.getSessionId();
        toDecrypt += "|";
        toDecrypt += new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        String secureCode = DeviceUtils.sha256Hex(toDecrypt);
        getListTicketTypeRequest.setSecureCode(secureCode);

        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + secureCode);

        InputStream is = null;

        try {
            int TIMEOUT_MILLISEC = 30000;
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            // The ticket-type endpoint; its reply sample is the getListTicketType string further
            // down.
            HttpPost httppost = new HttpPost("https://api.payment.example/rest/film_ticket_service/v1.0.6/get_list_ticket_type");

            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/film_ticket_service/v1.0.6/get_list_ticket_type");
            ObjectWriter jsonSrl = (new ObjectMapper()).writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonSrl.writeValueAsString(getListTicketTypeRequest);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG,"------EX = " + e.getMessage());
            }
            json = json.toString().replace("searchFlightInput", "data");
            PaymentLogger.log(TAG, Log.DEBUG,"====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();

            String result = "Did not work!";
            if (is != null) {
                // Whatever the status, the raw body is returned, so a failed lookup and a
                // ticket-type list look alike at this level until the caller inspects errorCode.
                result = Utility.readLinesToString(is);
            }

            return result;

        } catch (Exception e) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        return null;
    }

    /**
     * Signs only the four common fields, as addTicket does; no location filter enters the hash.
     * The matching sample, the getLocation string, lists every location with its coordinates.
     */
    public static String getLocation(GetLocationRequest getLocationRequest) {
        String toDecrypt = "";
        toDecrypt += getLocationRequest.getAction();
        toDecrypt += "|";
        toDecrypt += getLocationRequest.getVersion();
        toDecrypt += "|";
        toDecrypt += getLocationRequest.getPartnerId();
        toDecrypt += "|";
        toDecrypt += getLocationRequest.getServiceCode();
        toDecrypt += "|";
        // As in every method here, the secret goes last, after the trailing "|" of serviceCode.
        toDecrypt += new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        String secureCode = DeviceUtils.sha256Hex(toDecrypt);
        getLocationRequest.setSecureCode(secureCode);

        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + secureCode);

        InputStream is = null;

        try {
            int TIMEOUT_MILLISEC = 30000;
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            // The location endpoint. Its sample reply has a different envelope from the others, so
            // one parser cannot serve both shapes.
            HttpPost httppost = new HttpPost("https://api.payment.example/rest/film_ticket_service/v1.0.6/get_location");

            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/film_ticket_service/v1.0.6/get_location");
            ObjectWriter jsonSrl = (new ObjectMapper()).writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonSrl.writeValueAsString(getLocationRequest);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG,"------EX = " + e.getMessage());
            }
            json = json.toString().replace("searchFlightInput", "data");
            PaymentLogger.log(TAG, Log.DEBUG,"====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();

            String result = "Did not work!";
            if (is != null) {
                // Reads the body the same way as most request methods; this endpoint has no
                // special handling.
                result = Utility.readLinesToString(is);
            }

            return result;

        } catch (Exception e) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        return null;
    }

    /**
     * Signs exactly the same field sequence as getListTicketType, ending in sessionId. Two
     * requests that share action, version, partnerId, serviceCode and sessionId therefore get the
     * same secure code, and only the endpoint path tells them apart.
     */
    public static String getSeatData(GetSeatDataRequest getSeatDataRequest) {
        String toDecrypt = "";
        toDecrypt += getSeatDataRequest.getAction();
        toDecrypt += "|";
        toDecrypt += getSeatDataRequest.getVersion();
        toDecrypt += "|";
        toDecrypt += getSeatDataRequest.getPartnerId();
        toDecrypt += "|";
        toDecrypt += getSeatDataRequest.getServiceCode();
        toDecrypt += "|";
        // sessionId is the only per-session value in the hash, so the digest changes whenever the
        // session changes even if everything else stays the same.
        toDecrypt += getSeatDataRequest.getSessionId();
        toDecrypt += "|";
        toDecrypt += new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        String secureCode = DeviceUtils.sha256Hex(toDecrypt);
        getSeatDataRequest.setSecureCode(secureCode);

        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + secureCode);

        InputStream is = null;

        try {
            int TIMEOUT_MILLISEC = 30000;
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            // The seat-data endpoint; no reply sample for it appears in this class.
            HttpPost httppost = new HttpPost("https://api.payment.example/rest/film_ticket_service/v1.0.6/get_seat_data");

            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/film_ticket_service/v1.0.6/get_seat_data");
            ObjectWriter jsonSrl = (new ObjectMapper()).writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = jsonSrl.writeValueAsString(getSeatDataRequest);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG,"------EX = " + e.getMessage());
            }
            json = json.toString().replace("searchFlightInput", "data");
            PaymentLogger.log(TAG, Log.DEBUG,"====JSON: " + json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();

            String result = "Did not work!";
            if (is != null) {
                // Returns the seat-data reply unparsed, like every request method here.
                result = Utility.readLinesToString(is);
            }

            return result;

        } catch (Exception e) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        return null;
    }

    // Sample responses of the film ticket service
    public static String confirmOrder = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"confirmOrderResponse\": {\n" +
            "        \"result\": {\n" +
            "            \"invoice_no\": \"20180622141713079281\",\n" +
            "            \"ticket_code\": \"TE853220\",\n" +
            "            \"payment_code\": \"123456789\",\n" +
            "            \"created_at\": \"2018-06-22 14:17:13\",\n" +
            "            \"confirmed_at\": \"2018-06-22 14:18:39\",\n" +
            "            \"qr_code\": \"https://s3img.vcdn.vn/123phim/2018/06/20180622141713079281-eb5826.jpg\"\n" +
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * Canned create-order reply with the common envelope (errorCode, errorDescription, secureCode)
     * and a createOrderResponse.result object holding invoice_no, created_at, expired_at and two
     * prices. In this sample price_before and price_after are both 45000, so their difference is
     * 0. invoice_no is a quoted string, so it keeps its full length as text.
     */
    public static String createOrder = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"createOrderResponse\": {\n" +
            "        \"result\": {\n" +
            "            \"invoice_no\": \"20180622141713079281\",\n" +
            "            \"created_at\": \"2018-06-22 14:17:13\",\n" +
            "            \"expired_at\": \"2018-06-22 14:32:13\",\n" +
            "            \"price_before\": 45000,\n" +
            "            \"price_after\": 45000\n" +
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * Canned film-list reply whose getListFilmResponse.result array holds three film objects. Each
     * mixes integers (film_id, film_age, film_duration, status_id), strings, a decimal imdb_point
     * and a boolean has_session, so model fields need matching types. has_session is true for the
     * first two films and false for the third. Unlike the other samples, the text ends with a
     * newline after the closing brace, which JSON parsers ignore.
     */
    public static String getListFilm = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"getListFilmResponse\": {\n" +
            "        \"result\": [\n" +
            "            {\n" +
            "                \"film_id\": 1631,\n" +
            "                \"film_name\": \"Thế Giới Khủng Long: Vương Quốc Sụp Đổ - Jurassic World: Fallen Kingdom (C13)\",\n" +
            "                \"film_name_en\": \"Jurassic World: Fallen Kingdom\",\n" +
            "                \"film_name_vn\": \"Thế Giới Khủng Long: Vương Quốc Sụp Đổ\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1631-lich-chieu-the-gioi-khung-long-vuong-quoc-sup-do.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/06/the-gioi-khung-long-vuong-quoc-sup-do-jurassic-world-fallen-kingdom-c13-15283376537341.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/the-gioi-khung-long-vuong-quoc-sup-do-jurassic-world-fallen-kingdom-c13-15282977525863.jpg\",\n" +
            "                \"film_age\": 13,\n" +
            "                \"film_director\": \"J.A. Bayona\",\n" +
            "                \"film_country\": \"Tây Ban Nha, Mỹ\",\n" +
            "                \"film_category\": \"Hành động,viễn tưởng,phiêu lưu\",\n" +
            "                \"film_duration\": 128,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề Tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Tất cả những yếu tố kỳ diệu, phiêu lưu, hồi hộp cùng với một trong những thương hiệu nổi tiếng và thành công nhất lịch sự điện ảnh, sự kiện này là một bước chuyển mình về hình ảnh cho thấy sự trở lại của các nhân vật được yêu thích và các loài khủng long đầy cảm hứng và đáng sợ hơn bao giờ hết. Chào mừng đến với Thế Giới Khủng Long: Vương Quốc Sụp Đổ\",\n" +
            "                \"media_id\": \"whixKrf1M_k\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 8.2,\n" +
            "                \"has_session\": true,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"film_id\": 1761,\n" +
            "                \"film_name\": \"Biệt Đội Cún Cưng - Show Dogs\",\n" +
            "                \"film_name_en\": \"Show Dogs\",\n" +
            "                \"film_name_vn\": \"Biệt đội cún cưng\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1761-biet-doi-cun-cung-showdogs.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/05/biet-doi-cun-cung-show-dogs-15274747310384.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/biet-doi-cun-cung-show-dogs-15280997406493.jpg\",\n" +
            "                \"film_age\": 0,\n" +
            "                \"film_director\": \"Raja Gosnell\",\n" +
            "                \"film_country\": \"Mỹ\",\n" +
            "                \"film_category\": \"Phiêu lưu,Hài,Gia đình\",\n" +
            "                \"film_duration\": 92,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề Tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Max – một chú chó cảnh sát và cộng sự là con người đang điều tra về một nhóm tội phạm. Chúng lợi dụng 1 chương trình về chó để thực hiện phi vụ phi pháp của minh. Liệu Max và các cộng sự có phá được vụ án khó nhằn này? Liệu chuyện gì sẽ xảy ra?\",\n" +
            "                \"media_id\": \"w5G0caWE7p8\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 2.8,\n" +
            "                \"has_session\": true,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"film_id\": 1764,\n" +
            "                \"film_name\": \"Ngôi Nhà Quỷ Ám - Wraith\",\n" +
            "                \"film_name_en\": \"Wraith\",\n" +
            "                \"film_name_vn\": \"Ngôi Nhà Quỷ Ám\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1764-ngoi-nha-quy-am-wraith.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/06/ngoi-nha-quy-am-wraith-15281086300513.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/ngoi-nha-quy-am-wraith-15281086476518.jpg\",\n" +
            "                \"film_age\": 0,\n" +
            "                \"film_director\": \"Michael O. Sajbel\",\n" +
            "                \"film_country\": \"Mỹ\",\n" +
            "                \"film_category\": \"Kinh dị\",\n" +
            "                \"film_duration\": 99,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Sau một loại hiện tượng kỳ lạ xảy ra trong ngôi nhà mình, gia đình Lukens bắt đầu tìm kiếm nguyên nhân bằng cách cố gắng giao tiếp với một linh hồn bên kia thế giới. Nhưng mọi cố gắng của họ đều vô vọng\",\n" +
            "                \"media_id\": \"aDWF3YfmAb8\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 3.8,\n" +
            "                \"has_session\": false,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}\n";

    /**
     * Canned session-list reply whose getListSessionCombineResponse.result array holds eleven
     * sessions, all with film_id 1653, location_id 1, version_id 2 and p_cinema_id 16, spread over
     * cinema_id 169 and 97. Each nests a cinema_info object that repeats cinema_id and
     * p_cinema_id. is_dub is true everywhere except session 367693823. cinema_latitude and
     * cinema_longitude are JSON strings here, while the location sample carries coordinates as
     * numbers.
     */
    public static String getListSessionStr = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"getListSessionCombineResponse\": {\n" +
            "        \"result\": [\n" +
            "            {\n" +
            "                \"session_id\": 367693813,\n" +
            "                \"session_time\": \"2018-06-22 14:40:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 326,\n" +
            "                \"room_name\": \"RẠP 3\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723126,\n" +
            "                \"session_time\": \"2018-06-22 15:45:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693814,\n" +
            "                \"session_time\": \"2018-06-22 15:50:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693815,\n" +
            "                \"session_time\": \"2018-06-22 17:15:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 326,\n" +
            "                \"room_name\": \"RẠP 3\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723127,\n" +
            "                \"session_time\": \"2018-06-22 18:20:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693816,\n" +
            "                \"session_time\": \"2018-06-22 18:25:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723128,\n" +
            "                \"session_time\": \"2018-06-22 20:55:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693817,\n" +
            "                \"session_time\": \"2018-06-22 21:00:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693823,\n" +
            "                \"session_time\": \"2018-06-22 21:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": false,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 328,\n" +
            "                \"room_name\": \"RẠP 6\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693818,\n" +
            "                \"session_time\": \"2018-06-22 23:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723129,\n" +
            "                \"session_time\": \"2018-06-22 23:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";

    /**
     * Canned ticket-type reply with three entries: area_id 2, 3 and 4, type_price 50000, 50000 and
     * 100000, and type_max 10 each. type_code values are quoted strings with a leading zero;
     * parsing "0101" as a number would give 101 and lose that zero. type_description is an empty
     * string in every entry, not null, so code that tests for a missing description has to treat
     * "" as one.
     */
    public static String getListTicketType = "{\n" +
            "   \"errorCode\":\"101\",\n" +
            "   \"errorDescription\":\"Giao dịch thành công\",\n" +
            "   \"secureCode\":\"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "   \"getListTicketTypeResponse\":{\n" +
            "      \"result\":[\n" +
            "         {\n" +
            "            \"area_id\":2,\n" +
            "            \"area_name\":\"Thường\",\n" +
            "            \"area_name_en\":\"Standard\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0101\",\n" +
            "            \"type_price\":50000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult Standard 2D\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"area_id\":3,\n" +
            "            \"area_name\":\"VIP\",\n" +
            "            \"area_name_en\":\"VIP\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0102\",\n" +
            "            \"type_price\":50000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult VIP 2D\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"area_id\":4,\n" +
            "            \"area_name\":\"Couple\",\n" +
            "            \"area_name_en\":\"Couple\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0104\",\n" +
            "            \"type_price\":100000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult Couple Pack 2D\"\n" +
            "         }\n" +
            "      ]\n" +
            "   }\n" +
            "}";

    /**
     * Canned location reply with an envelope unlike the other samples: description instead of
     * errorDescription, an extra createDate, and a top-level locations array instead of a nested
     * ...Response object. It holds 37 entries using location_id values 1 to 37 once each, not in
     * id order. location_name is not unique, since ids 1 and 14 share one name under different
     * city_name values, so lookups should key on location_id.
     */
    public static String getLocation = "{\n" +
            "   \"errorCode\":\"101\",\n" +
            "   \"description\":\"thành công\",\n" +
            "   \"createDate\":\"20180529110118\",\n" +
            "   \"secureCode\":\"061cba11b98dfcfeb690bbebf0ff55c1efd54e5c213d9156806b21d42b5274f0\",\n" +
            "   \"locations\":[\n" +
            "      {\n" +
            "         \"location_id\":1,\n" +
            "         \"location_name\":\"Bưu Điện Thành Phố\",\n" +
            "         \"city_name\":\"Hồ Chí Minh\",\n" +
            "         \"latitude\":10.779466,\n" +
            "         \"longitude\":106.699922\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":2,\n" +
            "         \"location_name\":\"Bưu Điện Hà Nội\",\n" +
            "         \"city_name\":\"Hà Nội\",\n" +
            "         \"latitude\":21.026896,\n" +
            "         \"longitude\":105.853689\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":3,\n" +
            "         \"location_name\":\"Bưu Điện Đà Nẵng\",\n" +
            "         \"city_name\":\"Đà Nẵng\",\n" +
            "         \"latitude\":16.071424,\n" +
            "         \"longitude\":108.224835\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":18,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bến Tre\",\n" +
            "         \"city_name\":\"Bến Tre\",\n" +
            "         \"latitude\":10.241016,\n" +
            "         \"longitude\":106.376961\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":29,\n" +
            "         \"location_name\":\"Bưu điện Cà Mau\",\n" +
            "         \"city_name\":\"Cà Mau\",\n" +
            "         \"latitude\":9.177273,\n" +
            "         \"longitude\":105.150619\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":17,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bắc Giang\",\n" +
            "         \"city_name\":\"Bắc Giang\",\n" +
            "         \"latitude\":21.274644,\n" +
            "         \"longitude\":106.196305\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":23,\n" +
            "         \"location_name\":\"Bưu điện thành phố Bảo Lộc\",\n" +
            "         \"city_name\":\"Bảo Lộc\",\n" +
            "         \"latitude\":11.538349,\n" +
            "         \"longitude\":107.8178788\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":5,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Đồng Nai\",\n" +
            "         \"city_name\":\"Biên Hoà\",\n" +
            "         \"latitude\":10.955697,\n" +
            "         \"longitude\":106.814206\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":7,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Bình Dương\",\n" +
            "         \"city_name\":\"Bình Dương\",\n" +
            "         \"latitude\":10.981331,\n" +
            "         \"longitude\":106.667294\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":16,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Buôn Ma Thuột\",\n" +
            "         \"city_name\":\"Buôn Ma Thuột\",\n" +
            "         \"latitude\":12.693211,\n" +
            "         \"longitude\":108.053173\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":10,\n" +
            "         \"location_name\":\"Đài phát thanh & truyền hình Cần Thơ\",\n" +
            "         \"city_name\":\"Cần Thơ\",\n" +
            "         \"latitude\":10.017687,\n" +
            "         \"longitude\":105.76654\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":36,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Gia Lai\",\n" +
            "         \"city_name\":\"Gia Lai\",\n" +
            "         \"latitude\":13.974891,\n" +
            "         \"longitude\":107.993229\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":9,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Quảng Ninh\",\n" +
            "         \"city_name\":\"Hạ Long\",\n" +
            "         \"latitude\":20.952101,\n" +
            "         \"longitude\":107.086089\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":37,\n" +
            "         \"location_name\":\"Bưu điện Tỉnh Hà Tĩnh\",\n" +
            "         \"city_name\":\"Hà Tĩnh\",\n" +
            "         \"latitude\":18.3395857,\n" +
            "         \"longitude\":105.8928137\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":35,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Hải Dương\",\n" +
            "         \"city_name\":\"Hải Dương\",\n" +
            "         \"latitude\":20.3814981,\n" +
            "         \"longitude\":105.854416\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":4,\n" +
            "         \"location_name\":\"Bưu Điện Hải Phòng\",\n" +
            "         \"city_name\":\"Hải Phòng\",\n" +
            "         \"latitude\":20.863935,\n" +
            "         \"longitude\":106.681908\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":30,\n" +
            "         \"location_name\":\"Bưu điện Hậu Giang\",\n" +
            "         \"city_name\":\"Hậu Giang\",\n" +
            "         \"latitude\":9.7858421,\n" +
            "         \"longitude\":105.5765767\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":13,\n" +
            "         \"location_name\":\"Đài Phát thanh Truyền hình Huế\",\n" +
            "         \"city_name\":\"Huế\",\n" +
            "         \"latitude\":16.462962,\n" +
            "         \"longitude\":107.595924\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":27,\n" +
            "         \"location_name\":\"Bưu điện tỉnh Kiên Giang\",\n" +
            "         \"city_name\":\"Kiên Giang\",\n" +
            "         \"latitude\":9.984281,\n" +
            "         \"longitude\":105.102439\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":14,\n" +
            "         \"location_name\":\"Bưu Điện Thành Phố\",\n" +
            "         \"city_name\":\"Long Xuyên\",\n" +
            "         \"latitude\":10.387781,\n" +
            "         \"longitude\":105.432832\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":34,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Nam Định\",\n" +
            "         \"city_name\":\"Nam Định\",\n" +
            "         \"latitude\":20.4246466,\n" +
            "         \"longitude\":106.1739215\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":6,\n" +
            "         \"location_name\":\"Đài phát thanh & truyền hình tỉnh Khánh Hòa\",\n" +
            "         \"city_name\":\"Nha Trang\",\n" +
            "         \"latitude\":12.234318,\n" +
            "         \"longitude\":109.197239\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":20,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình, tp. Ninh Bình, Ninh Bình, Việt Nam\",\n" +
            "         \"city_name\":\"Ninh Bình\",\n" +
            "         \"latitude\":20.26466,\n" +
            "         \"longitude\":105.968465\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":8,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Bình Thuận\",\n" +
            "         \"city_name\":\"Phan Thiết\",\n" +
            "         \"latitude\":10.928069,\n" +
            "         \"longitude\":108.110052\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":12,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bình Định\",\n" +
            "         \"city_name\":\"Quy Nhơn\",\n" +
            "         \"latitude\":13.776357,\n" +
            "         \"longitude\":109.22737\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":31,\n" +
            "         \"location_name\":\"Bưu điện Tây Ninh\",\n" +
            "         \"city_name\":\"Tây Ninh\",\n" +
            "         \"latitude\":11.313842,\n" +
            "         \"longitude\":106.097304\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":21,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình\",\n" +
            "         \"city_name\":\"Thái Bình\",\n" +
            "         \"latitude\":20.459591,\n" +
            "         \"longitude\":106.353836\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":15,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Thái Nguyên\",\n" +
            "         \"city_name\":\"Thái Nguyên\",\n" +
            "         \"latitude\":21.600567,\n" +
            "         \"longitude\":105.844798\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":33,\n" +
            "         \"location_name\":\"Bưu Điện Thanh Hóa\",\n" +
            "         \"city_name\":\"Thanh Hóa\",\n" +
            "         \"latitude\":19.8082585,\n" +
            "         \"longitude\":105.7749456\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":25,\n" +
            "         \"location_name\":\"Đài phát thanh truyền hình Trà Vinh\",\n" +
            "         \"city_name\":\"Trà Vinh\",\n" +
            "         \"latitude\":9.951042,\n" +
            "         \"longitude\":106.342537\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":32,\n" +
            "         \"location_name\":\"Bưu điện Tuyên Quang\",\n" +
            "         \"city_name\":\"Tuyên Quang\",\n" +
            "         \"latitude\":21.81744,\n" +
            "         \"longitude\":105.2049493\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":19,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Tỉnh Phú Thọ\",\n" +
            "         \"city_name\":\"Việt Trì\",\n" +
            "         \"latitude\":21.320496,\n" +
            "         \"longitude\":105.410258\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":22,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Thành Phố Vinh\",\n" +
            "         \"city_name\":\"Vinh\",\n" +
            "         \"latitude\":18.67003,\n" +
            "         \"longitude\":105.682982\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":28,\n" +
            "         \"location_name\":\"Bưu điện tỉnh Vĩnh Long\",\n" +
            "         \"city_name\":\"Vĩnh Long\",\n" +
            "         \"latitude\":10.2550873,\n" +
            "         \"longitude\":105.9708758\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":11,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Tỉnh Bà Rịa Vũng Tàu\",\n" +
            "         \"city_name\":\"Vũng Tàu\",\n" +
            "         \"latitude\":10.491727,\n" +
            "         \"longitude\":107.184629\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":26,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Yên Bái\",\n" +
            "         \"city_name\":\"Yên Bái\",\n" +
            "         \"latitude\":21.707794,\n" +
            "         \"longitude\":104.884159\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":24,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Lâm Đồng\",\n" +
            "         \"city_name\":\"Đà Lạt\",\n" +
            "         \"latitude\":11.934993,\n" +
            "         \"longitude\":108.445811\n" +
            "      }\n" +
            "   ]\n" +
            "}";

    /**
     * Builds a fresh map on every call with seven integer keys: 1, 2, 4, 6, 16, 17 and 19. The
     * keys are not contiguous, so get(3) returns null rather than a neighbouring name. Example:
     * the session sample's p_cinema_id is 16, and getCinemaName().get(16) returns the name stored
     * under key 16. Because each call returns a new map, a caller may modify it without affecting
     * later calls.
     */
    public static HashMap<Integer, String> getCinemaName (){
        HashMap<Integer, String>  cinemaName = new HashMap<>();
        cinemaName.put(1, "Lotte Cinema");
        cinemaName.put(2, "Galaxy");
        cinemaName.put(4, "BHD Star Cineplex");
        cinemaName.put(6, "DDC Cinema");
        cinemaName.put(16, "Cinestar Cinema");
        cinemaName.put(17, "MegaGS Cinema");
        cinemaName.put(19, "Beta");
        return cinemaName;
    }

    /**
     * Builds a fresh map per call with five integer keys: 1, 2, 3, 4 and 41. Example: a lookup
     * with 2, the version_id every session in the session sample carries, returns "2D", while an
     * unlisted key such as 5 returns null.
     */
    public static HashMap<Integer, String> getFilmFormat (){
        HashMap<Integer, String> filmFormatList = new HashMap<Integer, String>();
        filmFormatList.put(1, "IMAX");
        filmFormatList.put(2, "2D");
        filmFormatList.put(4, "4D");
        // 41 is a separate key, not derived from 4; a lookup with 4 returns "4D" and never the
        // entry stored under 41.
        filmFormatList.put(41, "4DX");
        // HashMap keeps no insertion order, so adding key 3 after 41 affects neither lookups nor
        // the order of iteration.
        filmFormatList.put(3, "3D");
        return filmFormatList;
    }
}
