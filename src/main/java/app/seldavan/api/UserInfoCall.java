package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;
import io.reactivex.functions.Function;

/**
 * Holds a token and, when applied to a BearerTokenServices object, returns the result of
 * userInformations for that token.
 */
public final class UserInfoCall implements Function {

    public final String token;

    @Override
    public final Object apply(Object service) {
        return ((BearerTokenServices) service).userInformations(token);
    }

    public UserInfoCall(String token) {
        this.token = token;
    }

}
