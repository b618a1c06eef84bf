/*
 * Implements ConfirmAction's two transfer choices for the recipient found by a
 * WalletRecipientFragment.WalletUserLookupTask. Each choice builds a UIV3Contacts from the task's
 * phone number and avatar URL, adds the wallet info of the fragment reached through owner.outer,
 * and sets the level and avatar. The two choices differ only in the name source and in the order
 * of the type pair.
 */
package app.transfer.ibft;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import app.util.PaymentHelper;

/**
 * Both actions save the recipient as a recent contact, then open ActivityMoneyTransferNew with the
 * contact serialized into the intent, or return it to the transfer screen that opened the picker.
 */
public class ContactTransferCallback implements ConfirmAction {
    public final WalletRecipientFragment.WalletUserLookupTask owner;

    public ContactTransferCallback(WalletRecipientFragment.WalletUserLookupTask owner) {
        this.owner = owner;
    }

    @Override
    public void onTransferToWallet() {
        // The wallet choice names the contact after the wallet user and uses type 1 with another-type 5. The
        // account choice (onTransferToAccount) uses the swapped pair, 5 and 1.
        String transferName = owner.outer.walletInfor.getWalletUser().getName();
        UIV3Contacts contacts = new UIV3Contacts(null, transferName, owner.phoneNumber, 1);
        // With a wallet present, PaymentHelper fills in the level from walletInfor. Without a
        // wallet, the level is set to empty instead of being left unset.
        if (owner.outer.walletInfor.getWallet() != null) {
            PaymentHelper.setContactWalletLevel(owner.outer.walletInfor, new StringBuilder(), "", contacts);
        } else {
            contacts.setWalletLevel("");
        }
        contacts.setAnotherType(5);
        // An empty or null avatar URL leaves the contact's URL untouched, but the raw value is
        // still sent as the avatar_url extra.
        if (!TextUtils.isEmpty(owner.avatar_url)) {
            contacts.setUrl(owner.avatar_url);
        }
        owner.outer.saveRecentContact(contacts);
        // A true result means the contact went back to the caller, so no new screen is started.
        if (owner.outer.returnToCaller(contacts)) return;
        Intent transferIntent = new Intent(owner.outer.getContext(), ActivityMoneyTransferNew.class);
        transferIntent.putExtra("type", 0);
        transferIntent.putExtra("avatar_url", owner.avatar_url);
        transferIntent.putExtra("sendWalletAccountType", owner.outer.send_oWalletAccountType);
        // The contact goes into the intent as a JSON string made by the fragment's Gson instance.
        // The type extra is 0 for both choices.
        transferIntent.putExtra("UIV3_CHOSE_CONTACT", owner.outer.gson.toJson(contacts));
        owner.outer.startActivity(transferIntent);
    }

    @Override
    public void onTransferToAccount() {
        String senderName = owner.outer.walletInfor.getWalletUser().getName();
        // When the fragment has a selected contact, that contact's name replaces the wallet user's
        // name. The phone number still comes from the task.
        if (TextUtils.isEmpty("") && owner.outer.selectedContact != null) {
            senderName = owner.outer.selectedContact.getContactsName();
            String ignored = owner.outer.selectedContact.getContactPhoneNumber();
        }
        UIV3Contacts contacts = new UIV3Contacts(null, senderName, owner.phoneNumber, 5);
        if (owner.outer.walletInfor.getWallet() != null) {
            PaymentHelper.setContactWalletLevel(owner.outer.walletInfor, new StringBuilder(), "", contacts);
        } else {
            contacts.setWalletLevel("");
        }
        contacts.setAnotherType(1);
        if (!TextUtils.isEmpty(owner.avatar_url)) {
            contacts.setUrl(owner.avatar_url);
        }
        owner.outer.saveRecentContact(contacts);
        if (owner.outer.returnToCaller(contacts)) return;
        Intent transferIntent = new Intent(owner.outer.getContext(), ActivityMoneyTransferNew.class);
        transferIntent.putExtra("type", 0);
        transferIntent.putExtra("avatar_url", owner.avatar_url);
        transferIntent.putExtra("sendWalletAccountType", owner.outer.send_oWalletAccountType);
        transferIntent.putExtra("UIV3_CHOSE_CONTACT", owner.outer.gson.toJson(contacts));
        owner.outer.startActivity(transferIntent);
    }
}
