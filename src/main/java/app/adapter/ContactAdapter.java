/*
 * Shows a RecyclerView of contacts. Each row has an initial badge in a random colour, the name,
 * the phone number and an extra avatar view. The avatar shows only when isWalletFenbeNo is true.
 * Each row's click handler is a PhoneNumberPickListener, which sends the row's number back to the
 * hosting activity.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Contact;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;
import java.util.Random;

public class ContactAdapter extends RecyclerView.Adapter {
    public List<Contact> contacts;
    public Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int pos) {
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        // The badge shows the first character of the name, so each contact needs a non-empty name;
        // an empty one throws StringIndexOutOfBoundsException here.
        holder.iconView.setText(contacts.get(pos).getName().substring(0, 1));
        holder.nameView.setText(contacts.get(pos).getName());
        holder.phoneView.setText(contacts.get(pos).getPhoneNumber());
        if (contacts.get(pos).isWalletFenbeNo()) {
            holder.avatarView.setVisibility(View.VISIBLE);
        } else {
            holder.avatarView.setVisibility(View.GONE);
        }

        Random rnd = new Random();
        // A new random opaque colour is chosen on every bind, so a row's badge colour changes
        // whenever it is rebound. The icon background must be a GradientDrawable for the cast
        // below to work.
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        ((GradientDrawable) holder.iconView.getBackground()).setColor(color);


        // A fresh listener is attached on every bind. It captures the holder, so a click reads
        // whatever number the row shows at that moment.
        holder.rowLayout.setOnClickListener(new PhoneNumberPickListener(this, holder));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View itemView = PaymentHelper.inflateView(parent, R.layout.list_contact_item, parent, false);

        return new ContactViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return this.contacts.size();
    }


    /**
     * The raw List is stored without copying. The list must not be null, because getItemCount
     * calls size() on it directly.
     */
    public ContactAdapter(Activity activity, List data) {
        this.contacts = data;
        this.activity = activity;
    }
}
