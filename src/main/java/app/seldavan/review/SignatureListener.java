package app.seldavan.review;

/**
 * Callbacks for the result of uploading the signature.
 */
public interface SignatureListener {
    /**
     * SignatureUploadErrorCallback calls onSignatureError on each matching fragment of the host
     * activity.
     */
    void onSignatureSaved();
    void onSignatureError(String message);
}
