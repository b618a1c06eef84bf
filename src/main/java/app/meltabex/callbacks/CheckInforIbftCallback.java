/*
 * Receives the transfer-information check response; onFailure gets null when the request itself
 * fails.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;

public interface CheckInforIbftCallback {
    void onSuccess(CheckInforTransferIbftResponse response);
    void onFailure(CheckInforTransferIbftResponse response);
}
