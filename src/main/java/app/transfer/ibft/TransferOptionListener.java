/*
 * Handles the two choices offered for a looked-up wallet user. Each builds a UIV3Contacts from the
 * user's name and the lookup's phone number, sets its wallet level, saves it as a recent contact,
 * and opens the money-transfer screen with the contact serialized to JSON. Transfer and request
 * differ only in the contact's constructor type and anotherType, which are swapped (1 and 5 versus
 * 5 and 1).
 */
package app.transfer.ibft;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import app.util.PaymentHelper;

public class TransferOptionListener implements ConfirmAction {
    public final WalletRecipientFragment.WalletUserLookupTask parent;
    public TransferOptionListener(WalletRecipientFragment.WalletUserLookupTask p) {
        this.parent = p;
    }
    @Override
    public void onTransferSelected() {
        String name = parent.outer.walletInfor.getWalletUser().getName();
        String phone = parent.phoneNumber;
        UIV3Contacts contact = new UIV3Contacts(null, name, phone, 1);
        // The wallet level is filled by PaymentHelper only when the lookup returned a wallet.
        // Otherwise it is set to an empty string.
        if (parent.outer.walletInfor.getWallet() != null) {
            StringBuilder content = new StringBuilder();
            PaymentHelper.setContactWalletLevel(parent.outer.walletInfor, content, "", contact);
        } else {
            contact.setWalletLevel("");
        }
        contact.setAnotherType(5);
        // The avatar is set only when its URL is non-empty, but the raw value is still passed as
        // an intent extra below.
        if (!TextUtils.isEmpty(parent.avatar_url)) contact.setUrl(parent.avatar_url);
        // The contact is saved before the screen opens, so it appears among recent contacts even
        // if the transfer is abandoned.
        parent.outer.saveRecentContact(contact);
        Intent intent = new Intent(parent.outer.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("avatar_url", parent.avatar_url);
        intent.putExtra("sendWalletAccountType", parent.outer.send_oWalletAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", parent.outer.gson.toJson(contact));
        parent.outer.startActivity(intent);
    }
    @Override
    public void onRequestSelected() {
        String name = parent.outer.walletInfor.getWalletUser().getName();
        String phone = parent.phoneNumber;
        UIV3Contacts contact = new UIV3Contacts(null, name, phone, 5);
        // Same wallet-level rule as in onTransferSelected.
        if (parent.outer.walletInfor.getWallet() != null) {
            StringBuilder content = new StringBuilder();
            PaymentHelper.setContactWalletLevel(parent.outer.walletInfor, content, "", contact);
        } else {
            contact.setWalletLevel("");
        }
        // The avatar rule, contact saving and intent extras below match onTransferSelected,
        // including the type extra of 0.
        contact.setAnotherType(1);
        if (!TextUtils.isEmpty(parent.avatar_url)) contact.setUrl(parent.avatar_url);
        parent.outer.saveRecentContact(contact);
        Intent intent = new Intent(parent.outer.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("avatar_url", parent.avatar_url);
        intent.putExtra("sendWalletAccountType", parent.outer.send_oWalletAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", parent.outer.gson.toJson(contact));
        parent.outer.startActivity(intent);
    }
}
