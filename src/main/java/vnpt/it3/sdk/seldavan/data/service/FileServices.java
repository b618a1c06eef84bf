/*
 * Retrofit interface that downloads a PDF from a URL supplied at call time, with @Streaming
 * leaving the body unbuffered so the caller reads it as a stream.
 */
package vnpt.it3.sdk.seldavan.data.service;


import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import io.reactivex.Observable;

public interface FileServices {
    @Streaming
    @Headers({
            "Content-Type: application/pdf",
            "Accept: application/pdf"
    })
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String url);
}
