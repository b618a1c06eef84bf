package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;
import io.reactivex.functions.Function;

/**
 * Holds a contract id and, when applied to a BearerTokenServices object, returns the result of
 * electronicSign for that id.
 */
public final class ElectronicSignCall implements Function {

    public final String contractId;

    @Override
    public final Object apply(Object service) {
        return ((BearerTokenServices) service).electronicSign(contractId);
    }

    public ElectronicSignCall(String contractId) {
        this.contractId = contractId;
    }

}
