// Stands for the face3d native library wrapper (ai.icenter.face3d, a device part, not served): a host stand-in that finds no face.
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

    /** No native analyser on this host: no frame ever holds a face. */
    public static Utils.FaceStatus analyzeFrame(Bitmap frame) {
        return Utils.FaceStatus.NO_FACE;
    }

    public static void notifyCapture(long handle) {
    }

    /** The 3D model built from the captured frames: none without the native analyser. */
    public static String export3DObject() {
        return "";
    }
}
