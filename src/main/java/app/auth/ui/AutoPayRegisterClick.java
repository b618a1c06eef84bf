/*
 * Click listener that hands a dial intent for the support number to the platform, through the
 * fragment it was built with.
 */
package app.auth.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * "Liên hệ CSKH" on the locked-account dialog: opens the dialer with the support hotline filled
 * in. ACTION_DIAL needs no call permission.
 */
public final class AutoPayRegisterClick implements View.OnClickListener {
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:18000000"));
        // The fragment must be attached, and on a device without a dialer startActivity throws
        // ActivityNotFoundException.
        fragment.startActivity(callIntent);
    }

    public AutoPayRegisterClick(Fragment fragment) {
        this.fragment = fragment;
    }
}
