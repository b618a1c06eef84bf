package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;

public final class ElectronicSignCall implements k.a.o.c_2 {

    public final String contractId;

    /**
     * service must be a BearerTokenServices, or the cast throws ClassCastException.
     */
    @Override
    public final Object a(Object service) {
        return ((BearerTokenServices) service).electronicSign(contractId);
    }

    public ElectronicSignCall(String contractId) {
        this.contractId = contractId;
    }

}
