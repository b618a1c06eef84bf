package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.PaymentHelper;

/**
 * Sends the user to this app's store listing, then closes the dialog.
 */
public final class RateAppClick implements View.OnClickListener {
    public final FocusUpdateDialog dialog;

    public RateAppClick(FocusUpdateDialog focusUpdateDialog) {
        this.dialog = focusUpdateDialog;
    }

    @Override
    public final void onClick(View view) {
        FocusUpdateDialog focusUpdateDialog = this.dialog;
        try {
            // Tries the market: scheme first. ActivityNotFoundException means no app handles it,
            // and the web URL is used instead.
            focusUpdateDialog.
                    getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + focusUpdateDialog.getContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser instead
            focusUpdateDialog.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(PaymentHelper.newBuilderFrom("https://play.google.com/store/apps/details?id=").append(focusUpdateDialog.getContext().getPackageName()).toString())));
            e.printStackTrace();
        }
        // Reached after either launch succeeds.
        focusUpdateDialog.dismiss();
    }
}
