package app.face.capture;

import android.annotation.SuppressLint;
import android.hardware.camera2.CameraCharacteristics;

import java.util.concurrent.TimeUnit;

/**
 * Opens the camera specified by [cameraId].
 */
@SuppressLint("MissingPermission")
public class CameraOpener implements Runnable {
    /**
     * Opens the camera off the calling thread once cameraLock is held. That lock is not released
     * here unless opening the camera fails.
     */
    public final CameraFragment2 fragment;

    public CameraOpener(CameraFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean locked = false;
        try {
            // Rotation and mirror for analysis frames. zoom -1 flips x for the front lens through
            // postScale in PreviewImageListener.
            fragment.previewScale = fragment.cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            fragment.zoom = fragment.cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT ? -1f : 1f;
            // Waits at most 2500 ms. The timeout exception is caught below, so the camera simply
            // stays closed.
            if (!fragment.cameraLock.tryAcquire(2500L, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            locked = true;
            fragment.cameraManager.openCamera(fragment.cameraId, new CameraStateCallback(fragment, fragment.cameraId), fragment.cameraHandler);
        } catch (Exception e) {
            if (locked) fragment.cameraLock.release();
            e.printStackTrace();
        }
    }
}
