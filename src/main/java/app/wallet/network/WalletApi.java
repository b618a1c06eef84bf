/*
 * Declares a Retrofit interface of POST endpoints, each taking a JSON body and returning an
 * RxJava2 Observable of the parsed response. The paths are relative, so they resolve under the
 * base URL built in WalletClientFactory. Some methods share a path and differ only in their types:
 * three post to config/getNewConfig and two to common/common_function.
 */
package app.wallet.network;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankRequestNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.DeleteRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.GetHistoryPaymentRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig;
import retrofit2.http.Body;
import retrofit2.http.POST;
import io.reactivex.Observable;

public interface WalletApi {
    @POST("config/getNewConfig")
    Observable<ConfigBankResponseNew> getNewConfig(@Body GetVnpDataConfig request);

    /**
     * Same path and response type as getNewConfig, but it sends a ConfigBankRequestNew body.
     */
    @POST("config/getNewConfig")
    Observable<ConfigBankResponseNew> getNewConfigByBank(@Body ConfigBankRequestNew request);

    @POST("config/getPaymentHistory")
    Observable<ListTransactionHistoryPayment> getPaymentHistory(@Body GetHistoryPaymentRequest request);

    /**
     * Path, body type and response type all match getNewConfig.
     */
    @POST("config/getNewConfig")
    Observable<ConfigBankResponseNew> getNewConfigAlt(@Body GetVnpDataConfig request);

    @POST("common/common_function")
    Observable<GetCommonResponse> commonFunction(@Body GetCommonRequest request);

    /**
     * Same path as commonFunction, but here the reply is parsed into InquireCommonResponse and the
     * body is an InquireCommonRequest.
     */
    @POST("common/common_function")
    Observable<InquireCommonResponse> commonInquire(@Body InquireCommonRequest request);

    @POST("bill/updateInquireUser")
    Observable<GetCommonResponse> updateInquireUser(@Body UpdateRemindRequest request);

    @POST("bill/deleteInquireById")
    Observable<GetCommonResponse> deleteInquireById(@Body DeleteRemindRequest request);
}
