/*
 * Fills the select-card screen's account input with the chosen saved card's account and then
 * clicks the screen's check button. A saved card therefore goes through the same check as a typed
 * one.
 */
package app.transfer.ibft;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectCardTransferActivity;

/**
 * Tap on a saved card: the card number goes into the input and the screen's own check runs with
 * returnOnSuccess set, so a successful check returns the card to the caller.
 */
public class SelectCardTransferHandler implements TransferBankSelectListener {
    public final UIV3SelectCardTransferActivity activity;

    public SelectCardTransferHandler(UIV3SelectCardTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBankSelected(TransferIBFTBank bank) {
        activity.accountInput.getEditext().setText(bank.userAccount);
        // performClick runs the button's listener at once on this thread, so the flag is set first
        // to be in place when that listener runs.
        activity.returnOnSuccess = true;
        activity.checkButton.performClick();
    }
}
