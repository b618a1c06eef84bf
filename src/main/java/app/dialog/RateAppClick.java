/*
 * Opens the app's store listing and closes the update dialog. It first tries a market: link for
 * the current package name; if no app can handle that, it opens the https store page in a browser
 * instead.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.PaymentHelper;

public final class RateAppClick implements View.OnClickListener {
    public final FocusUpdateDialog dialog;

    public RateAppClick(FocusUpdateDialog focusUpdateDialog) {
        this.dialog = focusUpdateDialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            dialog.
                    getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + dialog.getContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser instead
            dialog.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(PaymentHelper.newBuilderFrom("https://play.google.com/store/apps/details?id=").append(dialog.getContext().getPackageName()).toString())));
            e.printStackTrace();
        }
        // Runs after both the normal path and the fallback path.
        dialog.dismiss();
    }
}
