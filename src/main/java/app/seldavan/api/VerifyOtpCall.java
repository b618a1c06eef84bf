package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.model.TokenOtp;
import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;
import io.reactivex.functions.Function;

/**
 * Holds a token and an OTP object and, when applied to a BearerTokenServices object, returns the
 * result of verify with the token first and the OTP second.
 */
public final class VerifyOtpCall implements Function {

    public final TokenOtp tokenOtp;
    public final String token;

    @Override
    public final Object apply(Object service) {
        return ((BearerTokenServices) service).verify(token, tokenOtp);
    }

    public VerifyOtpCall(String token, TokenOtp tokenOtp) {
        this.token = token;
        this.tokenOtp = tokenOtp;
    }

}
