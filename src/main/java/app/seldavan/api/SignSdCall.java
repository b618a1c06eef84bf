package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;
import io.reactivex.functions.Function;

/**
 * Holds a contract id and extra data and, when applied to a BearerTokenServices object, returns
 * the result of electronicSignSD with the contract id first.
 */
public final class SignSdCall implements Function {

    public final String extraData;
    public final String contractId;

    @Override
    public final Object apply(Object service) {
        return ((BearerTokenServices) service).electronicSignSD(contractId, extraData);
    }

    public SignSdCall(String contractId, String extraData) {
        this.contractId = contractId;
        this.extraData = extraData;
    }

}
