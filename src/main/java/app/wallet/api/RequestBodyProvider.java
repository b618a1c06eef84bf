package app.wallet.api;

/**
 * Supplies the RequestBody to send, such as a MultipartBody, and its parts as an encoded query.
 */
public interface RequestBodyProvider {
    RequestBody getBody();

    String toEncodedQuery(RequestBody requestBody);
}
