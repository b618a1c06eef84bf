/*
 * Builds paths in the app's private files directory, saves bitmaps there as full-quality JPEG,
 * looks saved files up again, and works out rotation angles and matrices for captured images.
 */
package imaging.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Capture files of the eKYC screens, kept in the app's files directory, and their rotation. */
public class ImageFileUtils {
    /**
     * For example, name "front" with extension "jpg" gives <filesDir>/front.jpg, so the same name
     * always maps to the same file.
     */
    public static String getFilePath(Context context, String name, String extension) { return new File(context.getFilesDir(), name + "." + extension).getAbsolutePath(); }
    /**
     * Gives the same path as getFilePath; no subdirectory is added.
     */
    public static String getFilePathInDir(Context context, String name, String extension) { return getFilePath(context, name, extension); }
    /**
     * The name-only form and getJpegPath both fix the extension to "jpg", so they agree with
     * saveBitmapToFile and loadImage.
     */
    public static String getFilePath(Context context, String name) { return getFilePath(context, name, "jpg"); }
    public static String getJpegPath(Context context, String name) { return getFilePath(context, name, "jpg"); }
    /** Path of a saved capture, or null when it was never saved. */
    public static String loadImage(Context context, String name) {
        File file = new File(getFilePath(context, name));
        return file.exists() ? file.getAbsolutePath() : null;
    }
    /** Writes the bitmap as JPEG under {@code name} and returns the path (null on failure). */
    public static String saveBitmapToFile(Context context, Bitmap bitmap, String name) {
        String path = getFilePath(context, name);
        // FileOutputStream without append replaces an older capture of the same name, and
        // try-with-resources closes the stream even when writing throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return path;
        } catch (IOException e) {
            // Errors opening or closing the file return null in place of a path.
            return null;
        }
    }
    public static void saveBitmap(Context context, Bitmap bitmap, String name) { saveBitmapToFile(context, bitmap, name); }
    /** JPEG rotation for a sensor orientation; a mirrored (front) image turns the other way. */
    public static int computeJpegRotation(int sensorOrientation, boolean mirrored) { return mirrored ? (360 - sensorOrientation % 360) % 360 : sensorOrientation % 360; }
    /**
     * Traced through computeJpegRotation: sensor 270 unmirrored stays 270; mirrored gives (360 -
     * 270) % 360 = 90; 0 mirrored gives 360 % 360 = 0.
     */
    public static int getRotation(int angle, boolean mirrored) { return computeJpegRotation(angle, mirrored); }
    /**
     * postRotate with no pivot turns the image about the origin (0, 0).
     */
    public static Matrix getRotationMatrix(int rotation) { Matrix m = new Matrix(); m.postRotate(rotation); return m; }
}
