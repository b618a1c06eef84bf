// Stands for CropImageView (com.theartofdev.edmodo:android-image-cropper, not served): shows an image and crops its centre to the set aspect ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {
    public enum CropShape {
        RECTANGLE, OVAL
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private Bitmap bitmap;
    private OnCropImageCompleteListener listener;
    /**
     * cropShape, autoZoom, multiTouch and maxZoom are stored but never read in this stub, whereas
     * in the library they shape the crop window and the user's zoom gestures.
     */
    private CropShape cropShape = CropShape.RECTANGLE;
    private int aspectX = 1;
    private int aspectY = 1;
    private int minWidth;
    private int minHeight;
    private boolean autoZoom = true;
    private boolean multiTouch = true;
    private int maxZoom = 4;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap loaded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // the image stays empty
            }
            Bitmap result = loaded;
            post(() -> {
                bitmap = result;
                setImageBitmap(result);
            });
        }).start();
    }

    public void setAutoZoomEnabled(boolean enabled) {
        autoZoom = enabled;
    }

    public void setMultiTouchEnabled(boolean enabled) {
        multiTouch = enabled;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinCropResultSize(int width, int height) {
        minWidth = width;
        minHeight = height;
    }

    /** Crops the largest centred window of the aspect ratio and hands it to the listener. */
    public void getCroppedImageAsync() {
        // This stub crops at once on the calling thread and always takes the largest centred
        // window; the library crops the window the user dragged, on a background task. Only the
        // listener call is posted.
        CropResult result;
        if (bitmap == null) {
            result = new CropResult(null, new IllegalStateException("no image"));
        } else {
            int w = bitmap.getWidth();
            int h = Math.min(bitmap.getHeight(), w * aspectY / aspectX);
            w = h * aspectX / aspectY;
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
            if (w < minWidth || h < minHeight) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(w, minWidth), Math.max(h, minHeight), true);
            }
            result = new CropResult(cropped, null);
        }
        if (listener != null) {
            CropResult r = result;
            post(() -> listener.onCropImageComplete(this, r));
        }
    }
}
