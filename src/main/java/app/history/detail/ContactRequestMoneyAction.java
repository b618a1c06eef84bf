/*
 * Handles the two transfer choices by turning the contact in the shared WalletLookupTask into a
 * UIV3Contacts object and opening ActivityMoneyTransferNew filled in with it. Both callbacks build
 * the contact the same way. They differ only in the account type they set: onTransferToWallet sets
 * 1 and onTransferToAccount sets 5. The amount, sending account type and transfer content come
 * from the same session and its owning fragment. walletInfo must already hold a wallet user,
 * because its name is read at once.
 */
package app.history.detail;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import app.transfer.ibft.TransferActionCallback;
import app.util.PaymentHelper;

public class ContactRequestMoneyAction implements TransferActionCallback
{
    /**
     * Shared lookup state: the contact's wallet data, avatar URL, Gson instance, sending account
     * type and the owning fragment that starts the activity.
     */
    public final TransactionDetailFragment.WalletLookupTask sessionData;

    @Override
    public void onTransferToWallet()
    {
        UIV3Contacts uiv3 = new UIV3Contacts(null, sessionData.walletInfo.getWalletUser().getName(), sessionData.walletUser);
        // With no wallet there is no level to read, so an empty level is stored instead.
        if (sessionData.walletInfo.getWallet() != null)
            PaymentHelper.setContactWalletLevel(sessionData.walletInfo, new StringBuilder(), "", uiv3);
        else uiv3.setWalletLevel("");

        // TextUtils.isEmpty also covers null, so a missing avatar leaves the contact's URL
        // untouched.
        if (!TextUtils.isEmpty(sessionData.avatarUrl))
            uiv3.setUrl(sessionData.avatarUrl);

        uiv3.setAccountType(1);
        Intent intent = new Intent(sessionData.owner.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        // The amount goes into the intent as text built from the fragment's sendAmount.
        intent.putExtra("amount", PaymentHelper.concatToString(new StringBuilder(), sessionData.owner.sendAmount, ""));
        intent.putExtra("sendWalletAccountType", sessionData.sendAccountType);
        // The contact is sent as JSON made by the session's Gson, so the receiving activity has to
        // parse it back into the same type.
        intent.putExtra("UIV3_CHOSE_CONTACT", sessionData.gson.toJson(uiv3));
        intent.putExtra("CONTENT_AGAIN", sessionData.owner.transferContent);
        sessionData.owner.startActivity(intent);
    }

    @Override
    public void onTransferToAccount()
    {
        // Same contact build as onTransferToWallet; only the account type set below differs.
        UIV3Contacts uiv3 = new UIV3Contacts(null, sessionData.walletInfo.getWalletUser().getName(), sessionData.walletUser);
        if (sessionData.walletInfo.getWallet() != null)
            PaymentHelper.setContactWalletLevel(sessionData.walletInfo, new StringBuilder(), "", uiv3);
        else uiv3.setWalletLevel("");

        if (!TextUtils.isEmpty(sessionData.avatarUrl))
            uiv3.setUrl(sessionData.avatarUrl);

        uiv3.setAccountType(5);
        Intent intent = new Intent(sessionData.owner.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("amount", PaymentHelper.concatToString(new StringBuilder(), sessionData.owner.sendAmount, ""));
        intent.putExtra("sendWalletAccountType", sessionData.sendAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", sessionData.gson.toJson(uiv3));
        intent.putExtra("CONTENT_AGAIN", sessionData.owner.transferContent);
        sessionData.owner.startActivity(intent);
    }

    public ContactRequestMoneyAction(TransactionDetailFragment.WalletLookupTask session)
    {
        this.sessionData = session;
    }
}
