/*
 * Single-method callback that delivers three file path strings together in one call.
 */
package app.face.capture.callback;

/**
 * Gets the saved near, far and 3D portrait paths; all three are null when capture ended without
 * them.
 */
public interface ResultCallback {
    void onResult(String nearPath, String farPath, String scan3dPath);
}
