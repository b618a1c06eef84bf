/*
 * Implements the transaction history adapter's item click callback with an empty body, so a tapped
 * item triggers nothing here.
 */
package app.wallet.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

// ============================
// Click Listener for Transaction History Adapter
// ============================

public class TransactionHistoryClickListener implements TransactionHistoryAdapter.OnItemClickListener {
    @Override
    public void onItemClick(TransactionHistory model) {
    }
}
