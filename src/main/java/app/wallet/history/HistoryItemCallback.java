/*
 * Item callback for the transaction history adapter; onItemClick has an empty body, so row taps
 * are ignored.
 */
package app.wallet.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

public class HistoryItemCallback implements TransactionHistoryAdapter.OnItemClickListener {
    @Override
    public void onItemClick(TransactionHistory item) {
    }
}
