package app.face.capture;

import ai.icenter.face3d.native_lib.Face3DWrapper;
import ai.icenter.face3d.native_lib.Utils;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.renderscript.Allocation;
import android.renderscript.Type;
import android.util.Log;

import java.nio.ByteBuffer;

import app.face.util.ImageAnalyzer;

/*
 * Listener to process preview image stream
 */
public class PreviewImageListener implements ImageReader.OnImageAvailableListener {
    /**
     * Per frame, this converts the cropped YUV image to ARGB, rotates and crops it, and runs
     * native face analysis. After 4 consecutive FIT results it starts a still capture.
     */
    public final CameraFragment2 owner;
    public final ImageAnalyzer buffers;

    public PreviewImageListener(CameraFragment2 owner, ImageAnalyzer buffers) {
        this.owner = owner;
        this.buffers = buffers;
    }

    @Override
    public void onImageAvailable(ImageReader previewImageReader) {
        // Step 1: Get input image and output bitmap
        Image image = previewImageReader.acquireLatestImage();
        // acquireLatestImage drops older frames. It returns null when no new frame is ready.
        if (image == null)
            return;
        final long timestamp = image.getTimestamp();
        Log.d(owner.logTag, "Preview image available: " + timestamp);
        // active is false while a result is pending on the UI thread or a capture is running. The
        // frame is still closed so the reader does not run out of buffers.
        if (!owner.active) {
            image.close();
            return;
        }
        image.setCropRect(owner.previewRect);
        // Sized from the crop rect seen first. Later crop changes do not resize it while it is
        // alive.
        if (owner.overlayBitmap == null || owner.overlayBitmap.isRecycled())
            owner.overlayBitmap = Bitmap.createBitmap(
                    image.getCropRect().width(),
                    image.getCropRect().height(),
                    Bitmap.Config.ARGB_8888
            );
        byte[] buffer = buffers.yuvBuffer;
        Bitmap overlayBitmap = owner.overlayBitmap;
        // Step 2
        // Allocate the YUV buffer only once
        if (buffer == null || buffer.length == 0) {
            // The camera3 HAL spec requires all YUV images to support the
            // same crop capabilities. Therefore it is only necessary to check
            // one crop rect when determining the buffer size
            buffers.yuvSize = image.getCropRect().width() * image.getCropRect().height();
            // YUV_420_888 is 12 bits per pixel. For example, a 640x480 crop gives 307200 Y bytes
            // and a 460800-byte buffer.
            int bufferLen = buffers.yuvSize * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;
            buffers.yuvBuffer = new byte[bufferLen];
        }

        buffer = buffers.yuvBuffer;
        Rect crop = image.getCropRect();
        Image.Plane[] planes = image.getPlanes();
        for (int planeIndex = 0; planeIndex < planes.length; planeIndex++) {
            // Specify the next sequential location in output buffer
            // everything is YUV
            int offset, rowStride, pixelStride, pixelWidth, planeMaxHeight;
            int cellIncr;
            // Output is NV21: Y packed from 0, then V at yuvSize and U at yuvSize+1, each
            // advancing by 2. This order must match setYuvFormat(NV21) below.
            if (planeIndex == 0) {
                offset = 0;
                cellIncr = 1;
            } else if (planeIndex == 1) {
                offset = buffers.yuvSize + 1;
                cellIncr = 2;
            } else if (planeIndex == 2) {
                offset = buffers.yuvSize;
                cellIncr = 2;
            } else {
                // default image is YUV so all planes are covered
                break;
            }

            // Extract a tightly packed plane of image data from a
            // single image plane
            ByteBuffer data = planes[planeIndex].getBuffer();
            rowStride = planes[planeIndex].getRowStride();
            pixelStride = planes[planeIndex].getPixelStride();
            // Chroma is subsampled by 2, so the crop is halved. For example, (0,0,640,480) becomes
            // (0,0,320,240).
            final Rect src = planeIndex == 0 ? crop :
                    new Rect(
                            crop.left / 2,
                            crop.top / 2,
                            crop.right / 2,
                            crop.bottom / 2
                    );
            pixelWidth = src.width();
            planeMaxHeight = src.height();

            // Bytes to read per row: the whole packed row, or up to the last sampled cell
            int rowLen;
            if (pixelStride == 1 && cellIncr == 1) {
                rowLen = pixelWidth;
            } else {
                // The last row of an interleaved plane can end right after its final sample. For
                // example, width 320 with pixelStride 2 reads 639 bytes, not 640.
                rowLen = (pixelWidth - 1) * pixelStride + 1;
            }
            // rowStride is always at least rowLen, so one row always fits.
            byte[] tempRow = new byte[planes[planeIndex].getRowStride()];

            // Extract image data cell by cell
            for (int i = 0; i < planeMaxHeight; i++) {
                int rowOffset = (src.top + i) * rowStride;
                // Byte offset of the crop's left edge in row (src.top + i).
                data.position(rowOffset + src.left * pixelStride);

                if (pixelStride == 1 && cellIncr == 1) {
                    // Easy case: tightly packed data so read it out in one copy
                    data.get(
                            buffers.yuvBuffer,                   // dest
                            offset,                         // destOffset
                            rowLen                          // count
                    );
                    offset += rowLen;
                } else {
                    // Extract cells one by one
                    data.get(
                            tempRow,                        // dest
                            0,                              // destOffset
                            rowLen                          // count
                    );
                    for (int cellOffset = 0;
                         cellOffset < pixelWidth;
                         cellOffset += 1) {
                        // Takes every pixelStride-th byte and writes every cellIncr-th output
                        // byte, interleaving V and U.
                        buffer[offset] = tempRow[cellOffset * pixelStride];
                        offset += cellIncr;
                    }
                }
            }
        }

        // Allocations are created once and stay tied to the first buffer length and the first
        // overlayBitmap.
        if (buffers.inputAllocation == null) {
            Type elementType = new Type.Builder(
                    buffers.renderScript,
                    android.renderscript.Element.YUV(buffers.renderScript))
                    .setYuvFormat(ImageFormat.NV21)
                    .create();
            buffers.inputAllocation = Allocation.createSized(
                    buffers.renderScript,
                    elementType.getElement(),
                    buffers.yuvBuffer.length
            );
        }
        if (buffers.outputAllocation == null) {
            buffers.outputAllocation = Allocation.createFromBitmap(buffers.renderScript, overlayBitmap);
        }
        buffers.inputAllocation.copyFrom(buffers.yuvBuffer);
        buffers.yuvToRgbScript.setInput(buffers.inputAllocation);
        buffers.yuvToRgbScript.forEach(buffers.outputAllocation);
        buffers.outputAllocation.copyTo(overlayBitmap);
        // Closed right after copying, so the reader buffer is returned before the slower analysis.
        image.close();

        // Step 3
        // Process input pixels and query for face analysis result
        // 1) Rotate and flip
        Matrix transformation = new Matrix();
        // Rotates by the sensor orientation, then mirrors x when zoom is -1.
        transformation.postRotate(owner.previewScale);
        transformation.postScale(owner.zoom, 1);
        Bitmap rotatedBitmap = Bitmap.createBitmap(
                overlayBitmap,
                0,
                0,
                overlayBitmap.getWidth(),
                overlayBitmap.getHeight(),
                transformation,
                true
        );
        Bitmap faceBitmap;
        // 2) Crop preview image
        // overlayBitmap matching guideRect or faceRect
        if (owner.distanceMode == 0) {
            // Crop rects are in unrotated overlayBitmap coordinates and must lie inside it, or
            // createBitmap throws.
            faceBitmap = Bitmap.createBitmap(
                    owner.overlayBitmap,
                    owner.guideRect.left,
                    owner.guideRect.top,
                    owner.guideRect.width(),
                    owner.guideRect.height(),
                    transformation,
                    true
            );
        } else if (owner.distanceMode == 1) {
            faceBitmap = Bitmap.createBitmap(
                    owner.overlayBitmap,
                    owner.faceRect.left,
                    owner.faceRect.top,
                    owner.faceRect.width(),
                    owner.faceRect.height(),
                    transformation,
                    true
            );
        } else {
            // In mode 2 the whole rotated frame is analysed, and faceBitmap is the same object as
            // rotatedBitmap.
            faceBitmap = rotatedBitmap;
        }

        // 3) Query
        Utils.FaceStatus result = Face3DWrapper.analyzeFrame(faceBitmap);

        // Step 4
        // Act according to result of analysis result
        // Stop processing preview images using owner.active
        // Get back to UI thread to capture when 4 consecutive FIT frames are applied
        if (result == Utils.FaceStatus.FIT)
            owner.pendingCount++;
        else
            owner.pendingCount = 0;
        // Counts consecutive FIT results. active is cleared before posting, so no frame is
        // analysed until the UI thread decides.
        owner.active = false;
        owner.requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // TIME_EXCEED finishes without capturing and leaves active false.
                if (result == Utils.FaceStatus.TIME_EXCEED) {
                    CameraFragment2.deliverResult(owner);
                } else {
                    if (owner.captureListener != null)
                        owner.captureListener.onFaceResult(result);
                    // At 4 FIT results in a row the count resets and a capture starts. active
                    // stays false until CaptureResultCallback sets it.
                    if (owner.pendingCount >= 4) {
                        Face3DWrapper.notifyCapture(Face3DWrapper.nativeHandle);
                        owner.pendingCount = 0;
                        // Runs on its own thread because CaptureStarter drains the reader and
                        // sends the capture request.
                        new Thread(new CaptureStarter(owner)).start();
                    } else {
                        owner.active = true;
                    }
                }
            }
        });
        // Recycle resources
        faceBitmap.recycle();
        // Safe to recycle here because the posted runnable uses only result, never the bitmaps.
        rotatedBitmap.recycle();
    }
}
