package app.ekyc.listeners;

import android.content.Intent;

/**
 * Gets the data an identity verification screen returned with RESULT_OK; it may be null.
 */
public interface VerificationResultHandler {
    void handleResult(Intent data);
}
