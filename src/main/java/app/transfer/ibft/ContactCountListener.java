/*
 * Reacts to changes in the contact adapter's result count by switching the owning activity between
 * the contact list and a no-results warning.
 */
package app.transfer.ibft;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferChoseContacts;
import app.contact.list.ContactAdapter.ResultCountListener;

public class ContactCountListener implements ResultCountListener {
    public final ActivityMoneyTransferChoseContacts.LoadContactsTask contactsOwner;

    public ContactCountListener(ActivityMoneyTransferChoseContacts.LoadContactsTask loadContactsTask) {
        this.contactsOwner = loadContactsTask;
    }

    @Override
    public void onResultCountChanged(int count) {
        // The two views always toggle in opposite directions. A count of zero (or anything below
        // one) shows the warning and hides the list, and any positive count does the reverse.
        if (count > 0) {
            contactsOwner.activity.searchWarningText.setVisibility(View.GONE);
            contactsOwner.activity.contactsRecycler.setVisibility(View.VISIBLE);
        } else {
            contactsOwner.activity.searchWarningText.setVisibility(View.VISIBLE);
            contactsOwner.activity.contactsRecycler.setVisibility(View.GONE);
        }
    }
}
