package vnpt.it3.sdk.seldavan.data.source;

import java.io.File;
import java.util.ArrayList;

import k.a.b_2;

import o.d0;
import o.e0;
import o.l0;
import o.n0;

import r.a0;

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

/**
 * Every call here goes through the BEARERTOKENSERVICES client, which adds the Bearer Authorization
 * and JSON Content-Type headers. NetworkManager.getInstance must have run before any method is
 * called.
 */
public class BearerTokenRepository {
    private static BearerTokenRepository INSTANCE = null;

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
    public b_2<BaseResponse<ArrayList<HopDongChoKy>>> getDanhSachHopDongChoKy(String hopDongChoKy) {
        // The service is built lazily on the first call of any method.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .c(new ContactListCall(hopDongChoKy));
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
    public b_2<BaseResponse<KyHdDienTuResult>> kyHdDienTu(String url, String jsonString, File signImg1, File signImg2, File signImg3, File signImg4) {
        //jsonString
        e0.c_2 contractIds = e0.c_2.a("documentHash", jsonString);

        //sign image 1
        l0 bodySignImag1 = l0.c(signImg1,
                d0.c(ContractFileStore.getMimeType(signImg1.getPath().replaceAll("\\s+", ""))));
        // Whitespace is removed from the path only for the MIME lookup. The uploaded file name
        // keeps its original form.
        e0.c_2 signImage1 = e0.c_2.b("signImg1", signImg1.getName(),
                bodySignImag1);

        //sign image 2
        l0 bodySignImag2 = l0.c(signImg2,
                d0.c(ContractFileStore.getMimeType(signImg2.getPath().replaceAll("\\s+", ""))));
        // signImg1, signImg2 and signImg4 must not be null, because their paths are read
        // unconditionally.
        e0.c_2 signImage2 = e0.c_2.b("signImg2", signImg2.getName(),
                bodySignImag2);

        //sign image 3
        l0 bodySignImag3;
        e0.c_2 signImage3 = null;
        // signImg3 is the only optional image; when it is null its part is passed as null.
        if (signImg3 != null) {
            bodySignImag3 = l0.c(signImg3,
                    d0.c(ContractFileStore.getMimeType(signImg3.getPath().replaceAll("\\s+", ""))));
            signImage3 = e0.c_2.b("signImg3", signImg3.getName(),
                bodySignImag3);
        }

        //sign image 4
        l0 bodySignImag4 = l0.c(signImg4,
                d0.c(ContractFileStore.getMimeType(signImg4.getPath().replaceAll("\\s+", ""))));
        e0.c_2 signImage4 = e0.c_2.b("signImg4", signImg4.getName(),
                bodySignImag4);
        // signImg3 is passed on its own as well as inside its part, so the call can tell whether
        // the third image is present.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .c(new SignPdfCall(signImg3, url, contractIds, signImage1, signImage2, signImage3, signImage4));
    }

    /**
     * Kí hợp đồng điện tử
     * @param url - String
     * @param jsonString - String
     * @param file - File
     * @return Response<KyHdDienTuSDResult>
     */
    public b_2<BaseResponse<KyHdDienTuSDResult>> kyHdDienTuSD(String url, String jsonString, File file) {
        //jsonString
        e0.c_2 contractIds = e0.c_2.a("documentHash", jsonString);

        //sign image 1
        l0 bodySignImag1 = l0.c(file,
                d0.c(ContractFileStore.getMimeType(file.getPath().replaceAll("\\s+", ""))));
        // The single file is sent under the part name signImg1, the same name used in kyHdDienTu.
        e0.c_2 signImage1 = e0.c_2.b("signImg1", file.getName(),
                bodySignImag1);

        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .c(new KyHdDienTuCall(url, contractIds, signImage1));
    }

    /**
     * Download hình ảnh từ URL
     * @param url - String
     * @param imageKey - String
     * @return ResponseBody
     */
    public b_2<a0<n0>> downloadImage(String url, String imageKey) {
        // The raw response is returned so the caller can read the status and the byte stream.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .c(new DownloadImageCall(url, imageKey));
    }

    /**
     * Thông tin người dùng
     * @param requestId - String
     * @return Response<BaseResponse<UserInfo>
     */
    public b_2<BaseResponse<UserInfo>> userInformations(String requestId) {
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .c(new UserInfoCall(requestId));
    }

    /**
     * Tạo và gửi OTP
     * @return Response<ElectronicSign>
     */
    public b_2<BaseResponse<ElectronicSign>> taoGuiOtp(String serialToken) {
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .c(new ElectronicSignCall(serialToken));
    }

    /**
     * Tạo và gửi OTP
     * @return Response<ElectronicSign>
     */
    public b_2<BaseResponse<ElectronicSign>> electronicSignSD(String contractId, String serialToken) {
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .c(new SignSdCall(contractId, serialToken));
    }

    /**
     * Gửi lại OTP
     * @return Response
     */
    public b_2<a0<Void>> resendOTP(String contractId) {
        // The body is declared as Void, so only the response status and headers carry information.
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .c(new ResendOtpCall(contractId));
    }

    /**
     * Xác nhận OTP
     * @param otpCode - String
     * @param tokenOtp - TokenOtp
     * @return Response<ElectronicSign>
     */
    public b_2<BaseResponse<ElectronicSign>> xacNhanOtp(String otpCode, TokenOtp tokenOtp) {
        return NetworkManager
                .getService(ModuleServiceType.BEARERTOKENSERVICES)
                .c(new VerifyOtpCall(otpCode, tokenOtp));
    }
}
