/*
 * Once the capture session is configured, stores it on the owner and starts a repeating preview
 * request. The request targets the surface view and the analysis image reader, so each preview
 * frame also reaches that reader. Configuration failure is only logged.
 */
package app.face.capture;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.util.Log;

import androidx.annotation.NonNull;

public class SessionStateCallback extends CameraCaptureSession.StateCallback {
    public final CameraFragment2 owner;
    public final CameraDevice device;

    public SessionStateCallback(CameraFragment2 owner, CameraDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void onConfigureFailed(@NonNull CameraCaptureSession session) {
        RuntimeException error = new RuntimeException("Camera " + device.getId() + " session configuration failed");
        Log.e(owner.logTag, error.getMessage(), error);
    }

    @Override
    public void onConfigured(@NonNull CameraCaptureSession session) {
        owner.captureSession = session;
        try {
            // The request is built from owner.cameraDevice, not from the device field.
            owner.requestBuilder = owner.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Only non-access exceptions reach errorCallback, with an empty message.
            if (owner.errorCallback != null)
                owner.errorCallback.onError("");
        }

        // If creation threw, requestBuilder keeps its previous value; when that is null, no
        // preview starts.
        if (owner.requestBuilder != null) {
            owner.requestBuilder.addTarget(owner.cameraSurfaceView.getHolder().getSurface());
            owner.requestBuilder.addTarget(owner.analysisImageReader.getSurface());

            try {
                // The null callback means per-frame capture results are not observed.
                owner.captureSession.setRepeatingRequest(owner.requestBuilder.build(), null, owner.cameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                if (owner.errorCallback != null)
                    owner.errorCallback.onError("");
            }
        }
    }
}
