/*
 * Click handler that moves the contact-help fragment along the guideline navigation action. The
 * destination itself is defined by that action in the navigation graph, not here.
 */
package app.ui.contacthelp;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.contact.ContactHelpFragment;

public final class ContactGuidelineListener implements View.OnClickListener {

    @NonNull
    public final ContactHelpFragment fragment;

    public ContactGuidelineListener(@NonNull ContactHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateTo(R.id.action_to_guideline);
    }
}
