/*
 * Turns a scanned recipient into a transfer contact and opens the money transfer screen for one of
 * two routes. Both methods take the name from the wallet info and the phone and avatar from the
 * shared scan data. They set the wallet level and pass the serialized contact together with the
 * static transfer amount held by the scanning screen. They differ in the contact type codes. The
 * account route also passes the avatar URL as a separate extra.
 */
package app.payment.qr.billing;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

import app.transfer.ibft.TransferActionCallback;
import app.util.PaymentHelper;

public class QrContactTransferAction implements TransferActionCallback {
    /**
     * Shared scan result. Its wallet info must carry a wallet user, since getName is called
     * without a null check.
     */
    public final UIV3QRScanningHome.ScanTransferData transferData;

    public QrContactTransferAction(UIV3QRScanningHome.ScanTransferData data) {
        this.transferData = data;
    }

    @Override
    public void onTransferToWallet() {
        String contactName = this.transferData.walletInfo.getWalletUser().getName();
        String phoneNumber = this.transferData.phoneNumber;

        // Contact type 1 with another-type 5 marks the wallet route; the account route uses the
        // reverse pair.
        UIV3Contacts contact = new UIV3Contacts(null, contactName, phoneNumber, 1);
        // The wallet level comes from PaymentHelper only when a wallet exists; otherwise it is set
        // to an empty string.
        if (this.transferData.walletInfo.getWallet() != null) {
            StringBuilder builder = new StringBuilder();
            PaymentHelper.setContactWalletLevel(this.transferData.walletInfo, builder, "", contact);
        } else contact.setWalletLevel("");
        // A null or empty avatar leaves the contact's URL unchanged.
        if (!TextUtils.isEmpty(this.transferData.avatarUrl)) {
            contact.setUrl(this.transferData.avatarUrl);
        }
        contact.setAnotherType(5);
        Intent intent = new Intent(this.transferData.activity, ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        // The amount is read from a static field at call time, so it is whatever value was last
        // stored there.
        intent.putExtra("amount", UIV3QRScanningHome.transferAmount);
        intent.putExtra("sendWalletAccountType", this.transferData.sendAccountType);
        // The contact is passed serialized through the scan data's serializer, under the key
        // UIV3_CHOSE_CONTACT.
        intent.putExtra("UIV3_CHOSE_CONTACT", this.transferData.contactSerializer.serialize(contact));
        this.transferData.activity.startActivity(intent);
    }

    @Override
    public void onTransferToAccount() {
        String contactName = this.transferData.walletInfo.getWalletUser().getName();
        String phoneNumber = this.transferData.phoneNumber;

        UIV3Contacts contact = new UIV3Contacts(null, contactName, phoneNumber, 5);
        if (this.transferData.walletInfo.getWallet() != null) {
            StringBuilder builder = new StringBuilder();
            PaymentHelper.setContactWalletLevel(this.transferData.walletInfo, builder, "", contact);
        } else contact.setWalletLevel("");
        if (!TextUtils.isEmpty(this.transferData.avatarUrl)) {
            contact.setUrl(this.transferData.avatarUrl);
        }
        contact.setAnotherType(1);
        Intent intent = new Intent(this.transferData.activity, ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("amount", UIV3QRScanningHome.transferAmount);
        // Only this route adds the avatar URL as its own extra, even when it is null or empty.
        intent.putExtra("avatar_url", this.transferData.avatarUrl);
        intent.putExtra("sendWalletAccountType", this.transferData.sendAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", this.transferData.contactSerializer.serialize(contact));
        this.transferData.activity.startActivity(intent);
    }
}
