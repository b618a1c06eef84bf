package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour and permission look-ups that work on every API level. */
public class ColorCompat {
    public static int getColor(Context context, int colorRes) { return ContextCompat.getColor(context, colorRes); }
    public static int checkSelfPermission(Context context, String permission) { return ContextCompat.checkSelfPermission(context, permission); }
}
