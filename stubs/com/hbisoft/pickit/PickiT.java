// Stands for PickiT (com.github.HBiSoft:PickiT, not served): gives a picked file's local path; files a provider keeps to itself are copied to the cache first.
package com.hbisoft.pickit;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickiT {
    public final Context context;
    public final PickiTCallbacks pickiTCallbacks;
    public boolean isDriveFile;
    public boolean isFromUnknownProvider;
    public boolean unknownProviderCalledBefore;

    public PickiT(Context context, PickiTCallbacks listener, Activity activity) {
        this.context = context;
        this.pickiTCallbacks = listener;
    }

    /** Copies the uri's content into the app's cache and reports the copy's path. */
    public void copyToCache(Uri uri) {
        // This copies synchronously on the calling thread and reports only completion. The library
        // copies in a background task and also reports start and progress.
        String name = Utils.getFileName(context, uri);
        File file = new File(context.getCacheDir(), name != null ? name : "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            pickiTCallbacks.PickiTonCompleteListener(null, isDriveFile, isFromUnknownProvider, false, String.valueOf(e.getMessage()));
            return;
        }
        pickiTCallbacks.PickiTonCompleteListener(file.getPath(), isDriveFile, isFromUnknownProvider, true, "");
    }
}
