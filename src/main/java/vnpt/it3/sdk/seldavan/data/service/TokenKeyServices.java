package vnpt.it3.sdk.seldavan.data.service;

import k.a.b_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

import vnpt.it3.sdk.seldavan.data.model.CheckExistContract;
import vnpt.it3.sdk.seldavan.data.model.base.BaseResponse;

public interface TokenKeyServices {

    /**
     * contractId is sent as a query parameter, not as a path segment.
     */
    @GET("management-service/contracts/check-exist-contract")
    b_2<BaseResponse<CheckExistContract>> checkContractExist(@Query("contractId") String contractId);
}
