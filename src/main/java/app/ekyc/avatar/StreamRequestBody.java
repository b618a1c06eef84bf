/*
 * Wraps an InputStream as an OkHttp request body: contentType() reports the media type given at
 * construction, and writeTo copies the whole stream into the sink through an Okio source.
 */
package app.ekyc.avatar;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body that streams an input stream of unknown length into the request, for an avatar
 * upload part. The stream is read once and closed when written.
 */
public class StreamRequestBody extends RequestBody {
    public final MediaType contentType;
    public final InputStream inputStream;

    public StreamRequestBody(MediaType contentType, InputStream inputStream) {
        this.contentType = contentType;
        this.inputStream = inputStream;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The source is closed in finally, and that also closes the wrapped stream even when
        // writeAll fails, so a second writeTo on the same body has nothing left to read.
        Source source = Okio.source(inputStream);
        try {
            sink.writeAll(source);
        } finally {
            source.close();
        }
    }
}
