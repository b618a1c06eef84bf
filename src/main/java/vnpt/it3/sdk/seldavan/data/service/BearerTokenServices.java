/*
 * Retrofit interface whose methods each return an RxJava stream for one HTTP endpoint: contract
 * lists, user details, electronic-signing steps with OTP, and user asset upload and download. The
 * management-service paths are keyed by a userId or contractId path value. The esignature-service
 * paths are keyed by an idSign path value. Most calls decode into BaseResponse wrappers. The OTP
 * reset and the asset endpoints instead return the raw Retrofit Response, so the caller checks the
 * status and body itself.
 */
package vnpt.it3.sdk.seldavan.data.service;

import java.util.ArrayList;


import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import vnpt.it3.sdk.seldavan.data.model.ElectronicSign;
import vnpt.it3.sdk.seldavan.data.model.HopDongChoKy;
import vnpt.it3.sdk.seldavan.data.model.KyHdDienTuResult;
import vnpt.it3.sdk.seldavan.data.model.KyHdDienTuSDResult;
import vnpt.it3.sdk.seldavan.data.model.TokenOtp;
import vnpt.it3.sdk.seldavan.data.model.UserInfo;
import vnpt.it3.sdk.seldavan.data.model.base.BaseResponse;
import io.reactivex.Flowable;

public interface BearerTokenServices {

    /**
     * Non-paged contract list for one user, decoded as a BaseResponse wrapping an ArrayList.
     */
    @GET("management-service/parties/{userId}/contract-list-no-page")
    Flowable<BaseResponse<ArrayList<HopDongChoKy>>> getContactList(@Path("userId") String userId);

    @GET("management-service/user-informations/{userId}")
    Flowable<BaseResponse<UserInfo>> userInformations(@Path("userId") String userId);

    @POST("management-service/contracts/{contractId}/electronic-sign")
    Flowable<BaseResponse<ElectronicSign>> electronicSign(@Path("contractId") String contractId);

    /**
     * Same URL as electronicSign; the only difference is the signForm query parameter, which
     * Retrofit appends as ?signForm=value and leaves out when the argument is null.
     */
    @POST("management-service/contracts/{contractId}/electronic-sign")
    Flowable<BaseResponse<ElectronicSign>> electronicSignSD(@Path("contractId") String contractId, @Query("signForm") String signForm);

    @POST("esignature-service/esign/{idSign}/verify")
    Flowable<BaseResponse<ElectronicSign>> verify(@Path("idSign") String idSign, @Body TokenOtp otp);

    /**
     * Response<Void> discards the body, so success is judged only from the HTTP status code.
     */
    @GET("esignature-service/esign/{idSign}/reset-otp")
    Flowable<Response<Void>> resendOTP(@Path("idSign") String idSign);

    /**
     * Multipart parts go out in parameter order; the Java parameter socId fills the {idSign}
     * placeholder.
     */
    @POST("esignature-service/esign/{idSign}/sign")
    @Multipart
    Flowable<BaseResponse<KyHdDienTuResult>> kyHdDienTu(@Path("idSign") String socId, @Part
            MultipartBody.Part requestId,
                                                   @Part MultipartBody.Part certificatePart,
                                                   @Part MultipartBody.Part signPart,
                                                   @Part MultipartBody.Part descriptionPart,
                                                   @Part MultipartBody.Part oTPPart);

    /**
     * Uses the v1 sign path and sends only the request id and certificate parts.
     */
    @POST("esignature-service/esign/{idSign}/v1/sign")
    @Multipart
    Flowable<BaseResponse<KyHdDienTuSDResult>> kyHdDienTuSD(@Path("idSign") String socId, @Part
            MultipartBody.Part requestId,
                                                   @Part MultipartBody.Part certificatePart);

    /**
     * Same URL as kyHdDienTu but omits the OTP part, sending four parts instead of five.
     */
    @POST("esignature-service/esign/{idSign}/sign")
    @Multipart
    Flowable<BaseResponse<KyHdDienTuResult>> kyHdDienTuHC(@Path("idSign") String socId, @Part
            MultipartBody.Part requestId,
                                                     @Part MultipartBody.Part certificatePart,
                                                     @Part MultipartBody.Part signPart,
                                                     @Part MultipartBody.Part descriptionPart);

    /**
     * The assetType query value selects which asset the single file part is stored as; the result
     * carries no body.
     */
    @POST("management-service/user-informations/{userId}/upload-asset")
    @Multipart
    Flowable<Response<Void>> uploadImage(@Path("userId") String userId, @Query("assetType") String assetType, @Part MultipartBody.Part file);

    /**
     * Returns the raw asset bytes; the caller owns the ResponseBody and must close it after
     * reading.
     */
    @GET("management-service/user-informations/{userId}/download-asset")
    Flowable<Response<ResponseBody>> downloadImage(@Path("userId") String userId, @Query("assetType") String assetType);
}
