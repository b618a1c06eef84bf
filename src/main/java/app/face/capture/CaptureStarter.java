/*
 * Starts one still capture on a worker thread. It drains stale frames from the capture image
 * reader and installs an ImageQueueListener that feeds a fresh queue. It then submits a single
 * TEMPLATE_STILL_CAPTURE request whose CaptureResultCallback gets that same queue, so the callback
 * can match its frame by timestamp.
 */
package app.face.capture;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;

import java.util.concurrent.ArrayBlockingQueue;

public class CaptureStarter implements Runnable {
    public final CameraFragment2 fragment;

    public CaptureStarter(CameraFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Flush any images left in the image reader
        for (Image img = fragment.previewImageReader.acquireNextImage(); img != null; img = fragment.previewImageReader.acquireNextImage()) img.close();

        // Start a new image queue
        ArrayBlockingQueue imageQueue = new ArrayBlockingQueue<Image>(fragment.imageReaderMaxImages);
        // The listener is installed before the request is submitted, so the new frame cannot
        // arrive unqueued.
        fragment.previewImageReader.setOnImageAvailableListener(new ImageQueueListener(
                fragment,
                imageQueue), fragment.imageReaderHandler);

        // Create the [CaptureRequest] used to trigger a capture and start the capture itself
        try {
            final CaptureRequest.Builder captureBuilder =
                    fragment.captureSession.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // The reader surface is the only target, so the still frame reaches only the queue.
            captureBuilder.addTarget(fragment.previewImageReader.getSurface());
            fragment.captureSession.capture(captureBuilder.build(), new CaptureResultCallback(
                    fragment,
                    imageQueue
            ), fragment.cameraHandler);
        } catch (CameraAccessException e) {
            // On access failure nothing is captured and no callback will run.
            e.printStackTrace();
        }
    }
}
