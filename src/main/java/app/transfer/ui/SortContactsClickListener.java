/*
 * Toggles the contact list between ascending and descending order by the ISVNPTPAY comparators,
 * switches the filter button icon to match, and refreshes the adapter.
 */
package app.transfer.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Contact;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transfer.SelectContactsTransferActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortContactsClickListener implements View.OnClickListener {
    public final SelectContactsTransferActivity activity;

    public SortContactsClickListener(SelectContactsTransferActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        List<Contact> list;
        Comparator comparator;
        // contactsLoaded works as the sort-direction flag. When it is false, a tap sorts
        // descending and sets it true, and the next tap sorts ascending and sets it false.
        if(activity.contactsLoaded) {
            activity.contactsLoaded = false;
            activity.filterButton.setBackground(activity.getDrawable(R.drawable.icon_filter));
            list = activity.contacts;
            comparator = Contact.COMPARE_BY_ISVNPTPAY_ASC;
        } else {
            activity.contactsLoaded = true;
            activity.filterButton.setBackground(activity.getDrawable(R.drawable.clear_filter));
            list = activity.contacts;
            comparator = Contact.COMPARE_BY_ISVNPTPAY_DESC;
        }
        // Sorts the activity's contacts in place. Collections.sort is stable, so contacts with
        // equal keys keep their earlier relative order.
        Collections.sort(list, comparator);
        activity.contactAdapter.notifyDataSetChanged();
    }
}
