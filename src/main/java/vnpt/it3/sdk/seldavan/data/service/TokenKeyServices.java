/*
 * Retrofit interface with one query-only call asking the management service whether a contract id
 * exists, decoded into a BaseResponse.
 */
package vnpt.it3.sdk.seldavan.data.service;


import retrofit2.http.GET;
import retrofit2.http.Query;

import vnpt.it3.sdk.seldavan.data.model.CheckExistContract;
import vnpt.it3.sdk.seldavan.data.model.base.BaseResponse;
import io.reactivex.Flowable;

public interface TokenKeyServices {

    @GET("management-service/contracts/check-exist-contract")
    Flowable<BaseResponse<CheckExistContract>> checkContractExist(@Query("contractId") String contractId);
}
