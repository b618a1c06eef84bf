/*
 * Opens the phone dialer prefilled with the contact number read from string resources.
 */
package app.ui.contacthelp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.contact.ContactHelpFragment;

public final class ContactDialListener implements View.OnClickListener {

    @NonNull
    public final ContactHelpFragment fragment;

    public ContactDialListener(@NonNull ContactHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user must still
        // place the call, so no call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // The "tel:" prefix is what makes the dialer read the data as a phone number. The resource
        // text is appended unencoded.
        callIntent.setData(Uri.parse(new StringBuilder()
                .append("tel:")
                .append(fragment.getResources().getString(R.string.phone_number_contact))
                .toString()));
        fragment.startActivity(callIntent);
    }
}
