/*
 * Conversion state for preview frames. The RenderScript context and the YUV-to-RGB intrinsic are
 * made once in the constructor. The buffer, its size and both allocations start null or zero and
 * are filled by the code that converts frames.
 */
package app.face.util;

import android.content.Context;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;

/**
 * Working state for turning preview frames into bitmaps: the NV21 copy of the frame and the
 * RenderScript YUV to RGB conversion with its allocations, kept from frame to frame.
 */
public class ImageAnalyzer {
    public final RenderScript renderScript;
    public final ScriptIntrinsicYuvToRGB yuvToRgbScript;
    public byte[] yuvBuffer;
    public int yuvSize;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

    public ImageAnalyzer(Context context) {
        // Created once per analyser, so every frame reuses the same context instead of making a
        // new one.
        renderScript = RenderScript.create(context);
        // U8_4 gives the output four unsigned bytes per pixel.
        yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript));
    }
}
