/*
 * Finishes one still capture: it pairs the capture result with the image that ImageQueueListener
 * queued, saves it, and then moves the capture stage forward. CaptureStarter creates the queue,
 * installs the listener and submits the request with this callback, so both sides share one queue.
 * The owner's distanceMode acts as the stage. In stage 1 a native 3D object is also exported. On
 * the UI thread, stage 0 moves to 1 and turns preview analysis back on, while stage 1 moves to 2,
 * closes the camera and delivers the result.
 */
package app.face.capture;

import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;

import imaging.util.ImageFileUtils;

public class CaptureResultCallback extends CameraCaptureSession.CaptureCallback {
    public final CameraFragment2 owner;
    public final ArrayBlockingQueue imageQueue;

    public CaptureResultCallback(CameraFragment2 owner, ArrayBlockingQueue imageQueue) {
        this.owner = owner;
        this.imageQueue = imageQueue;
    }

    @Override
    public void onCaptureCompleted(
            CameraCaptureSession session,
            CaptureRequest request,
            TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);

        // The sensor timestamp uses the same clock as Image.getTimestamp, so it identifies the
        // frame produced by this request.
        long timestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
        Log.d(owner.logTag, "Capture result received: " + timestamp);
        try {
            // Dequeue images while timestamps don't match
            Image image;
            while (true) {
                // take() blocks this callback's thread until the listener adds an image; if no
                // image ever arrives, this call does not return.
                image = (Image) imageQueue.take();
                // Below Android Q, or for DEPTH_JPEG images, the first image is accepted without
                // comparing timestamps; otherwise images with other timestamps are skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        || image.getFormat() == ImageFormat.DEPTH_JPEG
                        || image.getTimestamp() == timestamp)
                    break;
                Log.d(owner.logTag, "Matching image dequeued: " + image.getTimestamp());
            }

            // Unset the image reader listener
            owner.previewImageReader.setOnImageAvailableListener(null, null);

            // Clear the queue of images, if there are others
            while (imageQueue.size() > 0)
                ((Image) imageQueue.take()).close();

            // Compute EXIF orientation metadata
            int lensFacing = owner.cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            // previewScale holds the SENSOR_ORIENTATION degrees set by CameraOpener, and only a
            // front-facing lens counts as mirrored.
            boolean mirrored = (lensFacing == CameraCharacteristics.LENS_FACING_FRONT);
            int rotation = ImageFileUtils.computeJpegRotation((int) owner.previewScale, mirrored);

            // Save the captured image
            File output = CameraFragment2.saveImage(owner, image, rotation);
            // If saveImage returns null, no path is recorded, but the stage still advances below.
            if (output != null) {
                owner.capturedPaths.add(output.getAbsolutePath());
                Log.d(owner.logTag, "Image saved: " + output.getAbsolutePath());
            }
            // Only the second capture (stage 1) writes the native 3D model text to a "3dobj" file
            // next to the image.
            if (owner.distanceMode == 1) {
                String objStr = Face3DWrapper.export3DObject();
                File output3DObject = owner.createOutputFile("3dobj");
                // ok stays false if writing throws, so the 3D file path is not added; the stage
                // still advances.
                boolean ok = false;
                try {
                    FileWriter writer = new FileWriter(output3DObject);
                    writer.append(objStr);
                    writer.flush();
                    writer.close();
                    ok = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (ok) {
                    owner.capturedPaths.add(output3DObject.getAbsolutePath());
                    Log.d(owner.logTag, "3DObject saved: " + output3DObject.getAbsolutePath());
                }
            }
            owner.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stage 0 to 1: setting active lets PreviewImageListener analyse frames again,
                    // which leads to the second capture.
                    if (owner.distanceMode == 0) {
                        owner.distanceMode = 1;

                        // Notify UI state change
                        if (owner.captureListener != null)
                            owner.captureListener.onStateChanged(1);
                        owner.active = true;
                    } else if (owner.distanceMode == 1) {
                        // Stage 1 to 2: after a 1500 ms delay the camera is closed and the
                        // collected paths are delivered. Any other stage does nothing here.
                        owner.distanceMode = 2;
                        if (owner.captureListener != null)
                            owner.captureListener.onStateChanged(2);
                        owner.cameraSurfaceView.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        owner.closeCamera();
                                        CameraFragment2.deliverResult(owner);
                                    }
                                }, 1500L);
                    }
                }
            });
        } catch (InterruptedException e) {
            // If interrupted while waiting for an image, nothing is saved and the stage does not
            // advance.
            e.printStackTrace();
        }
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        super.onCaptureFailed(session, request, failure);
        // A failed capture is only logged. The queue listener stays installed and the stage does
        // not change.
        Log.d(owner.logTag, "onCaptureFailed");
    }
}
