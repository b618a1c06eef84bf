/*
 * Static helpers for text checks, dp-to-pixel conversion, image loading, emulator detection and
 * permission prompts. It also holds public, mutable, process-wide settings: the eKYC service URLs
 * and the QR alert dialog. Some helpers delegate to AppUtils. Image loads go through Glide, tied
 * to the lifecycle of the given Activity.
 */
package app.core.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

import app.util2.AppUtils;

/**
 * View helpers, plus the eKYC service URLs a host may set (empty = use the default base URL).
 */
public class ViewUtils {
    /**
     * These URLs are plain public statics with no synchronization, so a host sets them before any
     * flow reads them.
     */
    public static String addFileUrl = "";
    public static String ocrIdUrl = "";
    public static String ocrIdFrontUrl = "";
    public static String livenessUrl = "";
    public static String cardLivenessUrl = "";
    public static String compareUrl = "";
    public static String verifyFaceUrl = "";
    public static String addFaceUrl = "";
    public static String faceMaskUrl = "";
    /** The QR alert currently shown, if any. */
    public static Dialog qrAlertDialog;

    /**
     * Whitespace-only text counts as empty here: " " is empty for isEmpty but not for
     * isNullOrEmpty.
     */
    public static boolean isEmpty(String s) { return s == null || s.trim().isEmpty(); }
    public static int dpToPx(float dp, Context context) { return AppUtils.dpToPx(dp, context); }
    /** dp to pixels with the system density. */
    public static int dpToPx(float dp) { return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density); }
    public static RectF getScreenBounds(View view) { return AppUtils.getScreenBounds(view); }
    public static boolean isRunningOnEmulator() {
        // This is a heuristic. It returns true as soon as any build property contains one of these
        // emulator markers, so a device whose properties happen to contain them also matches.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    public static boolean isNullOrEmpty(String s) { return s == null || s.isEmpty(); }
    /** dp to pixels with the system density. */
    public static int toPixels(int dp) { return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density); }
    public static void loadImage(android.widget.ImageView view, android.app.Activity activity, String url) {
        // Glide binds the load to the activity's lifecycle, so the load is dropped if the activity
        // is destroyed first.
        com.bumptech.glide.Glide.with(activity).load(url).into(view);
    }
    /** Loads the image at {@code url} as the view's background. */
    public static void loadImageBackground(View view, android.app.Activity activity, String url) {
        // A CustomTarget is used because the image goes to setBackground, not to an ImageView.
        // When Glide clears the image, the background is reset to the placeholder, which may be
        // null.
        com.bumptech.glide.Glide.with(activity).load(url).into(new com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>() {
            @Override
            public void onResourceReady(android.graphics.drawable.Drawable resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }
    /**
     * This LinearLayout overload does the same as loadImageBackground.
     */
    public static void loadImage(android.widget.LinearLayout view, android.app.Activity activity, String url) { loadImageBackground(view, activity, url); }
    /** Uses an image from the app's assets as the view's background. */
    public static void setBackgroundFromAsset(View view, android.app.Activity activity, String name) {
        // try-with-resources closes the asset stream after decoding. A missing or unreadable asset
        // is only logged, and the view keeps its current background.
        try (java.io.InputStream in = activity.getAssets().open(name)) {
            view.setBackground(android.graphics.drawable.Drawable.createFromStream(in, name));
        } catch (java.io.IOException e) {
            android.util.Log.e("ViewUtils", "asset " + name + ": " + e.getMessage());
        }
    }
    /** True when either bitmap is missing or already recycled, so the pair cannot be used. */
    public static boolean isUnusable(android.graphics.Bitmap first, android.graphics.Bitmap second) {
        // The null checks come first, so isRecycled is only called on bitmaps that exist.
        return first == null || second == null || first.isRecycled() || second.isRecycled();
    }
    /** The Camera2 capture path needs Android 5.0 (API 21); older devices use the Camera1 one. */
    public static boolean isCamera2Supported() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP; }
    /** Explains a permission request; the dialog can only be left through its two buttons. */
    public static void showPermissionDialog(Context context, String title, String message, ekyc.face.sdk.core.common.PermissionCallback callback) {
        // Because the dialog is not cancelable, back presses and outside taps do nothing, and it
        // closes only through a button, which runs onConfirm or onCancel.
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancel())
                .show();
    }
}
