/*
 * Exposes the SDK's bearer-authenticated endpoints: contract list, PDF signing, image download,
 * user info and the OTP steps. Each method fetches the cached bearer-token service from
 * NetworkManager and flatMaps it into a call object that performs the request. The signing methods
 * first pack their files and JSON into multipart parts. The service lookup happens when the method
 * is called, not when the Flowable is subscribed.
 */
package vnpt.it3.sdk.seldavan.data.source;

import java.io.File;
import java.util.ArrayList;




import app.seldavan.api.SignSdCall;
import app.seldavan.api.ContactListCall;
import app.seldavan.api.ResendOtpCall;
import app.seldavan.api.ElectronicSignCall;
import app.seldavan.api.KyHdDienTuCall;
import app.seldavan.api.DownloadImageCall;
import app.seldavan.api.VerifyOtpCall;
import app.seldavan.api.SignPdfCall;
import app.seldavan.api.UserInfoCall;

import app.export.ContractFileStore;

import vnpt.it3.sdk.seldavan.data.model.ElectronicSign;
import vnpt.it3.sdk.seldavan.data.model.HopDongChoKy;
import vnpt.it3.sdk.seldavan.data.model.KyHdDienTuResult;
import vnpt.it3.sdk.seldavan.data.model.KyHdDienTuSDResult;
import vnpt.it3.sdk.seldavan.data.model.TokenOtp;
import vnpt.it3.sdk.seldavan.data.model.UserInfo;
import vnpt.it3.sdk.seldavan.data.model.base.BaseResponse;
import vnpt.it3.sdk.seldavan.data.service.core.ModuleServiceType;
import vnpt.it3.sdk.seldavan.data.service.core.NetworkManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.Flowable;

public class BearerTokenRepository {
    private static BearerTokenRepository INSTANCE = null;

    /**
     * Lazily created on the first call; the repository holds no state, so every caller shares the
     * one instance.
     */
    public static BearerTokenRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BearerTokenRepository();
        }
        return INSTANCE;
    }

    private BearerTokenRepository() {
    }

    /**
     * Lấy danh sách cần kí
     * @param hopDongChoKy - String
     * @return Response<BaseResponse<ArrayList<HopDongChoKy>>
     */
    public Flowable<BaseResponse<ArrayList<HopDongChoKy>>> getDanhSachHopDongChoKy(String hopDongChoKy) {
        // If the service cannot be built, the Flowable fails and ContactListCall never runs.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .flatMap(new ContactListCall(hopDongChoKy));
    }

    /**
     * Kí hợp đồng điện tử
     * @param url - String
     * @param jsonString - String
     * @param signImg1 - File
     * @param signImg2 - File
     * @param signImg3 - File
     * @param signImg4 - File
     * @return Response<KyHdDienTuResult>
     */
    public Flowable<BaseResponse<KyHdDienTuResult>> kyHdDienTu(String url, String jsonString, File signImg1, File signImg2, File signImg3, File signImg4) {
        //jsonString
        MultipartBody.Part contractIds = MultipartBody.Part.createFormData("documentHash", jsonString);

        //sign image 1
        RequestBody bodySignImag1 = RequestBody.create(signImg1,
                MediaType.parse(ContractFileStore.getMimeType(signImg1.getPath().replaceAll("\\s+", ""))));
        // The MIME type is looked up from the path with all whitespace removed; for example
        // "/sdcard/sign 1.png" is looked up as "/sdcard/sign1.png". The file itself is read from
        // its real path. signImg1 is dereferenced, so it must not be null.
        MultipartBody.Part signImage1 = MultipartBody.Part.createFormData("signImg1", signImg1.getName(),
                bodySignImag1);

        //sign image 2
        RequestBody bodySignImag2 = RequestBody.create(signImg2,
                MediaType.parse(ContractFileStore.getMimeType(signImg2.getPath().replaceAll("\\s+", ""))));
        MultipartBody.Part signImage2 = MultipartBody.Part.createFormData("signImg2", signImg2.getName(),
                bodySignImag2);

        //sign image 3
        RequestBody bodySignImag3;
        // signImg3 is optional: when it is null no body is created and the part passed on stays
        // null.
        MultipartBody.Part signImage3 = null;
        if (signImg3 != null) {
            bodySignImag3 = RequestBody.create(signImg3,
                    MediaType.parse(ContractFileStore.getMimeType(signImg3.getPath().replaceAll("\\s+", ""))));
            signImage3 = MultipartBody.Part.createFormData("signImg3", signImg3.getName(),
                bodySignImag3);
        }

        //sign image 4
        RequestBody bodySignImag4 = RequestBody.create(signImg4,
                MediaType.parse(ContractFileStore.getMimeType(signImg4.getPath().replaceAll("\\s+", ""))));
        // Unlike signImg3, signImg4 is dereferenced unconditionally and must be present.
        MultipartBody.Part signImage4 = MultipartBody.Part.createFormData("signImg4", signImg4.getName(),
                bodySignImag4);
        // The raw signImg3 file is passed along with the parts, so SignPdfCall can see whether the
        // third image was supplied.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .flatMap(new SignPdfCall(signImg3, url, contractIds, signImage1, signImage2, signImage3, signImage4));
    }

    /**
     * Kí hợp đồng điện tử
     * @param url - String
     * @param jsonString - String
     * @param file - File
     * @return Response<KyHdDienTuSDResult>
     */
    public Flowable<BaseResponse<KyHdDienTuSDResult>> kyHdDienTuSD(String url, String jsonString, File file) {
        //jsonString
        MultipartBody.Part contractIds = MultipartBody.Part.createFormData("documentHash", jsonString);

        //sign image 1
        RequestBody bodySignImag1 = RequestBody.create(file,
                MediaType.parse(ContractFileStore.getMimeType(file.getPath().replaceAll("\\s+", ""))));
        // The single file goes out under the same part name, signImg1, used by kyHdDienTu, with
        // the JSON again in the documentHash part.
        MultipartBody.Part signImage1 = MultipartBody.Part.createFormData("signImg1", file.getName(),
                bodySignImag1);

        // url is handed to KyHdDienTuCall together with both parts; this method does not change
        // it.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .flatMap(new KyHdDienTuCall(url, contractIds, signImage1));
    }

    /**
     * Download hình ảnh từ URL
     * @param url - String
     * @param imageKey - String
     * @return ResponseBody
     */
    public Flowable<Response<ResponseBody>> downloadImage(String url, String imageKey) {
        // Emits the raw Retrofit Response, so the caller sees the status and headers and reads the
        // body bytes itself.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .flatMap(new DownloadImageCall(url, imageKey));
    }

    /**
     * Thông tin người dùng
     * @param requestId - String
     * @return Response<BaseResponse<UserInfo>
     */
    public Flowable<BaseResponse<UserInfo>> userInformations(String requestId) {
        // requestId is passed straight to UserInfoCall.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .flatMap(new UserInfoCall(requestId));
    }

    /**
     * Tạo và gửi OTP
     * @return Response<ElectronicSign>
     */
    public Flowable<BaseResponse<ElectronicSign>> taoGuiOtp(String serialToken) {
        // Only the serial token is sent; the result is delivered as an ElectronicSign.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .flatMap(new ElectronicSignCall(serialToken));
    }

    /**
     * Tạo và gửi OTP
     * @return Response<ElectronicSign>
     */
    public Flowable<BaseResponse<ElectronicSign>> electronicSignSD(String contractId, String serialToken) {
        // Same result type as taoGuiOtp, but it also sends the contract id.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .flatMap(new SignSdCall(contractId, serialToken));
    }

    /**
     * Gửi lại OTP
     * @return Response
     */
    public Flowable<Response<Void>> resendOTP(String contractId) {
        // The Void body means only the Response status and headers carry the outcome.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .flatMap(new ResendOtpCall(contractId));
    }

    /**
     * Xác nhận OTP
     * @param otpCode - String
     * @param tokenOtp - TokenOtp
     * @return Response<ElectronicSign>
     */
    public Flowable<BaseResponse<ElectronicSign>> xacNhanOtp(String otpCode, TokenOtp tokenOtp) {
        // The OTP code and the TokenOtp from the earlier step are passed together to
        // VerifyOtpCall.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .flatMap(new VerifyOtpCall(otpCode, tokenOtp));
    }
}
