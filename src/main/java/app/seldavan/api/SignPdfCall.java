package app.seldavan.api;

import java.io.File;


import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;
import okhttp3.MultipartBody;
import io.reactivex.functions.Function;

/**
 * Holds a token, a file and five multipart parts. When applied to a BearerTokenServices object, it
 * returns one of two signing calls on it.
 */
public final class SignPdfCall implements Function {

    public final MultipartBody.Part positionInfo;
    public final MultipartBody.Part imageInfo;
    public final MultipartBody.Part extraInfo;
    public final File file;
    public final String token;
    public final MultipartBody.Part signerInfo;
    public final MultipartBody.Part signatureInfo;

    // With a file the image part is sent too, otherwise the call without it is used.
    @Override
    public final Object apply(Object service) {
        // The file is never sent itself; it only picks the call. When it is null, imageInfo is
        // dropped and the other four parts go to kyHdDienTuHC.
        return file != null ? ((BearerTokenServices) service).kyHdDienTu(token, signerInfo, signatureInfo, positionInfo, imageInfo, extraInfo) : ((BearerTokenServices) service).kyHdDienTuHC(token, signerInfo, signatureInfo, positionInfo, extraInfo);
    }

    /**
     * The parameter order differs from apply's argument order, which puts the token first and
     * leaves the file out.
     */
    public SignPdfCall(File file, String token, MultipartBody.Part signerInfo, MultipartBody.Part signatureInfo,
                MultipartBody.Part positionInfo, MultipartBody.Part imageInfo, MultipartBody.Part extraInfo) {
        this.file = file;
        this.token = token;
        this.signerInfo = signerInfo;
        this.signatureInfo = signatureInfo;
        this.positionInfo = positionInfo;
        this.imageInfo = imageInfo;
        this.extraInfo = extraInfo;
    }

}
