/*
 * Callback with two methods: one gets each frame's face status, the other gets capture state as
 * int codes.
 */
package app.face.capture.callback;

import ai.icenter.face3d.native_lib.Utils;

/**
 * Gets the face status of each analysed frame and the capture progress of the camera fragments.
 */
public interface CaptureListener {
    void onFaceResult(Utils.FaceStatus status);

    void onStateChanged(int state);
}
