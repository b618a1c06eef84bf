package app.seldavan.api;


import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;
import okhttp3.MultipartBody;
import io.reactivex.functions.Function;

/**
 * Holds a contract id and two multipart parts, one for the signer and one for the file. When
 * applied to a BearerTokenServices object, it returns the result of kyHdDienTuSD with those three
 * values, in the order the constructor takes them.
 */
public final class KyHdDienTuCall implements Function {

    public final String contractId;
    public final MultipartBody.Part signerInfo;
    public final MultipartBody.Part fileInfo;

    @Override
    public final Object apply(Object service) {
        return ((BearerTokenServices) service).kyHdDienTuSD(contractId, signerInfo, fileInfo);
    }

    public KyHdDienTuCall(String contractId, MultipartBody.Part signerInfo, MultipartBody.Part fileInfo) {
        this.contractId = contractId;
        this.signerInfo = signerInfo;
        this.fileInfo = fileInfo;
    }

}
