/*
 * Reports a GetListBankIBFTResponse through separate success and failure methods, each handed the
 * response object.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;

public interface GetListBankIbftCallback {
    void onSuccess(GetListBankIBFTResponse getListBankIBFTResponse);
    void onFailure(GetListBankIBFTResponse getListBankIBFTResponse);
}
