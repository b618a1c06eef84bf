/*
 * Serialises the String values of parts into bytes with CRLF line ends. The output starts with a
 * blank line; each entry then writes its key and a double quote, a blank line, and its value.
 * Non-String values are skipped, and HashMap gives no fixed order to the entries.
 */
package app.wallet.api;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartBody implements RequestBody {
    public static final String contentType =
            String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

    public final Map<String, Object> parts = new HashMap<>();

    public MultipartBody() {
    }

    public byte[] toBytes(Context context) throws UnsupportedEncodingException {
        String charset = "utf-8";
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Android's line separator is "\n", so CrlfWriter makes each println end in CRLF; e.g. the
        // single entry a=x gives CRLF, a", CRLF, CRLF, x, CRLF.
        PrintWriter writer = new CrlfWriter(new OutputStreamWriter(outputStream, charset));
        writer.println();

        for (Map.Entry<String, Object> partEntry : parts.entrySet()) {
            Object part = partEntry.getValue();
            if (part instanceof String) {
                String text = part.toString();
                writer.append(partEntry.getKey()).println('"');
                writer.println();
                writer.println(text);
            }
        }

        // The flush moves the writer's buffered characters into outputStream before its bytes are
        // read.
        writer.flush();
        writer.close();
        return outputStream.toByteArray();
    }

    public static class CrlfWriter extends PrintWriter {
        public CrlfWriter(OutputStreamWriter writer) {
            super(writer);
        }

        @Override
        public void println() {
            append('\r');
            super.println();
        }
    }
}
