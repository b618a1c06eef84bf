/*
 * Click handler that moves the contact-help fragment along the notify navigation action. The
 * target is decided by the navigation graph, not by this class.
 */
package app.ui.contacthelp;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.contact.ContactHelpFragment;

public final class ContactNotifyListener implements View.OnClickListener {

    @NonNull
    public final ContactHelpFragment fragment;

    public ContactNotifyListener(@NonNull ContactHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateTo(R.id.action_to_notify);
    }
}
