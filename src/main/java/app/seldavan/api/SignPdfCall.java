package app.seldavan.api;

import java.io.File;

import o.e0;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;

public final class SignPdfCall implements k.a.o.c_2 {

    public final e0.c_2 positionInfo;
    public final e0.c_2 imageInfo;
    public final e0.c_2 extraInfo;
    public final File file;
    public final String token;
    public final e0.c_2 signerInfo;
    public final e0.c_2 signatureInfo;

    // With a file the image part is sent too, otherwise the call without it is used.
    @Override
    public final Object a(Object service) {
        File localFile = file;
        // Only whether file is null decides which endpoint is called. The file's bytes are not
        // sent here, and imageInfo is left out when file is null.
        return localFile != null ? ((BearerTokenServices) service).kyHdDienTu(token, signerInfo, signatureInfo, positionInfo, imageInfo, extraInfo) : ((BearerTokenServices) service).kyHdDienTuHC(token, signerInfo, signatureInfo, positionInfo, extraInfo);
    }

    /**
     * file only selects the endpoint. Give a non-null file whenever imageInfo should be sent.
     */
    public SignPdfCall(File file, String token, e0.c_2 signerInfo, e0.c_2 signatureInfo,
                e0.c_2 positionInfo, e0.c_2 imageInfo, e0.c_2 extraInfo) {
        this.file = file;
        this.token = token;
        this.signerInfo = signerInfo;
        this.signatureInfo = signatureInfo;
        this.positionInfo = positionInfo;
        this.imageInfo = imageInfo;
        this.extraInfo = extraInfo;
    }

}
