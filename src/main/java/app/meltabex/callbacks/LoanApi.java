/*
 * Declares the Retrofit endpoints for loans, repayment, bank lists, IBFT transfers, linking,
 * cash-out and OTP checks. Each method POSTs to a path relative to the Retrofit base URL and
 * returns an RxJava Observable of the decoded response. The request runs when the Observable is
 * subscribed, and each new subscription sends it again. Every method except cashOutWithOtp sends a
 * single @Body object through the configured converter. The package's Observers cast what they
 * receive to these response types, so an Observer must be subscribed to an endpoint whose response
 * type matches its cast.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.CheckUserToChangePasswordNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.CheckUserToChangePasswordResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.GetListBankDataFrogetPass;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.GetListBankNoTokenResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIbftRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CancelLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CashOutToLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmOtpForRepaymentRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetListLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetListLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfoRepaymentRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.UpdateStatusAfterLoginRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.login.ValidOtpRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.login.ValidOtpResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoanApi {
    /**
     * Six endpoints return GetLoanResponse: this one, confirmOtpForRepayment,
     * updateLoanCaseStatusAfterLogin, cancelLoan, getLoanInfo and cashOutToLoan, so any of them
     * can feed the LoanResultCallback classes or EmptyLoanCallback.
     */
    @POST("transaction/getLoanInfoForRepayment")
    Observable<GetLoanResponse> getLoanInfoForRepayment(@Body GetLoanInfoRepaymentRequest getLoanRequest);

    @POST("transaction/confirmOtpForRepayment")
    Observable<GetLoanResponse> confirmOtpForRepayment(@Body ConfirmOtpForRepaymentRequest confirmOtpForRepaymentRequest);

    /**
     * Bank list for the forgot-password flow; BankListNoTokenCallback casts to this response type
     * and loads its data into the step-two fragment.
     */
    @POST("bank/getListBankNotToken")
    Observable<GetListBankNoTokenResponse> getListBankNoToken(@Body GetListBankDataFrogetPass request);

    /**
     * This request type is also the body of the cash-in-only and unlink endpoints below, and all
     * three return the same response type.
     */
    @POST("transaction/cashInAndLinkViaNapas")
    Observable<LinkViaNapasResponse> cashInAndLinkViaNapas(@Body LinkViaNapasRequest request);

    /**
     * IbftBankListCallback casts to this response type and splits on errorCode "00".
     */
    @POST("bank/getListBankIbft")
    Observable<GetListBankIBFTResponse> getListBankIbft(@Body GetListBankIbftRequest getListBankData);

    @FormUrlEncoded
    @POST("transaction/cashOutWithOtp")
    Observable<CashOutWithOtpResponse> cashOutWithOtp(
            @Field("bankAccountId") String bankAccountId,
            @Field("bankName") String bankName,
            @Field("code") String code,
            @Field("accountId") String accountId,
            @Field("cusCode") String cusCode,
            @Field("cardName") String cardName,
            @Field("cardDate") String cardDate,
            @Field("pmtType") String pmtType,
            @Field("amount") String amount,
            @Field("curencyCode") String curencyCode,
            @Field("description") String description,
            @Field("merchantId") String merchantId,
            @Field("deposit") String deposit,
            @Field("activeId") String activeId,
            @Field("otpValue") String otpValue,
            @Field("referenceTransactionIdToPartner") String referenceTransactionIdToPartner,
            @Field("requestDate") String requestDate,
            @Field("otpId") String otpId,
            @Field("addInfo") String addInfo,
            @Field("secureCode") String secureCode
    );

    @POST("transaction/cashInViaNapas")
    Observable<LinkViaNapasResponse> cashInViaNapas(@Body LinkViaNapasRequest request);

    /**
     * Returns GetListLoanResponse rather than GetLoanResponse, so the single-loan observers cannot
     * be subscribed to it.
     */
    @POST("transaction/getListLoanInfo")
    Observable<GetListLoanResponse> getListLoanInfo(@Body GetListLoanRequest getListLoanRequest);

    @POST("transaction/queryInfoFundTransferIbft")
    Observable<CheckInforTransferIbftResponse> queryInfoFundTransferIbft(@Body CheckInforTransferIbftRequestV2 request);

    @POST("transaction/updateLoanCaseStatusAfterLogin")
    Observable<GetLoanResponse> updateLoanCaseStatusAfterLogin(@Body UpdateStatusAfterLoginRequest request);

    /**
     * The path suffix is part of the route; ChangePasswordCallback casts to this response type.
     */
    @POST("user/checkInfoToChangePassword_V301")
    Observable<CheckUserToChangePasswordResponseNew> checkInfoToChangePassword(@Body CheckUserToChangePasswordNew request);

    @POST("transaction/cancelLoan")
    Observable<GetLoanResponse> cancelLoan(@Body CancelLoanRequest cancelLoanRequest);

    @POST("bank/unlinkViaNapas")
    Observable<LinkViaNapasResponse> unlinkViaNapas(@Body LinkViaNapasRequest request);

    /**
     * TransferIbftListener receives this response type.
     */
    @POST("transaction/fundTransferIbftRequest_V11")
    Observable<TransferIbftResponse> fundTransferIbftRequest(@Body TransferIbftRequestV2 request);

    @POST("transaction/getLoanInfo")
    Observable<GetLoanResponse> getLoanInfo(@Body GetLoanRequest getLoanRequest);

    /**
     * createLoan and confirmOtpForCreateLoan each return their own response type, not
     * GetLoanResponse.
     */
    @POST("transaction/createLoan")
    Observable<CreateLoanResponse> createLoan(@Body CreateLoanRequest createLoanRequest);

    /**
     * ValidOtpCallback casts to this response type and forwards it to a ValidOtpListener.
     */
    @POST("user/validateOtpForChangeDeviceMobileMoney_V1")
    Observable<ValidOtpResponse> validateOtpForChangeDevice(@Body ValidOtpRequest request);

    @POST("transaction/cashOutToLoan")
    Observable<GetLoanResponse> cashOutToLoan(@Body CashOutToLoanRequest cashOutRequest);

    @POST("transaction/confirmOTPForCreateLoan")
    Observable<ConfirmLoanOtpResponse> confirmOtpForCreateLoan(@Body ConfirmLoanOtpRequest confirmLoanOtpRequest);

    @POST("transaction/checkActiveFundTransferIbft_V11")
    Observable<CheckActiveFundTransferIbftResponse> checkActiveFundTransferIbft(@Body CheckActiveFundTransferIbftRequestV2 request);
}
