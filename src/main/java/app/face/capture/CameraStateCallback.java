/*
 * Handles camera2 device state for CameraFragment2. On open it releases cameraLock, stores the
 * device and computes the preview, guide and face rects in analysis-frame coordinates. It also
 * builds a 320x240 YUV analysis reader wired to a PreviewImageListener and a 1280x720 JPEG reader.
 * It then starts a capture session over the surface view and both readers. On disconnect or error
 * it releases the lock, closes the device and logs the cause.
 */
package app.face.capture;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import app.face.util.CameraSize;
import app.face.util.ImageAnalyzer;
import app.util.PaymentHelper;

public class CameraStateCallback extends CameraDevice.StateCallback {
    public final CameraFragment2 owner;
    public final String cameraId;

    public CameraStateCallback(CameraFragment2 owner, String cameraId){
        super();
        this.owner = owner;
        this.cameraId = cameraId;
    }

    /** Called when the camera device is first opened */
    @Override
    public void onOpened(CameraDevice device) {
        Surface cameraSurface = null;
        Surface previewSurface = null;
        ImageAnalyzer msAnalyzer = null;

        // The permit is returned before any setup, so closeCamera is not left waiting even if a
        // later step fails or returns early.
        owner.cameraLock.release();
        owner.cameraDevice = device;
        owner.analysisImageReader = ImageReader.newInstance(320, 240,
                    ImageFormat.YUV_420_888, owner.analysisMaxImages);
        try {
            // Width of the visible preview area inside the 320x240 analysis frame
            int ovalWidth = (int) ((float) CameraSize.previewHeight / CameraSize.previewWidth * 240.0f);
            // When CameraSize.previewHeight is four thirds of previewWidth, the width is 4/3*240 =
            // 320, so previewRect spans the whole frame, (0,0)-(320,240). A shorter preview gives
            // a narrower rect centred horizontally.
            owner.previewRect = new Rect((320 - ovalWidth)/2, 0,
                    (ovalWidth + 320)/2, 240);
            // ovalWidth is reused for the guide box, 65% by 58% of previewRect (208x139 for the
            // full frame). faceRect is full width by 88% height (320x211).
            ovalWidth = (int) (owner.previewRect.width() * 0.65f);
            int ovalHeight = (int) (owner.previewRect.height() * 0.58f);
            int frameWidth = (int) (owner.previewRect.width() * 1.0f);
            int frameHeight = (int) (owner.previewRect.height() * 0.88f);

            // Both boxes are centred in previewRect; for the full frame the guide box is
            // (56,50)-(264,189) and the face box is (0,14)-(320,225).
            owner.guideRect = new Rect(owner.previewRect.left + (owner.previewRect.width() - ovalWidth)/2, owner.previewRect.top + (owner.previewRect.height() - ovalHeight)/2,
                    owner.previewRect.left + (ovalWidth + owner.previewRect.width())/2, owner.previewRect.top + (ovalHeight + owner.previewRect.height())/2);
            owner.faceRect = new Rect(owner.previewRect.left + (owner.previewRect.width() - frameWidth)/2, owner.previewRect.top + (owner.previewRect.height() - frameHeight)/2,
                    owner.previewRect.left + (frameWidth + owner.previewRect.width())/2, owner.previewRect.top + (frameHeight + owner.previewRect.height())/2);

        } catch (Exception e){
            // A failure here is only printed, and the rect fields keep whatever they held before.
            e.printStackTrace();
        }
        msAnalyzer = new ImageAnalyzer(owner.getContext());
        // Analysis frames are delivered on previewReaderHandler's thread rather than on the camera
        // thread.
        owner.analysisImageReader.setOnImageAvailableListener(new PreviewImageListener(owner, msAnalyzer), owner.previewReaderHandler);
        owner.previewImageReader = ImageReader.newInstance(1280, 720,
                ImageFormat.JPEG, owner.imageReaderMaxImages);
        final List<Surface> targets = new ArrayList<>();
        cameraSurface =  owner.cameraSurfaceView.getHolder().getSurface();
        previewSurface = owner.previewImageReader.getSurface();
        targets.add(cameraSurface);
        targets.add(previewSurface);
        targets.add(owner.analysisImageReader.getSurface());
        // If the surface view's surface is no longer valid, no session is created; the readers
        // stay allocated and the lock has already been released.
        if(!owner.cameraSurfaceView.getHolder().getSurface().isValid()){
            Log.e(owner.logTag, "surface is closed");
            return;
        }

        Handler sessionHandler = owner.cameraHandler;
        CameraDevice camera = owner.cameraDevice;
        try {
            // Session callbacks run on cameraHandler. A general exception also notifies
            // errorCallback with an empty message, while a CameraAccessException is only printed.
            camera.createCaptureSession(targets, new SessionStateCallback(owner, camera), sessionHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            if (owner.errorCallback != null) {
                owner.errorCallback.onError("");
            }
        }

    }

    /** Called when the camera device is no longer available for use */
    @Override
    public void onDisconnected(CameraDevice device) {
        owner.cameraLock.release();
        device.close();
        PaymentHelper.appendAndLog(PaymentHelper.newBuilderFrom("Camera "), cameraId, " has been disconnected", owner.logTag);
    }

    @Override
    public void onError(CameraDevice device, int error) {
        String errorMsg = "Unknown";
        // Codes other than the five listed keep the text "Unknown".
        switch (error){
            case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE:
                errorMsg = "Fatal (device)";
                break;
            case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED:
                errorMsg = "Device policy";
                break;
            case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE:
                errorMsg = "Camera in use";
                break;
            case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE:
                errorMsg = "Fatal (service)";
                break;
            case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE:
                errorMsg = "Maximum cameras in use";
                break;
        }
        owner.cameraLock.release();
        device.close();
        // The exception is built only to log a stack trace with the code and its text. It is not
        // thrown, and errorCallback is not called on this path.
        final Exception exc = new RuntimeException(PaymentHelper.newBuilderFrom("Camera ").append(cameraId).append(" error: (").append(error)
                .append(")").append(errorMsg).toString());
        Log.e(owner.logTag, exc.getMessage(), exc);
    }
}
