// Stands for the face3d native library's Utils (ai.icenter.face3d, not served): the state a frame analysis reports.
package ai.icenter.face3d.native_lib;

public class Utils {
    /** Ordinals matter to the callers: 2 hold steady, 3 move closer, 4 move away. */
    public enum FaceStatus {
        NO_FACE, FIT, NOT_STEADY, TOO_FAR, TOO_CLOSE, TIME_EXCEED
    }
}
