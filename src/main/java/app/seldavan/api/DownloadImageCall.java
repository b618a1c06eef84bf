package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;

public final class DownloadImageCall implements k.a.o.c_2 {

    public final String fileId;
    public final String token;

    /**
     * The constructor takes token first, then fileId, and the call passes them in that order.
     */
    @Override
    public final Object a(Object service) {
        return ((BearerTokenServices) service).downloadImage(token, fileId);
    }

    public DownloadImageCall(String token, String fileId) {
        this.token = token;
        this.fileId = fileId;
    }

}
