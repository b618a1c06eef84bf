/*
 * Callback contract for creating a transaction: success and response each deliver a
 * CreateTransactionResponse, and errors deliver a message string.
 */
package app.payment.checkout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

public interface CreateTransactionListener {
    void onSuccess(CreateTransactionResponse createTransactionResponse);
    void onResponse(CreateTransactionResponse createTransactionResponse);
    void onError(String msgError);
}
