/*
 * Binds each recent contact to the shared contact row: the name's first letter, the name and the
 * number. Rows get no click handler here, and the listener is only stored. The list is shown as
 * passed; after changing it, the host must call a notify method itself.
 */
package app.contact.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactViewHolder;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

/**
 * Shows the recently used recipients of the contact-picking screen, one row each.
 */
public class RecentContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    /** Carried for the host; it declares no methods. */
    public interface RecentContactListener {
    }

    public final Activity activity;
    public List<UIV3Contacts> contacts;
    public final RecentContactListener listener;

    public RecentContactAdapter(Activity activity, List<UIV3Contacts> contacts, RecentContactListener listener) {
        this.activity = activity;
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity rather than the parent's context.
        return new ContactViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        UIV3Contacts contact = contacts.get(position);
        // A null name is shown as empty, and an empty name leaves the initial blank.
        String name = contact.getContactsName() == null ? "" : contact.getContactsName();
        holder.iconView.setText(name.isEmpty() ? "" : name.substring(0, 1));
        holder.nameView.setText(name);
        holder.phoneView.setText(contact.getContactPhoneNumber());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
