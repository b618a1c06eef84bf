package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;

public final class UserInfoCall implements k.a.o.c_2 {

    public final String token;

    /**
     * The cast throws ClassCastException unless service is a BearerTokenServices.
     */
    @Override
    public final Object a(Object service) {
        return ((BearerTokenServices) service).userInformations(token);
    }

    public UserInfoCall(String token) {
        this.token = token;
    }

}
