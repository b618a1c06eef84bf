/*
 * Moves each new still-capture frame from the image reader into the shared queue that
 * CaptureResultCallback reads.
 */
package app.face.capture;

import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;

/*
 * Listener to listen for capture preview image and push it to a queue
 */
public class ImageQueueListener implements ImageReader.OnImageAvailableListener {
    public final CameraFragment2 owner;
    public final ArrayBlockingQueue imageQueue;

    public ImageQueueListener(CameraFragment2 owner, ArrayBlockingQueue imageQueue) {
        this.owner = owner;
        this.imageQueue = imageQueue;
    }

    @Override
    public void onImageAvailable(ImageReader previewImageReader) {
        try {
            Image image = previewImageReader.acquireNextImage();
            if (image != null) {
                Log.d(owner.logTag, "Image available in queue: " + image.getTimestamp());
                // add() throws once the queue reaches its capacity of imageReaderMaxImages. The
                // catch below only prints the error.
                imageQueue.add(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
