package app.seldavan.api;

import o.e0;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;

public final class KyHdDienTuCall implements k.a.o.c_2 {

    public final String contractId;
    public final e0.c_2 signerInfo;
    public final e0.c_2 fileInfo;

    /**
     * service must be a BearerTokenServices. The three fields are passed in the order the
     * constructor takes them.
     */
    @Override
    public final Object a(Object service) {
        return ((BearerTokenServices) service).kyHdDienTuSD(contractId, signerInfo, fileInfo);
    }

    public KyHdDienTuCall(String contractId, e0.c_2 signerInfo, e0.c_2 fileInfo) {
        this.contractId = contractId;
        this.signerInfo = signerInfo;
        this.fileInfo = fileInfo;
    }

}
