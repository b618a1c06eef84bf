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

import m.p.b.d_2;


import p.p_2;
import p.r_2;
import p.s_2;
import okhttp3.ResponseBody;
import okio.Timeout;
import okio.BufferedSink;
import okio.BufferedSource;

public final class ContractFileStore {

    /**
     * Writes the response body to "HD" + yyyyMMdd_HHmmss + ".pdf" in the cache dir. Returns null
     * on IOException.
     */
    public static File saveContractPdf(Context context, ResponseBody body) {
        try {
            // The name only goes down to the second, so two saves in the same second go to one
            // file and the second save replaces the first.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File pdfFile = new File(context.getCacheDir(), "HD" + timeStamp + ".pdf");
            Logger logger = p_2.a;
            // false means no append: an existing file of that name is overwritten.
            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile, false);
            d_2.e(fileOutputStream, "$this$sink");
            BufferedSink sink = j.a.a.a_2.j(new r_2(fileOutputStream, new Timeout()));
            BufferedSource source = body.source();

            s_2 bufferedSink = (s_2) sink;
            bufferedSink.r(source);

            bufferedSink.close();

            return pdfFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the url yields no extension or the extension has no known type.
     */
    public static String getMimeType(String url) {
        String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extensionFromUrl != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionFromUrl);
        }
        return null;
    }

    /**
     * The name is fixed, so each call replaces the previous image. Returns null when there is no
     * cache dir.
     */
    public static File saveBitmapAsPng(Context context, Bitmap bitmap) throws IOException {
        File filesDir = context.getCacheDir();
        if (filesDir == null) {
            return null;
        }
        String createFile = g.a.a.a.a_2.l1(new StringBuilder().append(filesDir.getPath()), File.separator, "signSeldavan", ".png");
        File imageFile = new File(createFile);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        byte[] imgByte = bytes.toByteArray();
        FileOutputStream fo = new FileOutputStream(imageFile);
        fo.write(imgByte);
        fo.flush();
        fo.close();
        return imageFile;
    }

}
