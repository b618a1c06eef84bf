/*
 * A callback with one method, so it can be given as a lambda or as a class such as the select-card
 * handler.
 */
package app.transfer.ibft;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;

/**
 * Receives the bank the user picked, without its list position.
 */
public interface TransferBankSelectListener {
    public void onBankSelected(TransferIBFTBank bank);
}
