/*
 * Holds a token and, when applied to a BearerTokenServices object, returns the result of resendOTP
 * for it.
 */
package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;
import io.reactivex.functions.Function;

public final class ResendOtpCall implements Function {

    public final String token;

    public ResendOtpCall(String token) {
        this.token = token;
    }

    @Override
    public final Object apply(Object service) {
        return ((BearerTokenServices) service).resendOTP(token);
    }

}
