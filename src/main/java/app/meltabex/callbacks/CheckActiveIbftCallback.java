/*
 * Receives a CheckActiveFundTransferIbftResponse through onSuccess or onFailure; onFailure can
 * receive null.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;

public interface CheckActiveIbftCallback {
    void onFailure(CheckActiveFundTransferIbftResponse response);
    void onSuccess(CheckActiveFundTransferIbftResponse response);
}
