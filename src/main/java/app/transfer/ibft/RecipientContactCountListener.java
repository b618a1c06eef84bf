/*
 * Each change in the contact filter's result count sets the visibility of views held by the outer
 * recipient fragment, which it reaches through the owning load task. Matches show the list. No
 * matches with search text show the unsaved-phone row when the text passes the phone check, or
 * else the empty-search view with the text echoed. No search text shows the container. Each branch
 * returns, so only one set of visibilities applies.
 */
package app.transfer.ibft;

import android.text.TextUtils;
import android.view.View;

import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.contact.list.ContactAdapter;

/**
 * Switches the recipient screen between the contact list, the unsaved-phone row and the
 * empty-search view as the filtered count changes.
 */
public class RecipientContactCountListener implements ContactAdapter.ResultCountListener {
    public final WalletRecipientFragment.ContactsLoadTask owner;

    public RecipientContactCountListener(WalletRecipientFragment.ContactsLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResultCountChanged(int count) {
        // Any match shows the list and hides the warning, the empty view and the phone row.
        if (count > 0) {
            owner.outer.searchWarningText.setVisibility(View.GONE);
            owner.outer.contactsContainer.setVisibility(View.VISIBLE);
            owner.outer.emptySearchView.setVisibility(View.GONE);
            owner.outer.phoneView.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(owner.outer.searchText)) {
            // The search warning keeps whatever visibility it had here; only a positive count
            // hides it.
            owner.outer.contactsContainer.setVisibility(View.GONE);
            // The raw text must be exactly 10 characters long. The carrier lookup runs on it with
            // spaces removed and must return a non-empty name.
            if (owner.outer.searchText.length() == 10 && !DeviceUtils.getPhoneCarrier(owner.outer.searchText.trim().replaceAll(" ", "")).equalsIgnoreCase("")) {
                owner.outer.emptySearchView.setVisibility(View.GONE);
                owner.outer.phoneView.setVisibility(View.VISIBLE);

                // The row's main line shows the formatted typed number in place of a contact name,
                // and its second line a fixed not-in-contacts note.
                owner.outer.nameText.setText(Utility.formatPhoneNumber(owner.outer.searchText));
                owner.outer.phoneText.setText("Số điện thoại chưa có trong danh bạ");
                return;
            }
            owner.outer.emptySearchView.setVisibility(View.VISIBLE);
            owner.outer.phoneView.setVisibility(View.GONE);
            // The empty view echoes the raw search text as typed, without trimming or formatting.
            owner.outer.inputEmptyText.setText(owner.outer.searchText);
            return;
        }
        // With no search text, the contacts container stays visible even when the count is zero.
        owner.outer.contactsContainer.setVisibility(View.VISIBLE);
        owner.outer.emptySearchView.setVisibility(View.GONE);
        owner.outer.phoneView.setVisibility(View.GONE);
    }
}
