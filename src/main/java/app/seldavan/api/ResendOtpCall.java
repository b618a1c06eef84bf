package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;

public final class ResendOtpCall implements k.a.o.c_2 {

    public final String token;

    public ResendOtpCall(String token) {
        this.token = token;
    }

    /**
     * The cast throws ClassCastException unless service is a BearerTokenServices.
     */
    @Override
    public final Object a(Object service) {
        return ((BearerTokenServices) service).resendOTP(token);
    }

}
