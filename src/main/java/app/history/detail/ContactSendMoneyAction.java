/*
 * Answers the wallet and account transfer choices by building a UIV3Contacts from the shared
 * WalletLookupTask and launching ActivityMoneyTransferNew with it as JSON. The two callbacks match
 * step for step except for the account type: onTransferToWallet sets 1 and onTransferToAccount
 * sets 5. Amount and transfer content come from the owning fragment, and the sending account type
 * comes from the session. walletInfo must carry a wallet user, since its name is read first.
 */
package app.history.detail;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import app.transfer.ibft.TransferActionCallback;
import app.util.PaymentHelper;

public class ContactSendMoneyAction implements TransferActionCallback
{
    /**
     * Lookup session shared with the fragment; it supplies the contact data, Gson and the fragment
     * used to start the activity.
     */
    public final TransactionDetailFragment.WalletLookupTask sessionData;

    @Override
    public void onTransferToWallet()
    {
        UIV3Contacts uiv3 = new UIV3Contacts(null, sessionData.walletInfo.getWalletUser().getName(), sessionData.walletUser);
        // A wallet level is only copied when a wallet exists; otherwise an empty level is set.
        if (sessionData.walletInfo.getWallet() != null)
            PaymentHelper.setContactWalletLevel(sessionData.walletInfo, new StringBuilder(), "", uiv3);
        else uiv3.setWalletLevel("");

        // Null or empty avatar URLs are skipped, leaving the contact's URL as constructed.
        if (!TextUtils.isEmpty(sessionData.avatarUrl))
            uiv3.setUrl(sessionData.avatarUrl);

        uiv3.setAccountType(1);
        Intent intent = new Intent(sessionData.owner.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("amount", PaymentHelper.concatToString(new StringBuilder(), sessionData.owner.sendAmount, ""));
        intent.putExtra("sendWalletAccountType", sessionData.sendAccountType);
        // The chosen contact goes through Gson as a string extra, so both sides must agree on the
        // UIV3Contacts shape.
        intent.putExtra("UIV3_CHOSE_CONTACT", sessionData.gson.toJson(uiv3));
        intent.putExtra("CONTENT_AGAIN", sessionData.owner.transferContent);
        sessionData.owner.startActivity(intent);
    }

    @Override
    public void onTransferToAccount()
    {
        // Built exactly as in onTransferToWallet; the account type set below is the only
        // difference.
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

    public ContactSendMoneyAction(TransactionDetailFragment.WalletLookupTask session)
    {
        this.sessionData = session;
    }
}
