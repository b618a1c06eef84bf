// Stands for LoadToast (net.steamcrafted:load-toast, not served): a small bar over the screen with a spinner and a text, ending in success or error.
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadToast {
    private static final long LINGER_MS = 1500;
    private final Context context;
    private final LinearLayout view;
    private final ProgressBar progress;
    private final TextView text;
    private int translationY;

    public LoadToast(Context context) {
        this.context = context;
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        progress = new ProgressBar(context);
        view.addView(progress, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        view.addView(text);
        view.setVisibility(View.GONE);
    }

    public LoadToast setText(String message) {
        text.setText(message);
        return this;
    }

    public LoadToast setTranslationY(int pixels) {
        translationY = pixels;
        return this;
    }

    public LoadToast setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public LoadToast setProgressColor(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    public LoadToast setTextColor(int color) {
        text.setTextColor(color);
        return this;
    }

    public LoadToast show() {
        if (view.getParent() == null && context instanceof Activity) {
            ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        view.setTranslationY(translationY);
        progress.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    public void success() {
        finish(Color.rgb(0x4C, 0xAF, 0x50));
    }

    public void error() {
        finish(Color.rgb(0xF4, 0x43, 0x36));
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    /**
     * This stub only hides the spinner, colours the text green or red and hides the toast after
     * LINGER_MS; the library's toast instead draws a check mark or a cross in the spinner's place
     * before it leaves.
     */
    private void finish(int color) {
        progress.setVisibility(View.GONE);
        text.setTextColor(color);
        view.postDelayed(this::hide, LINGER_MS);
    }
}
