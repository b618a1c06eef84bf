/*
 * Collects profile fields (phone, email, name, ID number, birth date, sex, address) with a request
 * date and turns them into a MultipartBody and an encoded query. getBody adds a random requestId.
 * toEncodedQuery reads the eight given keys back through PaymentHelper and appends requestId last.
 * Only the phone number is passed through DeviceUtils.urlEncode before it is stored.
 */
package app.controller;

import android.net.Uri;

import app.config.DeviceUtils;
import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

import java.util.UUID;

public class UpdateProfileRequest implements RequestBodyProvider {
    private final String phoneNumber;
    private final String email;
    private final String name;
    private final String identifyNumber;
    private final String dateOfBirth;
    private final String sex;
    private final String address;
    private final String requestDate;

    public UpdateProfileRequest(String phoneNumber, String email, String name, String identifyNumber, String dateOfBirth, String sex, String address, String requestDate) {
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.name = name;
        this.identifyNumber = identifyNumber;
        this.dateOfBirth = dateOfBirth;
        this.sex = sex;
        this.address = address;
        this.requestDate = requestDate;
    }

    /**
     * A new UUID per call gives each body its own requestId, so the query has to be built from the
     * body actually sent.
     */
    @Override
    public RequestBody getBody() {
        MultipartBody requestBody = new MultipartBody();
        // Concatenating with "" turns a null phone number into the four-character text "null", so
        // urlEncode never receives null. The other fields are stored exactly as given, null
        // included.
        requestBody.parts.put("phoneNumber", DeviceUtils.urlEncode(phoneNumber + "", "UTF-8"));
        requestBody.parts.put("email", email);
        requestBody.parts.put("name", name);
        requestBody.parts.put("identifyNumber", identifyNumber);
        requestBody.parts.put("dateOfBirth", dateOfBirth);
        requestBody.parts.put("sex", sex);
        requestBody.parts.put("address", address);
        requestBody.parts.put("requestDate", requestDate);
        requestBody.parts.put("requestId", UUID.randomUUID().toString());
        return requestBody;
    }

    /**
     * Expects the MultipartBody from getBody; a different RequestBody type fails the cast, and a
     * body without requestId throws NullPointerException at toString.
     */
    @Override
    public String toEncodedQuery(RequestBody requestBody) {
        Uri.Builder builder = new Uri.Builder();
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "phoneNumber", builder, "phoneNumber");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "email", builder, "email");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "name", builder, "name");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "identifyNumber", builder, "identifyNumber");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "dateOfBirth", builder, "dateOfBirth");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "sex", builder, "sex");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "address", builder, "address");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
        builder.appendQueryParameter("requestId", ((MultipartBody) requestBody).parts.get("requestId").toString());
        return builder.build().getEncodedQuery();
    }
}
