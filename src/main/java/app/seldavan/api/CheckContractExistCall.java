package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.TokenKeyServices;

public final class CheckContractExistCall implements k.a.o.c_2 {

    public final  String token;

    public CheckContractExistCall(String token) {
        this.token = token;
    }

    /**
     * Unlike the other calls, this one needs a TokenKeyServices. Any other service type throws
     * ClassCastException.
     */
    @Override
    public final Object a(Object service) {
        return ((TokenKeyServices) service).checkContractExist(token);
    }

}
