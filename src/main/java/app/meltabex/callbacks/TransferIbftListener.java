/*
 * Success and failure callbacks typed for the fundTransferIbftRequest response in LoanApi.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;

public interface TransferIbftListener {
    void onSuccess(TransferIbftResponse response);
    void onFailure(TransferIbftResponse response);
}
