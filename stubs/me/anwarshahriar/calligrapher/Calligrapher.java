// Stands for Calligrapher (me.anwarshahriar:calligrapher, not served): sets a font from assets on every TextView under a view.
package me.anwarshahriar.calligrapher;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Calligrapher {
    private final Activity activity;

    public Calligrapher(Activity activity) {
        this.activity = activity;
    }

    public void setFont(View view, String fontPath) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
        } catch (RuntimeException e) {
            return; // the font is not among the assets: the views keep their own
        }
        apply(view, typeface);
    }

    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
