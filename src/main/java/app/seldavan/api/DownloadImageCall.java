/*
 * Holds a token and a file id and, when applied to a BearerTokenServices, returns downloadImage
 * for them, passing the token first and the file id second.
 */
package app.seldavan.api;

import vnpt.it3.sdk.seldavan.data.service.BearerTokenServices;
import io.reactivex.functions.Function;

public final class DownloadImageCall implements Function {

    public final String fileId;
    public final String token;

    @Override
    public final Object apply(Object service) {
        return ((BearerTokenServices) service).downloadImage(token, fileId);
    }

    public DownloadImageCall(String token, String fileId) {
        this.token = token;
        this.fileId = fileId;
    }

}
