/*
 * Click handler that moves the contact-help fragment along the question-and-answer navigation
 * action. The actual destination comes from the navigation graph entry.
 */
package app.ui.contacthelp;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.contact.ContactHelpFragment;

public final class ContactQuestionListener implements View.OnClickListener {

    @NonNull
    public final ContactHelpFragment fragment;

    public ContactQuestionListener(@NonNull ContactHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateTo(R.id.action_to_question_answer);
    }
}
