/*
 * Reports a ListTransactionHistoryPayment as success or failure with the object, or reports only
 * an error code string through onError.
 */
package app.wallet.network;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;

public interface ListTransactionHistoryCallback {
    public void onError(String errorCode);
    public void onSuccess(ListTransactionHistoryPayment listTransactionHistoryPayment);
    public void onFailure(ListTransactionHistoryPayment listTransactionHistoryPayment);
}
