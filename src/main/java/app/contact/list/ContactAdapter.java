/*
 * Pages a contact list. allContacts is the fixed source, contacts is the current filtered view,
 * and shownCount is how many rows of that view are exposed. ContactFilter replaces contacts and
 * goes back to the first page. loadMore grows the exposed rows by PAGE_SIZE, typically when the
 * list nears its end. getItemCount is capped at shownCount, so rows beyond the current page are
 * never bound.
 */
package app.contact.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactViewHolder;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's contacts a page of 30 at a time. ContactFilter narrows the list by name or
 * number and reports the match count; a tapped row goes to the select listener.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    public interface ContactSelectListener {
        void onContactSelected(UIV3Contacts contact);
    }

    public interface ResultCountListener {
        void onResultCountChanged(int count);
    }

    public static final int PAGE_SIZE = 30;

    public final Activity activity;
    /**
     * The list the caller passed in. ContactFilter only reads it, so changes to it show up only
     * after the next filter call.
     */
    public final List<UIV3Contacts> allContacts;
    public List<UIV3Contacts> contacts;
    public final ContactSelectListener selectListener;
    public final ResultCountListener countListener;
    /**
     * Rows currently exposed; never above contacts.size() after the constructor, loadMore or a
     * filter call.
     */
    public int shownCount;
    /**
     * Until the host sets this to true, filter results are not reported to countListener.
     */
    public boolean contactsLoaded;

    public ContactAdapter(Activity activity, List<UIV3Contacts> allContacts, ContactSelectListener selectListener, ResultCountListener countListener) {
        this.activity = activity;
        this.allContacts = allContacts;
        this.contacts = allContacts;
        this.selectListener = selectListener;
        this.countListener = countListener;
        this.shownCount = Math.min(PAGE_SIZE, allContacts.size());
    }

    public void setContactsLoaded(boolean contactsLoaded) {
        this.contactsLoaded = contactsLoaded;
    }

    /** Shows the next page of the current (filtered) list, if any rows are left. */
    public void loadMore() {
        // With 75 matches, shownCount goes 30, 60, 75. Further calls then do nothing and skip the
        // refresh.
        if (shownCount < contacts.size()) {
            shownCount = Math.min(shownCount + PAGE_SIZE, contacts.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        final UIV3Contacts contact = contacts.get(position);
        // A null name is shown as empty, and an empty name leaves the initial blank.
        String name = contact.getContactsName() == null ? "" : contact.getContactsName();
        holder.iconView.setText(name.isEmpty() ? "" : name.substring(0, 1));
        holder.nameView.setText(name);
        holder.phoneView.setText(contact.getContactPhoneNumber());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selectListener, taps are ignored.
                if (selectListener != null) {
                    selectListener.onContactSelected(contact);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Math.min(shownCount, contacts.size());
    }

    /** Keeps the contacts whose name or number (spaces ignored) contains the text. */
    public static class ContactFilter {
        public final ContactAdapter adapter;

        public ContactFilter(ContactAdapter adapter) {
            this.adapter = adapter;
        }

        public void filter(String text) {
            // A null or blank query keeps every contact. The name is matched in lowercase using
            // the default locale. Spaces are removed from both the number and the query, so "090
            // 12" matches "09012345".
            String query = text == null ? "" : text.trim().toLowerCase();
            List<UIV3Contacts> result = new ArrayList<>();
            for (UIV3Contacts contact : adapter.allContacts) {
                String name = contact.getContactsName() == null ? "" : contact.getContactsName().toLowerCase();
                String phone = contact.getContactPhoneNumber() == null ? "" : contact.getContactPhoneNumber().replace(" ", "");
                if (query.isEmpty() || name.contains(query) || phone.contains(query.replace(" ", ""))) {
                    result.add(contact);
                }
            }
            adapter.contacts = result;
            // Each new result starts again at the first page: at most 30 rows, or fewer if fewer
            // match.
            adapter.shownCount = Math.min(PAGE_SIZE, result.size());
            adapter.notifyDataSetChanged();
            // The count reported is the full number of matches, not the rows shown on the first
            // page.
            if (adapter.contactsLoaded && adapter.countListener != null) {
                adapter.countListener.onResultCountChanged(result.size());
            }
        }
    }
}
