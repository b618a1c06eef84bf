/*
 * Writes content into the app's cache directory and returns the created File. saveContractPdf
 * streams an HTTP response body into a PDF named from the current local time. saveBitmapAsPng
 * compresses a bitmap into a PNG with one fixed name. getMimeType maps a URL's file extension to a
 * MIME type. The save methods share no state; the PDF path turns I/O failures into a null result,
 * while the PNG path lets them propagate to the caller.
 */
package app.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

import okhttp3.ResponseBody;
import okio.Timeout;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class ContractFileStore {

    public static File saveContractPdf(Context context, ResponseBody body) {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File pdfFile = new File(context.getCacheDir(), "HD" + timeStamp + ".pdf");
            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile, false);
            BufferedSink sink = Okio.buffer(Okio.sink(fileOutputStream));
            BufferedSource source = body.source();

            // writeAll drains the source until it is exhausted; an IOException here or on close
            // reaches the catch, which returns null instead of a file.
            sink.writeAll(source);

            // Closing flushes the buffered bytes to the file, so the returned file is complete
            // only after this step.
            sink.close();

            return pdfFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMimeType(String url) {
        String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extensionFromUrl != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionFromUrl);
        }
        return null;
    }

    public static File saveBitmapAsPng(Context context, Bitmap bitmap) throws IOException {
        File filesDir = context.getCacheDir();
        if (filesDir == null) {
            return null;
        }
        // The name is fixed, so each call replaces the image saved by the previous call; the
        // existing file is deleted first.
        String createFile = filesDir.getPath() + File.separator + "signSeldavan" + ".png";
        File imageFile = new File(createFile);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; the whole image is encoded
        // in memory before anything is written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        byte[] imgByte = bytes.toByteArray();
        FileOutputStream fo = new FileOutputStream(imageFile);
        fo.write(imgByte);
        fo.flush();
        fo.close();
        return imageFile;
    }

}
