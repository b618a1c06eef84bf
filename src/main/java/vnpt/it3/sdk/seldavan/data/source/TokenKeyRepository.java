/*
 * Wraps the one endpoint served through NetworkManager's token-key service, which sends Token-Id
 * and Token-Key headers. The repository is a stateless, lazily created singleton.
 */
package vnpt.it3.sdk.seldavan.data.source;


import app.seldavan.api.CheckContractExistCall;

import vnpt.it3.sdk.seldavan.data.model.CheckExistContract;
import vnpt.it3.sdk.seldavan.data.model.base.BaseResponse;
import vnpt.it3.sdk.seldavan.data.service.core.ModuleServiceType;
import vnpt.it3.sdk.seldavan.data.service.core.NetworkManager;
import io.reactivex.Flowable;

public class TokenKeyRepository {

    private static TokenKeyRepository INSTANCE = null;

    public static TokenKeyRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TokenKeyRepository();
        }
        return INSTANCE;
    }

    private TokenKeyRepository() {
    }

    /**
     * Kiểm tra hợp đồng đã tồn tại hay chưa
     * @param phoneNumber - String
     * @return Response<BaseResponse<CheckExistContract>>
     */
    public Flowable<BaseResponse<CheckExistContract>> checkContractExist(String phoneNumber) {
        // Fails without calling CheckContractExistCall if the token-key service cannot be built;
        // otherwise the phone number is passed on for the existence check.
        return NetworkManager
                .getService(ModuleServiceType.TOKENKEYSERVICES)
                .flatMap(new CheckContractExistCall(phoneNumber));
    }
}
