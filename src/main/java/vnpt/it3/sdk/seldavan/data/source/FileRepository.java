package vnpt.it3.sdk.seldavan.data.source;

import android.annotation.SuppressLint;

import java.util.concurrent.TimeUnit;

import k.a.e_2;

import o.f0;
import o.n0;

import r.a0;
import r.b0;
import r.g0.a.g_2;

import app.seldavan.api.HeaderRebuildInterceptor;

import vnpt.it3.sdk.seldavan.data.model.InputData;
import vnpt.it3.sdk.seldavan.data.service.FileServices;

/**
 * The InputData of the first getInstance call is kept. Later arguments are ignored.
 */
public class FileRepository {

    @SuppressLint("StaticFieldLeak")
    private static FileRepository INSTANCE = null;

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
    public e_2<a0<n0>> downloadFilePDF(String urlPdf) {
        // A new client and Retrofit instance are built on every download. It has no logging and no
        // JSON converter, since only the raw body is returned.
        HeaderRebuildInterceptor requestRebuildInterceptor
                = HeaderRebuildInterceptor.INSTANCE;
        f0.a_2 oktHttpClient = new f0.a_2();
        oktHttpClient.a(requestRebuildInterceptor);
        // Each of the three timeouts is 300 seconds, matching NetworkManager.
        oktHttpClient.c(300L, TimeUnit.SECONDS);
        oktHttpClient.d(300L, TimeUnit.SECONDS);
        oktHttpClient.e(300L, TimeUnit.SECONDS);
        final f0 client = new f0(oktHttpClient);
        b0.b_2 retrofitBuilder = new b0.b_2();
        retrofitBuilder.a(inputData.getBaseUrl());
        retrofitBuilder.c(client);
        // Only the call adapter is added. The result stays a raw ResponseBody.
        retrofitBuilder.e.add(g_2.b());
        return retrofitBuilder.b()
                .b(FileServices.class)
                .downloadFile(urlPdf);
    }
}
