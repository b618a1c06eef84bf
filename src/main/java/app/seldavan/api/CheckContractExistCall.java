/*
 * Wraps a token in an RxJava Function that casts its argument to TokenKeyServices and returns
 * checkContractExist for that token.
 */
package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.TokenKeyServices;
import io.reactivex.functions.Function;

public final class CheckContractExistCall implements Function {

    public final  String token;

    public CheckContractExistCall(String token) {
        this.token = token;
    }

    @Override
    public final Object apply(Object service) {
        return ((TokenKeyServices) service).checkContractExist(token);
    }

}
