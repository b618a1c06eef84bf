/*
 * Copies the contact email string resource to the system clipboard and then confirms with an info
 * toast. The clipboard service is fetched from the fragment's context on each click.
 */
package app.ui.contacthelp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.contact.ContactHelpFragment;

public final class ContactEmailCopyListener implements View.OnClickListener {

    @NonNull
    public final ContactHelpFragment fragment;

    public ContactEmailCopyListener(@NonNull ContactHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label. The copied content is the email resource string.
        ClipData clip = ClipData.newPlainText("text", fragment.getString(R.string.email_contact));
        // This replaces whatever the clipboard held before, and the toast follows only after the
        // clip is set.
        clipboard.setPrimaryClip(clip);
        ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.save_clipboard));
    }
}
