/*
 * Receives a chosen TransferIBFTBank together with its list position.
 */
package app.transfer.ibft;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;

public interface BankPositionListener {
    public void onBankSelectedAt(TransferIBFTBank bank, int pos);
}
