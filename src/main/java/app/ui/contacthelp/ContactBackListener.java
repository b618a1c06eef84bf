/*
 * Click handler for the contact-help screen that delegates to the fragment's
 * navigateToStartDestination and holds no state beyond the fragment reference.
 */
package app.ui.contacthelp;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.ui.fragment.contact.ContactHelpFragment;

public final class ContactBackListener implements View.OnClickListener {

    @NonNull
    public final ContactHelpFragment fragment;

    public ContactBackListener(@NonNull ContactHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateToStartDestination();
    }
}
