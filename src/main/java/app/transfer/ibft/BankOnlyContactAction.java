/*
 * Turns the user's choice after a wallet lookup into a saved recent contact and a started transfer
 * screen. Both methods build a UIV3Contacts from the looked-up user's name and the task's phone
 * number, then set its wallet level, type codes and avatar. Each saves the contact through the
 * task's fragment and starts ActivityMoneyTransferNew with the contact serialized by the task's
 * Gson. The two methods differ only in the two type codes.
 */
package app.transfer.ibft;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import app.util.PaymentHelper;

/**
 * Runs after a wallet lookup: saves the looked-up number as a recent contact, then opens the money
 * transfer screen with it.
 */
public class BankOnlyContactAction implements ConfirmAction {
    /**
     * The lookup task supplies the phone number, avatar URL, Gson instance and owning fragment
     * used by both methods.
     */
    public final TransferStartFragment.WalletLookupTask lookupTask;
    /**
     * The lookup result: its wallet user gives the contact's name, and its wallet decides how the
     * level is set.
     */
    public final WalletInfor walletInfo;

    public BankOnlyContactAction(TransferStartFragment.WalletLookupTask lookupTask, WalletInfor walletInfo) {
        this.lookupTask = lookupTask;
        this.walletInfo = walletInfo;
    }

    @Override
    public void onTransferToWallet() {
        // walletInfo and its wallet user must not be null; only getWallet() is checked below.
        String name = this.walletInfo.getWalletUser().getName();
        // Wallet path: contact type 1 and other type 5. The account path swaps them to 5 and 1.
        UIV3Contacts contact = new UIV3Contacts(null, name, lookupTask.phoneNumber, 1);
        String statusLabel = "";
        if (this.walletInfo.getWallet() != null) {
            StringBuilder displayBuilder = new StringBuilder();
            // The wallet level is set through PaymentHelper only when a wallet exists; otherwise
            // an empty level is stored.
            PaymentHelper.setContactWalletLevel(
                    this.walletInfo, displayBuilder, statusLabel, contact);
        } else {
            contact.setWalletLevel(statusLabel);
        }
        contact.setAnotherType(5);
        // An empty or null avatar leaves the contact's URL unset, but the raw value is still put
        // under "avatar_url" below.
        if (!TextUtils.isEmpty(lookupTask.avatarUrl)) {
            contact.setUrl(lookupTask.avatarUrl);
        }
        // The contact is saved as recent before the transfer screen starts.
        lookupTask.fragment.saveRecentContact(contact);
        // The fragment supplies both the context for the intent and the activity start, so it must
        // still be attached here.
        Intent intent = new Intent(lookupTask.fragment.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("avatar_url", lookupTask.avatarUrl);
        // The fragment's send account type is forwarded unchanged.
        intent.putExtra("sendWalletAccountType", lookupTask.fragment.sendWalletAccountType);
        // The contact reaches the next screen as JSON under "UIV3_CHOSE_CONTACT". "type" stays 0
        // on both paths.
        intent.putExtra("UIV3_CHOSE_CONTACT", lookupTask.gson.toJson(contact));
        lookupTask.fragment.startActivity(intent);
    }

    @Override
    public void onTransferToAccount() {
        // Same preconditions as the wallet path: walletInfo and its wallet user must be non-null.
        String name = this.walletInfo.getWalletUser().getName();
        // Same steps as the wallet path, with contact type 5 and other type 1.
        UIV3Contacts contact = new UIV3Contacts(null, name, lookupTask.phoneNumber, 5);
        String statusLabel = "";
        if (this.walletInfo.getWallet() != null) {
            StringBuilder displayBuilder = new StringBuilder();
            PaymentHelper.setContactWalletLevel(
                    this.walletInfo, displayBuilder, statusLabel, contact);
        } else {
            contact.setWalletLevel(statusLabel);
        }
        contact.setAnotherType(1);
        if (!TextUtils.isEmpty(lookupTask.avatarUrl)) {
            contact.setUrl(lookupTask.avatarUrl);
        }
        lookupTask.fragment.saveRecentContact(contact);
        Intent intent = new Intent(lookupTask.fragment.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("avatar_url", lookupTask.avatarUrl);
        intent.putExtra("sendWalletAccountType", lookupTask.fragment.sendWalletAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", lookupTask.gson.toJson(contact));
        lookupTask.fragment.startActivity(intent);
    }
}
