/*
 * Callback pair typed for the response the three link endpoints in LoanApi return.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;

public interface LinkViaNapasListener {
    void onSuccess(LinkViaNapasResponse response);
    void onFailure(LinkViaNapasResponse response);
}
