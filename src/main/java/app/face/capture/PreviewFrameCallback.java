/*
 * Analyses each legacy-Camera preview frame for the face-capture steps. The frame becomes a Bitmap
 * through a quality-50 JPEG, is rotated by owner.targetAngle, stretched horizontally by
 * owner.ratio and cropped according to owner.facing. The result goes to
 * Face3DWrapper.analyzeFrame. owner.state counts consecutive FIT results; on the UI thread, four
 * in a row start a TakePictureTask, while TIME_EXCEED ends the flow through
 * CameraFragment.notifyResult.
 */
package app.face.capture;

import ai.icenter.face3d.native_lib.Face3DWrapper;
import ai.icenter.face3d.native_lib.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class PreviewFrameCallback implements Camera.PreviewCallback {
    public final CameraFragment owner;

    public PreviewFrameCallback(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // Size and format are read from the parameters on every frame, so the buffer is read with
        // the current preview settings.
        Camera.Parameters cameraParams = camera.getParameters();
        int width = cameraParams.getPreviewSize().width;
        int height = cameraParams.getPreviewSize().height;
        Log.d(owner.tag, "onPreviewFrame: " + width + "x" + height);
        YuvImage yuvImage = new YuvImage(data, cameraParams.getPreviewFormat(),
                width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The round trip through JPEG turns the YUV buffer into a decodable Bitmap; despite its
        // name, rotatedBitmap is this decoded frame before any rotation.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 50, baos);
        byte[] rawImage = baos.toByteArray();
        Bitmap rotatedBitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);

        Matrix matrix = new Matrix();
        matrix.postRotate(owner.targetAngle);
        matrix.postScale(owner.ratio, 1.f);
        Bitmap adjustedBitmap = Bitmap.createBitmap(rotatedBitmap , 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);

        // Crop to the region of the current capture step
        Bitmap croppedBitmap;
        // ovalRect and frameRect are cut from the unrotated frame's coordinates, and the same
        // rotate-and-scale matrix is applied to the cut region. Steps other than 0 and 1 analyse
        // the whole adjusted frame.
        switch (owner.facing) {
            case 0:
                croppedBitmap = Bitmap.createBitmap(rotatedBitmap, owner.ovalRect.left, owner.ovalRect.top,
                        owner.ovalRect.width(), owner.ovalRect.height(), matrix, true);
                break;
            case 1:
                croppedBitmap = Bitmap.createBitmap(rotatedBitmap, owner.frameRect.left, owner.frameRect.top,
                        owner.frameRect.width(), owner.frameRect.height(), matrix, true);
                break;
            default:
                croppedBitmap = adjustedBitmap;
        }

        final Utils.FaceStatus result = Face3DWrapper.analyzeFrame(croppedBitmap);

        // Any result other than FIT resets the count, so it reaches 4 only after four FIT frames
        // in a row.
        if (result == Utils.FaceStatus.FIT) {
            owner.state++;
        } else {
            owner.state = 0;
        }

        owner.requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result == Utils.FaceStatus.TIME_EXCEED) {
                    CameraFragment.notifyResult(owner);
                    return;
                }
                if(owner.frameCallback != null){
                    owner.frameCallback.onFaceResult(result);
                }
                // Capture once enough consecutive frames fit
                if (owner.state >= 4) {
                    Face3DWrapper.notifyCapture(Face3DWrapper.nativeHandle);
                    owner.state = 0;
                    new Thread(new TakePictureTask(owner)).start();
                }
            }
        });
        // Both bitmaps are recycled right after analysis; in the default case they are the same
        // object.
        croppedBitmap.recycle();
        adjustedBitmap.recycle();
    }
}
