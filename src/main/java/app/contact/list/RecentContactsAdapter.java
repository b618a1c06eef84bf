/*
 * Binds recent contacts to the shared contact row, like RecentContactAdapter, but built from a
 * Context. Each row's click handler hands its bound contact to the listener. The list is shown
 * exactly as passed in, with no paging or filtering.
 */
package app.contact.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactViewHolder;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

/**
 * Shows the recently used recipients; a tapped one goes to the listener.
 */
public class RecentContactsAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    public interface OnContactSelectedListener {
        void onContactSelected(UIV3Contacts contact);
    }

    public final Context context;
    public List<UIV3Contacts> contacts;
    public final OnContactSelectedListener listener;

    public RecentContactsAdapter(Context context, List<UIV3Contacts> contacts, OnContactSelectedListener listener) {
        this.context = context;
        this.contacts = contacts;
        // The listener must not be null, since a tap calls it without a check.
        this.listener = listener;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.list_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // Captured for the click handler, so a tap reports the contact bound at that time.
        // Rebinding a recycled holder installs a new handler.
        final UIV3Contacts contact = contacts.get(position);
        String name = contact.getContactsName() == null ? "" : contact.getContactsName();
        holder.iconView.setText(name.isEmpty() ? "" : name.substring(0, 1));
        holder.nameView.setText(name);
        holder.phoneView.setText(contact.getContactPhoneNumber());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on every tap; repeated taps report the same contact again.
                listener.onContactSelected(contact);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
