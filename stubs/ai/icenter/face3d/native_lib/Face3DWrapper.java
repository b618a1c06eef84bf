// Stands for the face3d native library wrapper (ai.icenter.face3d, a device part, not served): a host stand-in that
// sees one straight face, centred and turned neither way, in any frame that is not blank, and none in a blank one.
package ai.icenter.face3d.native_lib;

import android.content.Context;
import android.graphics.Bitmap;

public class Face3DWrapper {
    /** Handle of the native analyser; 0 while none is open. */
    public static long nativeHandle;

    public static void init(Context context, Face3DConfig config) {
        nativeHandle = 0;
    }

    public static void release() {
        nativeHandle = 0;
    }

    /** A frame whose pixels are not all one colour holds the face, fitting the guide; a blank frame holds none. */
    public static Utils.FaceStatus analyzeFrame(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        for (int pixel : pixels) {
            if (pixel != pixels[0]) return Utils.FaceStatus.FIT;
        }
        return Utils.FaceStatus.NO_FACE;
    }

    public static void notifyCapture(long handle) {
    }

    /** The 3D model built from the captured frames: none without the native analyser. */
    public static String export3DObject() {
        return "";
    }
}
