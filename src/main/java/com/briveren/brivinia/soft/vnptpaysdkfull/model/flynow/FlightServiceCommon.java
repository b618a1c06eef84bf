/*
 * Builds signed JSON requests for a flight booking web service, posts them over HTTPS and returns
 * the raw response text; it also reads and deletes stored air ticket rows and supplies a fixed
 * list of destinations grouped by region. Every network method follows the same sequence: compact
 * the current time into a digit string, join chosen request fields, that time and the value from
 * HidingUtil with "|", store the SHA-256 hex of that text as the request's secure code, serialize
 * the request with Jackson, then POST it and read the body through convertInputStreamToString. The
 * signing must come before serialization, because the creation time and secure code travel inside
 * the JSON body. All methods are static and share no mutable state, but they block on network or
 * database work, so on Android they must run off the main thread. Network failures are swallowed
 * and show up only as an empty result string, while the database readers return null on failure
 * and an empty list when nothing matches.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import app.util2.AppUtils;
import app.database.AirTicket;
import app.database.FenbeNoDbHelper;
import app.common.ui.PaymentLogger;
import app.config.DeviceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import vn.fenbeno.utils.HidingUtil;

public class FlightServiceCommon {
    /**
     * Tag for the PaymentLogger calls. getName yields the fully qualified class name, so each
     * tagged entry carries the whole package path and not just the simple class name.
     */
    private static final String TAG = FlightServiceCommon.class.getName();

    /**
     * Posts a flight search and returns the response body as text. The request argument is changed
     * in place: its create date and secure code are overwritten on every call, so any earlier
     * values on that instance are lost. The result has three forms. It is "" when an exception is
     * thrown after signing (timeout, unknown host, IO error). It is the literal "Did not work!"
     * when the entity yields no stream. Otherwise it is the body, whatever the HTTP status,
     * because the status line is never read.
     */
    public static String searchFlight(SearchFlyRequest searchFlyRequest) {
        // The time is formatted once and the same value feeds both the signature and the request
        // field. Formatting it twice could let the two drift apart across a second boundary, and
        // then the hash would not cover the date that is sent.
        String dateString = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
        String result = "";
        // Removes dashes, spaces and colons so the formatted time becomes a single run of
        // characters; for example "12-34 56:78" becomes "12345678". replaceAll takes regular
        // expressions, but none of these three characters is special in a pattern, so each is
        // simply removed wherever it appears. trim then drops any leading or trailing whitespace
        // that is left.
        String createDateStr = dateString.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // Signature text is action|version|partnerId|serviceCode|createDate|key, where key is what
        // HidingUtil's decryptKey returns for getSecretKeyCollection. With action "A", version
        // "1", partnerId "P", serviceCode "S" and create date "12345678", the text is
        // "A|1|P|S|12345678|" followed by the key. Java string concatenation turns a null getter
        // result into the four letters "null", so a missing field still produces a hash. Field
        // order matters, because swapping any two fields changes the digest.
        String signature = searchFlyRequest.getAction() + "|" + searchFlyRequest.getVersion() + "|" + searchFlyRequest.getPartnerId() + "|" + searchFlyRequest.getServiceCode() + "|" + createDateStr + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Written onto the request before serialization, so the JSON body carries exactly the
        // timestamp that went into the hash. Moving this after writeValueAsString would send an
        // old or empty date alongside a fresh secure code.
        searchFlyRequest.setCreateDate(createDateStr);
        // The SHA-256 hex of the joined text becomes the request's secure code. This method stores
        // the digest, not the joined text, on the request.
        searchFlyRequest.setSecureCode(DeviceUtils.sha256Hex(signature));
        // This line and the next both log the same digest, each recomputing the hash. They have no
        // effect on the request or on the result.
        PaymentLogger.log(TAG, Log.DEBUG, "----inquireRequest: " + DeviceUtils.sha256Hex(signature));
        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + DeviceUtils.sha256Hex(signature));
        try {
            // Parameter set handed to the client constructor below. Only this search call builds
            // one, so only searches get explicit timeouts.
            BasicHttpParams params = new BasicHttpParams();
            // Connection setup may take up to 30000 ms, that is 30 seconds, before the execute
            // call throws. The outer catch then turns that exception into an empty result.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
            // Each socket read may wait up to 60000 ms, that is 60 seconds, for data. A slow
            // search response that stalls longer ends in an exception and an empty result, not in
            // a partial body.
            int timeoutSocket = 60000;
            HttpConnectionParams.setSoTimeout(params, timeoutSocket);
            // A new client is created per call, so connections and any cookie state are not shared
            // between requests made through this class.
            HttpClient httpClient = new DefaultHttpClient(params);
            // Search endpoint. It shares its versioned path with the add-on, order and ticket
            // calls, while getBookingStatus posts under a different version segment.
            HttpPost httpPost = new HttpPost("https://api.payments.example/rest/flights_service/v1.0.6/search_flights");
            // Goes straight to Android's Log at error priority, not through PaymentLogger as the
            // neighbouring lines do, so it appears under a different tag.
            Log.e("------API", "https://api.payments.example/rest/flights_service/v1.0.6/search_flights");
            String json = null;
            // With all three constructor arguments null, Jackson creates its default JSON factory,
            // serializer provider and deserialization context. The mapper is therefore plain
            // default Jackson, built fresh on each call.
            ObjectMapper mapper = new ObjectMapper(null, null, null);
            // The default pretty printer indents the output across several lines. The server
            // receives that whitespace, and the logged JSON is readable.
            ObjectWriter serializer = mapper.writer().withDefaultPrettyPrinter();
            try {
                // Serializes every property Jackson can see on the request, including the create
                // date and secure code just set. The signature is therefore embedded in the same
                // object that carries the fields it was computed from.
                json = serializer.writeValueAsString(searchFlyRequest);
            } catch (IOException je) {
                PaymentLogger.log(TAG, Log.DEBUG, "------EX" + je.getMessage());
            }

            // This is plain text replacement, not a JSON-aware rename: every occurrence of
            // searchFlightInput in the body becomes data. So a property written as
            // {"searchFlightInput": {...}} is sent as {"data": {...}}. Because the match is made
            // anywhere in the text, a string value containing that word would be rewritten as
            // well. None of the other request methods in this class alter their serialized JSON.
            json = json.toString().replace("searchFlightInput", "data");
            // Logs the final body, after the rename, so the log shows exactly what is posted.
            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + json);
            // The one-argument StringEntity encodes with the library's default charset.
            // createOrderRequestFlight, getAddInfoTicket and issueTicket pass "UTF-8" explicitly
            // instead.
            StringEntity entity = new StringEntity(json);
            httpPost.setEntity(entity);
            // setHeader replaces any existing header of the same name. Because Content-type is set
            // on the request itself, the client does not add the entity's own content type on top
            // of it.
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // A fixed bearer token goes in the Authorization header, in addition to the
            // per-request secure code carried in the body.
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Blocks until the response headers arrive or a timeout fires. Any IO or protocol
            // failure jumps to the catch below, leaving result as "".
            HttpResponse httpResponse = httpClient.execute(httpPost);
            // The content stream is handed to convertInputStreamToString, which reads it to the
            // end and closes it.
            InputStream inputStream = httpResponse.getEntity().getContent();
            // The else branch returns the literal "Did not work!", which is not JSON. A caller
            // that parses the result has to expect this text as well as "" and a real response
            // body.
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // All failures after signing end up here, including timeouts and serialization
            // trouble. The message is logged and the method falls through to return result, which
            // is still "" because result is assigned only after the body has been fully read.
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream" + e.getMessage());
        }
        return result;
    }

    /**
     * Requests add-on services with the same signing and posting flow as searchFlight, but against
     * its own endpoint, with no explicit timeouts and no key renaming in the JSON. The signature
     * uses the same five fields as the search, in the same order, so two requests with equal
     * action, version, partner id, service code and create date get the same secure code. The
     * argument is mutated with the new create date and secure code, and the return forms are the
     * same: "", "Did not work!" or the body.
     */
    public static String getAddonServiceRequestFlight(GetAddonServiceFlyNowRequest airportRequest) {
        String dateString = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
        String result = "";
        // Same compaction as in searchFlight: removing "-", " " and ":" turns "12-34 56:78" into
        // "12345678", and that exact string is used twice below.
        String createDateStr = dateString.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // Signature text is action|version|partnerId|serviceCode|createDate|key. For example, with
        // action "B", version "2", partner "P", service "S" and create date "12345678", the hashed
        // text is "B|2|P|S|12345678|" plus the key. A null field contributes the text "null".
        String signature = airportRequest.getAction() + "|" + airportRequest.getVersion() + "|" + airportRequest.getPartnerId() + "|" + airportRequest.getServiceCode() + "|" + createDateStr + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // The create date and secure code are set before serialization, so the body and the hash
        // agree on the timestamp.
        airportRequest.setCreateDate(createDateStr);
        airportRequest.setSecureCode(DeviceUtils.sha256Hex(signature));
        PaymentLogger.log(TAG, Log.DEBUG, "----inquireRequest: " + DeviceUtils.sha256Hex(signature));
        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + DeviceUtils.sha256Hex(signature));
        try {
            // Built without HttpParams, so connection and read waits use the client's defaults
            // rather than the 30 and 60 second limits applied to searches.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payments.example/rest/flights_service/v1.0.6/get_addon_service");
            PaymentLogger.log(TAG, Log.DEBUG, "------API" + "https://api.payments.example/rest/flights_service/v1.0.6/get_addon_service");
            String json = null;
            // Same default Jackson setup as in searchFlight; each call builds its own mapper and
            // pretty-printing writer.
            ObjectMapper mapper = new ObjectMapper(null, null, null);
            ObjectWriter serializer = mapper.writer().withDefaultPrettyPrinter();
            try {
                // The serialized body includes the create date and secure code assigned a few
                // lines above.
                json = serializer.writeValueAsString(airportRequest);
            } catch (IOException je) {
                PaymentLogger.log(TAG, Log.DEBUG, "------EX" + je.getMessage());
            }

            // Calling toString on a String returns the same string, so the body is sent exactly as
            // Jackson wrote it, with no renaming.
            json = json.toString();
            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + json);
            // Uses the library's default charset, as searchFlight does. Only the order and ticket
            // calls force UTF-8.
            StringEntity entity = new StringEntity(json);
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Blocks with default timeouts; any failure is caught below and the method returns "".
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            // The body is read fully into one string before the method returns; see
            // convertInputStreamToString for how line breaks are handled.
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Logs the failure and leaves result at its initial "".
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream" + e.getMessage());
        }
        return result;
    }

    /**
     * Signs and posts an order-creation request. Its signature adds the partner transaction id
     * between the service code and the create date, so the secure code changes whenever that id
     * changes, even if all other fields match a previous order. It sends the body as UTF-8 and
     * says so in Content-type, so non-ASCII characters in request fields reach the server intact.
     * Return forms are the same as in the other calls: "", "Did not work!" or the body.
     */
    public static String createOrderRequestFlight(CreateOrderRequest createOrderRequest) {
        String dateString = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
        String result = "";
        // Holds the compacted creation time, the same digit string the other methods store in
        // createDateStr; it is both hashed and written to the request.
        String secureEncodeBody = dateString.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // The signature is assembled with a StringBuilder in a fixed order: action, version,
        // partnerId, serviceCode, partnerTransId, create date, key, each followed by "|" except
        // the last. StringBuilder.append writes "null" for a null object, just as string
        // concatenation does.
        StringBuilder builder = new StringBuilder();
        builder.append(createOrderRequest.getAction());
        builder.append("|");
        builder.append(createOrderRequest.getVersion());
        builder.append("|");
        builder.append(createOrderRequest.getPartnerId());
        builder.append("|");
        builder.append(createOrderRequest.getServiceCode());
        builder.append("|");
        // Partner transaction id, the one field this signature has beyond the search signature.
        // With partnerTransId "T1" and the other sample values, the text reads
        // "A|1|P|S|T1|12345678|" plus the key.
        builder.append(createOrderRequest.getPartnerTransId());
        builder.append("|");
        builder.append(secureEncodeBody);
        builder.append("|");
        // The variable first holds the key on its own, is appended, and is then reassigned two
        // lines down to the whole joined text. Only that final value is hashed.
        String signature = new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        builder.append(signature);
        signature = builder.toString();
        // Create date and secure code are stored before serialization so that both appear in the
        // JSON being posted.
        createOrderRequest.setCreateDate(secureEncodeBody);
        createOrderRequest.setSecureCode(DeviceUtils.sha256Hex(signature));
        // Both logged lines show the same digest; neither changes what is sent.
        PaymentLogger.log(TAG, Log.DEBUG, "----inquireRequest: " + DeviceUtils.sha256Hex(signature));
        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + DeviceUtils.sha256Hex(signature));
        try {
            // Uses the default client settings, with no explicit timeouts, like every other method
            // except searchFlight.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payments.example/rest/flights_service/v1.0.6/create_order");
            PaymentLogger.log(TAG, Log.DEBUG, "------API" + "https://api.payments.example/rest/flights_service/v1.0.6/create_order");
            String json = null;
            ObjectMapper mapper = new ObjectMapper(null, null, null);
            ObjectWriter serializer = mapper.writer().withDefaultPrettyPrinter();
            try {
                // The request is serialized with the new create date and secure code already in
                // place.
                json = serializer.writeValueAsString(createOrderRequest);
            } catch (IOException je) {
                PaymentLogger.log(TAG, Log.DEBUG, "------EX" + je.getMessage());
            }

            json = json.toString();
            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + json);
            // Encodes the body as UTF-8. A character such as "ệ" becomes its three-byte UTF-8
            // sequence, which the one-argument StringEntity used elsewhere does not guarantee.
            StringEntity entity = new StringEntity(json, "UTF-8");
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "application/json");
            // Declares the charset alongside the media type, so the server can decode the UTF-8
            // body produced above.
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Blocks until the response arrives; network failures go to the catch below and leave
            // result as "".
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Any exception is logged and "" is returned, because result has not been assigned yet
            // at the point where the failure can occur.
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream" + e.getMessage());
        }
        return result;
    }

    /**
     * A fixed JSON text shaped like a search response: responseCode, description and tranDateTime
     * at the top, a data object whose data array holds one result with outbound and inbound option
     * lists, each option carrying segments with departure, arrive, ticketClass, times and a prices
     * list, plus totalPrice and a priceDetail. Within each option, priceDetail repeats the figures
     * of the first prices entry except for id and totalTaxPrice, which is 0 in priceDetail. In the
     * first outbound option, for example, both totalPrice values are 5928500. Being a public
     * constant, it can be parsed without any network call.
     */
    public static final String result = "{\n" +
            "    \"responseCode\": \"101\",\n" +
            "    \"description\": \"Transaction done\",\n" +
            "    \"tranDateTime\": \"20180313074731\",\n" +
            "    \"data\": {\n" +
            "        \"error\": null,\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"ruleCombine\": {},\n" +
            "                \"outbound\": [\n" +
            "                    {\n" +
            "                        \"id\": 13345026,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"V_SBoss\",\n" +
            "                                \"departureTime\": \"2018-03-13T12:10:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060553,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T13:25:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ511\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 5928500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060552,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 5928500,\n" +
            "                            \"ticketClass\": \"V_SBoss\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 2250000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 2250000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345027,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"V_SBoss\",\n" +
            "                                \"departureTime\": \"2018-03-13T15:15:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060555,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T16:30:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ513\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 5928500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060554,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 5928500,\n" +
            "                            \"ticketClass\": \"V_SBoss\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 2250000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 2250000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345028,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"M_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T16:05:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060557,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 3310500,\n" +
            "                                        \"ticketClass\": \"M_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 1060000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 1060000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060558,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T17:20:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ517\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 3310500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060556,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 3310500,\n" +
            "                            \"ticketClass\": \"M_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 1060000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 1060000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345029,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"N_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T17:15:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060560,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 3596500,\n" +
            "                                        \"ticketClass\": \"N_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 1190000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 1190000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060561,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T18:30:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ519\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 3596500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060559,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 3596500,\n" +
            "                            \"ticketClass\": \"N_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 1190000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 1190000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345030,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"H_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T22:10:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060563,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2628500,\n" +
            "                                        \"ticketClass\": \"H_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 750000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 750000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060564,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T23:25:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ505\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 2628500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060562,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 2628500,\n" +
            "                            \"ticketClass\": \"H_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 750000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 750000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345031,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"H_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T22:25:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060566,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2628500,\n" +
            "                                        \"ticketClass\": \"H_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 750000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 750000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060567,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T23:40:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ525\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 2628500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060565,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 2628500,\n" +
            "                            \"ticketClass\": \"H_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 750000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 750000\n" +
            "                        }\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"inbound\": [\n" +
            "                    {\n" +
            "                        \"id\": 13345032,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T10:55:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060569,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060570,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T12:10:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ510\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060568,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345033,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T12:20:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060572,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060573,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T13:35:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ512\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060571,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345034,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T14:00:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060575,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060576,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T15:15:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ514\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060574,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345035,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T17:05:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060578,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060579,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T18:20:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ516\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060577,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345036,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"J_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T17:55:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060581,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2034500,\n" +
            "                                        \"ticketClass\": \"J_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 480000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 480000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060582,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2034500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 480000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 480000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T19:10:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ518\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 2034500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060580,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 2034500,\n" +
            "                            \"ticketClass\": \"J_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 480000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 480000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345037,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"Z_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-14T00:00:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060584,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1416300,\n" +
            "                                        \"ticketClass\": \"Z_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 199000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 199000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060585,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1416300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 199000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 199000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-14T01:15:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ9506\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1416300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060583,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1416300,\n" +
            "                            \"ticketClass\": \"Z_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 199000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 199000\n" +
            "                        }\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"sourcePrice\": \"VJ\",\n" +
            "                \"maxTransit\": 0,\n" +
            "                \"departure\": {\n" +
            "                    \"cityCode\": \"HAN\",\n" +
            "                    \"countryCode\": \"VN\",\n" +
            "                    \"countryName\": \"\",\n" +
            "                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                    \"airportCode\": \"HAN\",\n" +
            "                    \"airportName\": \"Noibai\"\n" +
            "                },\n" +
            "                \"arrival\": {\n" +
            "                    \"cityCode\": \"DAD\",\n" +
            "                    \"countryCode\": \"VN\",\n" +
            "                    \"countryName\": \"\",\n" +
            "                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                    \"airportCode\": \"DAD\",\n" +
            "                    \"airportName\": \"Da Nang\"\n" +
            "                },\n" +
            "                \"listPriceDayOutbound\": [],\n" +
            "                \"listPriceDayInbound\": []\n" +
            "            }\n" +
            "        ],\n" +
            "        \"errorCode\": \"0\",\n" +
            "        \"isError\": false\n" +
            "    },\n" +
            "    \"secureCode\": \"508a202ddaf9efaadf98f8fca9b39a12a91271d8ca1fea593d03cb56c7a91e29\"\n" +
            "}";

    /**
     * Reads the whole stream into one string. It decodes bytes as UTF-8 whatever charset the
     * response declares, joins the lines with nothing between them, and closes the stream when it
     * reaches the end. An IOException from reading goes to the caller, and in every network method
     * here that lands in the catch that returns "".
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        // The stream is decoded as UTF-8 explicitly, so multi-byte characters in the response come
        // out correctly whatever the platform's default charset is.
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream, "UTF-8"));
        String line = "";
        String result = "";
        // readLine strips line terminators and the loop appends lines with no separator, so "{\n
        // \"a\": 1\n}" becomes "{  \"a\": 1}". JSON still parses after this, but line breaks
        // inside the body are lost. An empty stream gives "".
        while ((line = bufferedReader.readLine()) != null)
            result = result + line;

        // The raw stream is closed only after the loop ends normally. The reader that wraps it is
        // not closed separately; closing the underlying stream releases the response content.
        inputStream.close();
        return result;
    }

    /**
     * Returns three regions, each paired with its destinations, for a destination picker. Each
     * Pair holds the region title as first and the list as second, in the order North, South,
     * Central. Every call builds new objects and the lists are ArrayList copies, so a caller may
     * add, remove or reorder entries without affecting later calls. Nothing here touches the
     * network or the database.
     */
    public static List<Pair<String, List<SearchFlightDestination>>> getListFlightDestination() {
        // Region titles by position: index 0 North, 1 South, 2 Central. The loop below pairs
        // title[i] with listAllDestiation.get(i), so this order must stay in step with the
        // explicit indices used when filling listAllDestiation.
        String[] title = new String[]{
                "Miền Bắc",
                "Miền Nam",
                "Miền Trung"
        };
        // Result list: one Pair per region, in title order.
        List<Pair<String, List<SearchFlightDestination>>> listDestination = new ArrayList<>();
        // Destination lists indexed the same way as title; filled at fixed indices below.
        List<List<SearchFlightDestination>> listAllDestiation = new ArrayList<>();

        // North group of four. The array length must equal the number of assignments, because an
        // unassigned slot stays null and would show up as a null entry in the copied list.
        SearchFlightDestination[] destinationsNorth = new SearchFlightDestination[4];
        // Each destination is built from a display name and a three-letter code string, here
        // "HAN".
        destinationsNorth[0] = new SearchFlightDestination("Hà Nội", "HAN");
        destinationsNorth[1] = new SearchFlightDestination("Hải Phòng", "HPH");
        destinationsNorth[2] = new SearchFlightDestination("Điện Biên", "DIN");
        destinationsNorth[3] = new SearchFlightDestination("Thanh Hóa", "THD");

        // Arrays.asList gives a fixed-size view backed by the array; copying it into an ArrayList
        // on the next line makes the list resizable and detached from the array.
        List<SearchFlightDestination> listDesNorth = Arrays.asList(destinationsNorth);
        List<SearchFlightDestination> arrDesNorth = new ArrayList<>(listDesNorth);

        // Central group of six. It is built before the south group, but it is placed at index 2,
        // after the south list, to match the title order.
        SearchFlightDestination[] destinationsCentral = new SearchFlightDestination[6];
        destinationsCentral[0] = new SearchFlightDestination("Vinh", "VII");
        destinationsCentral[1] = new SearchFlightDestination("Huế", "HUI");
        destinationsCentral[2] = new SearchFlightDestination("Đồng Hới", "VDH");
        destinationsCentral[3] = new SearchFlightDestination("Đà Nẵng", "DAD");
        destinationsCentral[4] = new SearchFlightDestination("Pleiku", "PXU");
        destinationsCentral[5] = new SearchFlightDestination("Tuy Hòa", "TBB");

        // Same view-then-copy step as for the north list, so the central list can be modified by
        // callers.
        List<SearchFlightDestination> listDesCentral = Arrays.asList(destinationsCentral);
        List<SearchFlightDestination> arrDesCentral = new ArrayList<>(listDesCentral);

        // South group of eleven entries, indices 0 to 10; the same rule applies that the array
        // size must match the assignments.
        SearchFlightDestination[] acSouth = new SearchFlightDestination[11];
        acSouth[0] = new SearchFlightDestination("Hồ Chí Minh", "SGN");
        acSouth[1] = new SearchFlightDestination("Nha Trang", "CXR");
        acSouth[2] = new SearchFlightDestination("Đà Lạt", "DLI");
        acSouth[3] = new SearchFlightDestination("Phú Quốc", "PQC");
        acSouth[4] = new SearchFlightDestination("Tam Kỳ", "VCL");
        acSouth[5] = new SearchFlightDestination("Qui Nhơn", "UIH");
        acSouth[6] = new SearchFlightDestination("Cần Thơ", "VCA");
        acSouth[7] = new SearchFlightDestination("Côn Đảo", "VCS");
        acSouth[8] = new SearchFlightDestination("Ban Mê Thuột", "BMV");
        acSouth[9] = new SearchFlightDestination("Rạch Giá", "VKG");
        acSouth[10] = new SearchFlightDestination("Cà Mau", "CAH");

        // The view-then-copy step again: the array is wrapped, then copied into a mutable
        // ArrayList.
        List<SearchFlightDestination> listDesSouth = Arrays.asList(acSouth);
        List<SearchFlightDestination> arrDesSouth = new ArrayList<>(listDesSouth);

        // The explicit indices fix the order North, South, Central. Since each add goes at the
        // current end, the result equals plain appends, but the numbers document the match with
        // title.
        listAllDestiation.add(0, arrDesNorth);
        listAllDestiation.add(1, arrDesSouth);
        listAllDestiation.add(2, arrDesCentral);

        // The bound 3 is tied to the number of titles and lists. Adding a region means extending
        // title and listAllDestiation together and raising this bound, or get(i) or title[i] will
        // fail.
        for (int i = 0; i < 3; ++i) {
            String t = title[i];
            List<SearchFlightDestination> dess = listAllDestiation.get(i);
            // An android.util.Pair with the title as first and the destination list as second; the
            // list object is shared, not copied again.
            Pair<String, List<SearchFlightDestination>> p = new Pair<>(
                    t,
                    dess);
            listDestination.add(p);
        }
        // Always three pairs, never null or empty.
        return listDestination;
    }

    /**
     * Requests additional ticket-issuing information for one booking. Its signature inserts the
     * booking code between the service code and the create date, so the secure code is tied to
     * that booking. The body is sent as UTF-8 with a matching Content-type header. Logging goes
     * straight to Android's Log rather than PaymentLogger. The return forms match the other calls:
     * "", "Did not work!" or the response body.
     */
    public static String getAddInfoTicket(GetAddInfoIssueTicketFlyNowRequest getAddInfoIssueTicketFlyNowRequest) {
        String dateString = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
        String result = "";
        // Compacted creation time, for example "12-34 56:78" becomes "12345678"; it is used for
        // both the signature and the request field.
        String createDateStr = dateString.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // Signature order: action, version, partnerId, serviceCode, bookingCode, create date, key,
        // joined with "|".
        StringBuilder builder = new StringBuilder();
        builder.append(getAddInfoIssueTicketFlyNowRequest.getAction());
        builder.append("|");
        builder.append(getAddInfoIssueTicketFlyNowRequest.getVersion());
        builder.append("|");
        builder.append(getAddInfoIssueTicketFlyNowRequest.getPartnerId());
        builder.append("|");
        builder.append(getAddInfoIssueTicketFlyNowRequest.getServiceCode());
        builder.append("|");
        // The booking code is hashed here. With bookingCode "BK1" and the sample values used
        // above, the text reads "A|1|P|S|BK1|12345678|" plus the key. A null booking code becomes
        // "null" in the text.
        builder.append(getAddInfoIssueTicketFlyNowRequest.getBookingCode());
        builder.append("|");
        builder.append(createDateStr);
        builder.append("|");
        // Holds the key only until it is appended; the reassignment two lines later makes it the
        // full joined text that gets hashed.
        String signature = new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        builder.append(signature);
        signature = builder.toString();
        // Set before serialization so the JSON carries the same create date and digest.
        getAddInfoIssueTicketFlyNowRequest.setCreateDate(createDateStr);
        getAddInfoIssueTicketFlyNowRequest.setSecureCode(DeviceUtils.sha256Hex(signature));
        // Logs the digest directly through Log.e, using the text as the tag; this has no effect on
        // the request.
        Log.e("----inquireRequest: ", DeviceUtils.sha256Hex(signature));
        Log.e("----Sercure code: ", DeviceUtils.sha256Hex(signature));
        try {
            // Default client with no explicit timeouts.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payments.example/rest/flights_service/v1.0.6/get_add_info_issue_ticket");
            Log.e("------API", "https://api.payments.example/rest/flights_service/v1.0.6/get_add_info_issue_ticket");
            String json = null;
            ObjectMapper mapper = new ObjectMapper(null, null, null);
            ObjectWriter serializer = mapper.writer().withDefaultPrettyPrinter();
            try {
                // Serializes the request, with its new create date and secure code, into indented
                // JSON.
                json = serializer.writeValueAsString(getAddInfoIssueTicketFlyNowRequest);
            } catch (IOException je) {
                Log.e("------EX", je.getMessage());
            }

            // Returns the same string; the body is not altered before sending.
            json = json.toString();
            Log.e("FLYDEV", "====JSON: " + json);
            // UTF-8 body encoding, matching the charset declared in the Content-type header below.
            StringEntity entity = new StringEntity(json, "UTF-8");
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Blocks until the service answers; failures are caught below.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", so the log call
            // always receives a message; result stays "".
            Log.e("InputStream", String.valueOf(e.getMessage()));
        }
        return result;
    }

    /**
     * Issues a ticket for a held booking. This is the longest signature here: after the service
     * code come transactionId, partnerTransId, holdId and additionalInfo, then the create date and
     * the key. Changing any one of those four values changes the secure code. The body is sent as
     * UTF-8, and the method returns "", "Did not work!" or the response body, like the other
     * calls.
     */
    public static String issueTicket(IssueTicketFlyNowRequest issueTicketFlyNowRequest) {
        String dateString = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
        String result = "";
        // Compacted creation time; the one value here is both hashed and stored on the request.
        String createDateStr = dateString.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // The builder appends eight fields and the key, each followed by "|" except the key at the
        // end.
        StringBuilder builder = new StringBuilder();
        builder.append(issueTicketFlyNowRequest.getAction());
        builder.append("|");
        builder.append(issueTicketFlyNowRequest.getVersion());
        builder.append("|");
        builder.append(issueTicketFlyNowRequest.getPartnerId());
        builder.append("|");
        builder.append(issueTicketFlyNowRequest.getServiceCode());
        builder.append("|");
        // Transaction id comes first among the booking identifiers. Example text with
        // transactionId "T", partnerTransId "PT", holdId "H" and additionalInfo "X":
        // "A|1|P|S|T|PT|H|X|12345678|" plus the key.
        builder.append(issueTicketFlyNowRequest.getTransactionId());
        builder.append("|");
        builder.append(issueTicketFlyNowRequest.getPartnerTransId());
        builder.append("|");
        builder.append(issueTicketFlyNowRequest.getHoldId());
        builder.append("|");
        // additionalInfo is appended through its string form; a null value is written as "null",
        // so the hash still covers a placeholder for this position.
        builder.append(issueTicketFlyNowRequest.getAdditionalInfo());
        builder.append("|");
        builder.append(createDateStr);
        builder.append("|");
        // Holds only the key until the reassignment that makes it the whole joined text.
        String signature = new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        builder.append(signature);
        signature = builder.toString();
        // Create date and secure code are stored before serialization, so both reach the body.
        issueTicketFlyNowRequest.setCreateDate(createDateStr);
        issueTicketFlyNowRequest.setSecureCode(DeviceUtils.sha256Hex(signature));
        // Logs the digest with the message text as the tag; the value is recomputed on each log
        // call.
        Log.e("----inquireRequest: ", DeviceUtils.sha256Hex(signature));
        Log.e("----Sercure code: ", DeviceUtils.sha256Hex(signature));
        try {
            // Default client, no explicit timeouts.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payments.example/rest/flights_service/v1.0.6/issue_ticket");
            Log.e("------API", "https://api.payments.example/rest/flights_service/v1.0.6/issue_ticket");
            String json = null;
            ObjectMapper mapper = new ObjectMapper(null, null, null);
            ObjectWriter serializer = mapper.writer().withDefaultPrettyPrinter();
            try {
                // The request is serialized after signing, so the posted JSON contains the secure
                // code computed above.
                json = serializer.writeValueAsString(issueTicketFlyNowRequest);
            } catch (IOException je) {
                Log.e("------EX", je.getMessage());
            }

            json = json.toString();
            Log.e("FLYDEV", "====JSON: " + json);
            // UTF-8 encoding, declared again in the Content-type header two lines below.
            StringEntity entity = new StringEntity(json, "UTF-8");
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Blocking call; IO failures, unknown hosts and protocol errors all end in the catch
            // below.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Logs the message, or "null" when the exception has no message, and leaves result as
            // "".
            Log.e("InputStream", String.valueOf(e.getMessage()));
        }
        return result;
    }

    /**
     * Asks the service for the status of a booking. It is the only call here that posts under a
     * different version path. Its signature carries transactionId and holdId but not
     * partnerTransId. The body is sent with the library's default charset, as in searchFlight. The
     * method returns "", "Did not work!" or the response body.
     */
    public static String getBookingStatus(GetBookingStatusRequest getBookingStatusRequest) {
        String dateString = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
        String result = "";
        // Compacted creation time, as in the other methods.
        String createDateStr = dateString.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // Joined in the order
        // action|version|partnerId|serviceCode|transactionId|holdId|createDate|key. Example:
        // "A|1|P|S|T|H|12345678|" followed by the key. Null values appear as "null".
        String signature = getBookingStatusRequest.getAction()
                + "|" + getBookingStatusRequest.getVersion()
                + "|" + getBookingStatusRequest.getPartnerId()
                + "|" + getBookingStatusRequest.getServiceCode()
                + "|" + getBookingStatusRequest.getTransactionId()
                + "|" + getBookingStatusRequest.getHoldId()
                + "|" + createDateStr
                + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // Stored before serialization so the posted JSON carries the hashed date and the digest.
        getBookingStatusRequest.setCreateDate(createDateStr);
        getBookingStatusRequest.setSecureCode(DeviceUtils.sha256Hex(signature));
        Log.e("----inquireRequest: ", DeviceUtils.sha256Hex(signature));
        Log.e("----Sercure code: ", DeviceUtils.sha256Hex(signature));
        try {
            // Default client with no explicit timeouts.
            HttpClient httpClient = new DefaultHttpClient();
            // The only endpoint here whose versioned path differs from that of the search, add-on,
            // order and ticket calls.
            HttpPost httpPost = new HttpPost("https://api.payments.example/rest/flights_service/v1.0.7/get_booking_status");
            Log.e("------API", "https://api.payments.example/rest/flights_service/v1.0.7/get_booking_status");
            String json = null;
            ObjectMapper mapper = new ObjectMapper(null, null, null);
            ObjectWriter serializer = mapper.writer().withDefaultPrettyPrinter();
            try {
                // The request, with its new create date and secure code, is written out as
                // indented JSON.
                json = serializer.writeValueAsString(getBookingStatusRequest);
            } catch (IOException je) {
                Log.e("------EX", je.getMessage());
            }

            json = json.toString();
            Log.e("FLYDEV", "====JSON: " + json);
            // One-argument constructor, so the default charset applies and the Content-type header
            // below declares no charset.
            StringEntity entity = new StringEntity(json);
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Blocks until the service answers or the connection fails.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // The failure is logged and "" is returned.
            Log.e("InputStream", String.valueOf(e.getMessage()));
        }
        return result;
    }

    /**
     * Reads every stored ticket whose _bookingCode equals code, newest _id first, keeping outbound
     * and inbound JSON, booking code, departure and arrival times, and the saved search and
     * create-order JSON on each AirTicket. It returns an empty list when no row matches and null
     * when anything throws, so callers must treat null and empty differently. A new helper is
     * created on each call and the database is closed before returning on the normal path.
     */
    public static List<AirTicket> getAirTicketByCode(Context context, String code) {
        SQLiteDatabase db;
        // Helper created per call; the database is opened below and closed at the end of the
        // successful path.
        FenbeNoDbHelper helper = new FenbeNoDbHelper(context);
        List<AirTicket> ticketList = new ArrayList<>();
        try {
            // A read-only query, so a readable handle is enough.
            db = helper.getReadableDatabase();
            // The selection uses a bound "?" argument, so the booking code is passed as a value
            // and not spliced into SQL; quotes in it need no escaping. The column array fixes the
            // indices read below: 0 _id, 1 _holdId, 2 _outBound, 3 _inBound, 4 _transactionId, 5
            // _bookingCode, 6 _departTime, 7 _arrivalTime, 8 _isRoundTrip, 9 _sumAmount, 10
            // _searchFlyRequest, 11 _createOrderRequest, 12 _fromWeight, 13 _toWeight, 14 _time.
            // Rows are ordered by _id descending.
            Cursor cur = db.query("Airticket",
                    new String[]{"_id", "_holdId", "_outBound", "_inBound",
                            "_transactionId", "_bookingCode", "_departTime", "_arrivalTime",
                            "_isRoundTrip", "_sumAmount", "_searchFlyRequest", "_createOrderRequest",
                            "_fromWeight", "_toWeight", "_time"}, "_bookingCode = ?",
                    new String[]{code}, null, null, "_id desc");
            // Logs how many rows matched before any are read.
            PaymentLogger.debug(FenbeNoDbHelper.tag, Log.DEBUG, "===SQL:count " + cur.getCount());
            // moveToFirst is false for an empty result, so zero matches leave ticketList empty
            // rather than null.
            if (cur.moveToFirst()) {
                do {
                    // One AirTicket per row. The _id column is still parsed with Integer.parseInt;
                    // a value that is not a decimal integer throws NumberFormatException, which
                    // discards every row read so far and makes the method return null.
                    AirTicket ticket = new AirTicket();
                    // every column is read, but only some of them are kept on the ticket
                    Integer.parseInt(cur.getString(0));
                    cur.getString(1);
                    // Column 2 is stored as outboundJson and column 3 as inboundJson; they are
                    // copied as text, not parsed.
                    ticket.outboundJson = cur.getString(2);
                    ticket.inboundJson = cur.getString(3);
                    cur.getString(4);
                    // Column 5, the booking code, becomes the ticket's code; it equals the
                    // argument, because of the selection.
                    ticket.code = cur.getString(5);
                    ticket.departTime = cur.getString(6);
                    // The arrival time column, index 7, is stored in returnTime.
                    ticket.returnTime = cur.getString(7);
                    cur.getInt(8);
                    cur.getLong(9);
                    // Columns 10 and 11 hold the saved search and create-order JSON, copied as
                    // text onto the ticket.
                    ticket.searchRequestJson = cur.getString(10);
                    ticket.createOrderJson = cur.getString(11);
                    cur.getLong(12);
                    cur.getLong(13);
                    cur.getString(14);
                    // Rows are appended in cursor order, so the list keeps the _id-descending
                    // order of the query.
                    ticketList.add(ticket);
                } while (cur.moveToNext());
            }
            // Reached only when the loop finishes; both the cursor and the database are closed
            // before returning.
            cur.close();
            db.close();
        } catch (Exception e) {
            // Any failure while opening, querying or reading replaces the list with null, so a
            // caller sees null rather than partial results.
            ticketList = null;
        }
        // Logs the list's toString, which shows "null" after a failure.
        Log.e("flydev", "===========: " + ticketList);
        return ticketList;
    }

    /**
     * Returns stored tickets whose _time falls within the last day, newest _id first, with the
     * same fields kept as in getAirTicketByCode. It returns an empty list when no row qualifies
     * and null on any failure. The cutoff is computed by SQLite at query time, so it follows the
     * device clock.
     */
    public static List<AirTicket> getAllAirTicket24h(Context context) {
        SQLiteDatabase db;
        // Helper created per call; the database is opened and closed within this method on the
        // normal path.
        FenbeNoDbHelper helper = new FenbeNoDbHelper(context);
        List<AirTicket> ticketList = new ArrayList<>();
        try {
            db = helper.getReadableDatabase();
            // strftime('%s', 'now', '-1 day') gives Unix time in seconds, 86400 seconds before
            // now; rows whose _time is at least that value are returned. For example, if now is
            // 1000000 seconds the cutoff is 913600, so a row with _time 950000 is included and one
            // with 900000 is not. This only works if _time is stored in seconds. Column indices
            // match those in getAirTicketByCode.
            Cursor cur = db.query("Airticket",
                    new String[]{"_id", "_holdId", "_outBound", "_inBound",
                            "_transactionId", "_bookingCode", "_departTime", "_arrivalTime",
                            "_isRoundTrip", "_sumAmount", "_searchFlyRequest", "_createOrderRequest",
                            "_fromWeight", "_toWeight", "_time"}, "_time >= strftime('%s', 'now', '-1 day') ",
                    null, null, null, "_id desc");
            // Logs the number of rows inside the window.
            PaymentLogger.debug(FenbeNoDbHelper.tag, Log.DEBUG, "===SQL:count " + cur.getCount());
            // An empty window leaves the list empty, not null.
            if (cur.moveToFirst()) {
                do {
                    // Same row mapping as getAirTicketByCode; an _id that is not a decimal integer
                    // makes parseInt throw, and the whole result becomes null.
                    AirTicket ticket = new AirTicket();
                    // every column is read, but only some of them are kept on the ticket
                    Integer.parseInt(cur.getString(0));
                    cur.getString(1);
                    // Outbound and inbound JSON are kept as raw text.
                    ticket.outboundJson = cur.getString(2);
                    ticket.inboundJson = cur.getString(3);
                    cur.getString(4);
                    ticket.code = cur.getString(5);
                    ticket.departTime = cur.getString(6);
                    // The arrival time column is kept in returnTime.
                    ticket.returnTime = cur.getString(7);
                    cur.getInt(8);
                    cur.getLong(9);
                    // Saved search and create-order JSON are copied from columns 10 and 11.
                    ticket.searchRequestJson = cur.getString(10);
                    ticket.createOrderJson = cur.getString(11);
                    cur.getLong(12);
                    cur.getLong(13);
                    cur.getString(14);
                    // Appended in cursor order, newest _id first.
                    ticketList.add(ticket);
                } while (cur.moveToNext());
            }
            // Cursor and database are closed only on this normal path.
            cur.close();
            db.close();
        } catch (Exception e) {
            // A failure anywhere discards partial results and returns null.
            ticketList = null;
        }
        // Logs the list, or "null" after a failure.
        Log.e("flydev", "===========: " + ticketList);
        return ticketList;
    }

    /**
     * Deletes every stored ticket row whose _bookingCode equals bookingCode and returns how many
     * rows were removed. It returns 0 when none match and -1 when anything throws, so a negative
     * value means failure rather than "nothing to delete".
     */
    public static int deleteAirTicketByCode(Context context, String bookingCode) {
        // -1 marks failure. It survives only if the delete never completes, because a successful
        // delete overwrites it with a count of 0 or more.
        int count = -1;
        SQLiteDatabase db;
        FenbeNoDbHelper helper = new FenbeNoDbHelper(context);
        try {
            // The delete goes through the handle from getReadableDatabase. SQLiteOpenHelper
            // normally returns a writable database here, but if the database can only be opened
            // read-only, the delete throws and the method returns -1.
            db = helper.getReadableDatabase();
            // The bound argument keeps the booking code out of the SQL text. With two rows
            // matching, delete returns 2; with none, it returns 0.
            count = db.delete("Airticket",
                    "_bookingCode = ?",
                    new String[]{bookingCode});
            // Logs the number of rows removed.
            PaymentLogger.debug(FenbeNoDbHelper.tag, Log.DEBUG, "===SQL:count " + count);
            // The database is closed only on the successful path.
            db.close();
        } catch (Exception e) {
            // Resets to the failure marker in case the exception came after a count was assigned.
            count = -1;
        }
        // Logs the final value: a row count, or -1.
        Log.e("flydev", "===========: " + count);
        return count;
    }
}
