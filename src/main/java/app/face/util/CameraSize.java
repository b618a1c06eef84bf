/*
 * Shared static fields with no locking; both are zero until a writer sets them.
 */
package app.face.util;

/**
 * Size of the camera preview as laid out on screen, set by the camera fragments when their view
 * gets its size and read when the face frame is placed.
 */
public class CameraSize {
    public static int previewWidth;
    public static int previewHeight;
}
