/*
 * Builds a transfer contact from scanned wallet data and opens the money transfer screen,
 * following the same steps as QrContactTransferAction. The wallet route uses contact type 1 with
 * another-type 5, and the account route uses type 5 with another-type 1. Wallet level and avatar
 * are set the same way. Unlike that class, neither route passes a separate avatar_url extra; the
 * amount still comes from the scanning screen's static transfer amount.
 */
package app.payment.qr.billing;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

import app.transfer.ibft.TransferActionCallback;
import app.util.PaymentHelper;

public class QrWalletTransferAction implements TransferActionCallback {
    /**
     * Scan result whose wallet info must hold a wallet user, because the name is read without a
     * null check.
     */
    public final UIV3QRScanningHome.ScanTransferData transferData;

    public QrWalletTransferAction(UIV3QRScanningHome.ScanTransferData data) {
        this.transferData = data;
    }

    @Override
    public void onTransferToWallet() {

        String contactName = this.transferData.walletInfo.getWalletUser().getName();
        String phoneNumber = this.transferData.phoneNumber;

        UIV3Contacts contact = new UIV3Contacts(null, contactName, phoneNumber, 1);
        // With no wallet the level becomes an empty string instead of the helper-derived value.
        if (this.transferData.walletInfo.getWallet() != null) {
            StringBuilder builder = new StringBuilder();
            PaymentHelper.setContactWalletLevel(this.transferData.walletInfo, builder, "", contact);
        } else contact.setWalletLevel("");
        // The avatar is set only when it is non-empty.
        if (!TextUtils.isEmpty(this.transferData.avatarUrl)) {
            contact.setUrl(this.transferData.avatarUrl);
        }
        contact.setAnotherType(5);
        Intent intent = new Intent(this.transferData.activity, ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        // The static transfer amount is read when the method runs, not when this object is built.
        intent.putExtra("amount", UIV3QRScanningHome.transferAmount);
        intent.putExtra("sendWalletAccountType", this.transferData.sendAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", this.transferData.contactSerializer.serialize(contact));
        this.transferData.activity.startActivity(intent);
    }

    @Override
    public void onTransferToAccount() {
        String contactName = this.transferData.walletInfo.getWalletUser().getName();
        String phoneNumber = this.transferData.phoneNumber;

        // The account route reverses the codes, using type 5 with another-type 1.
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
        intent.putExtra("sendWalletAccountType", this.transferData.sendAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", this.transferData.contactSerializer.serialize(contact));
        this.transferData.activity.startActivity(intent);
    }
}
