package app.wallet.api;

/**
 * Supplies the RequestBody to send, such as a MultipartBody.
 */
public interface RequestBodyProvider {
    RequestBody getBody();
}
