package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.model.TokenOtp;
import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;

public final class VerifyOtpCall implements k.a.o.c_2 {

    public final TokenOtp tokenOtp;
    public final String token;

    /**
     * service must be a BearerTokenServices. token and tokenOtp are passed as the constructor
     * received them.
     */
    @Override
    public final Object a(Object service) {
        return ((BearerTokenServices) service).verify(token, tokenOtp);
    }

    public VerifyOtpCall(String token, TokenOtp tokenOtp) {
        this.token = token;
        this.tokenOtp = tokenOtp;
    }

}
