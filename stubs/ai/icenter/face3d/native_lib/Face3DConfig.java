// Stands for the face3d native library's Face3DConfig (ai.icenter.face3d, not served): the settings the analyser starts with.
package ai.icenter.face3d.native_lib;

public class Face3DConfig {
    public final int value;

    public Face3DConfig(int value) {
        this.value = value;
    }
}
