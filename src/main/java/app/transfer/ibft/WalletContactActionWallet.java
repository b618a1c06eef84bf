/*
 * Implements ConfirmAction for a wallet found by a phone-number lookup. Each action builds a
 * UIV3Contacts from the wallet owner's name and the looked-up number, sets its wallet level and
 * avatar, and saves it as a recent contact. It then opens ActivityMoneyTransferNew with the
 * contact serialized to JSON by the lookup task's Gson. The two actions differ only in contact
 * type and other-type: wallet transfer uses 1 and 5, account transfer uses 5 and 1. The number,
 * avatar, fragment and Gson all come from the lookup task given at construction.
 */
package app.transfer.ibft;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import app.util.PaymentHelper;

public class WalletContactActionWallet implements ConfirmAction {
        public final TransferStartFragment.WalletLookupTask lookupTask;
        public final WalletInfor walletInfo;

        public WalletContactActionWallet(TransferStartFragment.WalletLookupTask lookupTask, WalletInfor walletInfo) {
            this.lookupTask = lookupTask;
            this.walletInfo = walletInfo;
        }

        @Override
        public void onTransferToWallet() {
            String mName = this.walletInfo.getWalletUser().getName();
            String phoneNumber = lookupTask.phoneNumber;
            int type = 1;
            UIV3Contacts mContact = new UIV3Contacts(null,mName, phoneNumber, type);
            String status = "";
            // With a wallet present, PaymentHelper gets the info, a fresh builder, the empty
            // status and the contact; without one the level is set to the empty string.
            if (this.walletInfo.getWallet() != null) {
                StringBuilder builder = new StringBuilder();
                PaymentHelper.setContactWalletLevel(this.walletInfo, builder, status, mContact);
            } else {
                mContact.setWalletLevel(status);
            }

            mContact.setAnotherType(5);
            // The avatar is set on the contact only when non-empty, but the raw value, even null
            // or empty, is still sent as the avatar_url extra.
            if (!TextUtils.isEmpty(lookupTask.avatarUrl)) {
                mContact.setUrl(lookupTask.avatarUrl);
            }

            lookupTask.fragment.saveRecentContact(mContact);

            Intent intent = new Intent(lookupTask.fragment.getContext(), ActivityMoneyTransferNew.class);
            // The type extra is 0 for both actions; only the serialized contact's type and
            // other-type tell them apart.
            intent.putExtra("type", 0);
            intent.putExtra("avatar_url", lookupTask.avatarUrl);
            intent.putExtra("sendWalletAccountType", lookupTask.fragment.sendWalletAccountType);
            intent.putExtra("UIV3_CHOSE_CONTACT", lookupTask.gson.toJson(mContact));
            lookupTask.fragment.startActivity(intent);
        }

        @Override
        public void onTransferToAccount() {
            String mName = this.walletInfo.getWalletUser().getName();
            String phoneNumber = lookupTask.phoneNumber;
            int type = 5;
            // Same steps as onTransferToWallet with the type values swapped: contact type 5 here
            // and other-type 1 below.
            UIV3Contacts mContact = new UIV3Contacts(null,mName, phoneNumber, type);
            String status = "";
            if (this.walletInfo.getWallet() != null) {
                StringBuilder builder = new StringBuilder();
                PaymentHelper.setContactWalletLevel(this.walletInfo, builder, status, mContact);
            } else {
                mContact.setWalletLevel(status);
            }
            mContact.setAnotherType(1);
            if (!TextUtils.isEmpty(lookupTask.avatarUrl)) {
                mContact.setUrl(lookupTask.avatarUrl);
            }

            // The contact is saved before the transfer screen is started, matching the order in
            // onTransferToWallet.
            lookupTask.fragment.saveRecentContact(mContact);

            Intent intent = new Intent(lookupTask.fragment.getContext(), ActivityMoneyTransferNew.class);
            intent.putExtra("type", 0);
            intent.putExtra("avatar_url", lookupTask.avatarUrl);
            intent.putExtra("sendWalletAccountType", lookupTask.fragment.sendWalletAccountType);
            intent.putExtra("UIV3_CHOSE_CONTACT", lookupTask.gson.toJson(mContact));
            lookupTask.fragment.startActivity(intent);
        }
    }
