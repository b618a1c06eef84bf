/*
 * Downloads a PDF through a one-off Retrofit client built on each call, apart from
 * NetworkManager's cache. The client uses HeaderRebuildInterceptor and 300-second timeouts, and
 * the base URL comes from the InputData that was given when the singleton was first created.
 */
package vnpt.it3.sdk.seldavan.data.source;

import android.annotation.SuppressLint;

import java.util.concurrent.TimeUnit;




import app.seldavan.api.HeaderRebuildInterceptor;

import vnpt.it3.sdk.seldavan.data.model.InputData;
import vnpt.it3.sdk.seldavan.data.service.FileServices;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.Observable;

public class FileRepository {

    @SuppressLint("StaticFieldLeak")
    private static FileRepository INSTANCE = null;

    /**
     * Only the first call's InputData is kept; later calls with other InputData get the existing
     * instance and its original base URL.
     */
    public static FileRepository getInstance(InputData inputData) {
        if (INSTANCE == null) {
            INSTANCE = new FileRepository(inputData);
        }
        return INSTANCE;
    }

    private final InputData inputData;

    private FileRepository(InputData inputData) {
        this.inputData = inputData;
    }

    /**
     * Download File PDF
     * @param urlPdf - String
     * @return Response<ResponseBody>
     */
    public Observable<Response<ResponseBody>> downloadFilePDF(String urlPdf) {
        HeaderRebuildInterceptor requestRebuildInterceptor
                = HeaderRebuildInterceptor.instance;
        // A new OkHttp client is built on every download, with connect, read and write timeouts of
        // 300 seconds each.
        OkHttpClient.Builder oktHttpClient = new OkHttpClient.Builder();
        oktHttpClient.addInterceptor(requestRebuildInterceptor);
        oktHttpClient.connectTimeout(300L, TimeUnit.SECONDS);
        oktHttpClient.readTimeout(300L, TimeUnit.SECONDS);
        oktHttpClient.writeTimeout(300L, TimeUnit.SECONDS);
        final OkHttpClient client = oktHttpClient.build();
        // No converter factory is added; Retrofit's built-in converters already handle a
        // ResponseBody result.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(inputData.getBaseUrl());
        retrofitBuilder.client(client);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Returns the raw Response so the caller can check the status before reading the PDF bytes
        // from the body.
        return retrofitBuilder.build()
                .create(FileServices.class)
                .downloadFile(urlPdf);
    }
}
