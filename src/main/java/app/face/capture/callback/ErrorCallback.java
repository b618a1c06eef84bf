/*
 * Single-method callback that reports a failure as a message string.
 */
package app.face.capture.callback;

/**
 * Told when the camera or the capture fails, so the host can start again.
 */
public interface ErrorCallback {
    void onError(String error);
}
