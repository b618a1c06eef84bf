/*
 * Callback that the adapters' click listeners invoke with the bank in the tapped row.
 */
package app.transfer.ibft;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;

public interface BankSelectListener {
    void onBankSelected(Bank bank);
}
