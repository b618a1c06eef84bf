// Stands for the Toasty library (es.dmoral.toasty, JitPack only, not served): a toast in a coloured box with an icon.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static final int INFO_COLOR = 0xFF3F51B5;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = Toast.makeText(context, "", duration);
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setCompoundDrawablePadding(pad);
        view.setText(message);
        view.setTextColor(textColor);
        if (shouldTint) {
            view.setBackgroundColor(tintColor);
        }
        if (withIcon && icon != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        toast.setView(view);
        return toast;
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        // No icon is passed, so withIcon adds nothing here, while the library's info toast shows
        // its info icon.
        return custom(context, message, null, INFO_COLOR, TEXT_COLOR, duration, withIcon, true);
    }
}
