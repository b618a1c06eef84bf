/*
 * Handles the result of a file-pick activity by trying to turn the picked uri into a local file
 * path. The outcome goes either to a DkkdFileHandler through PickiTonCompleteListener or to the
 * PickiT picker's copyToCache. Uris from three matched providers skip path resolution. Document
 * uris are resolved by authority (external storage, downloads, media), other content uris query
 * the data column, and file uris use their own path. A resolved path counts as success when its
 * extension fits the uri's MIME type or the uri is not a content uri. A failed or mismatched
 * content uri can instead fall back to copyToCache, steered by the static Utils.errorReason text.
 */
package app.base;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import androidx.activity.result.ActivityResult;

import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;
import com.hbisoft.pickit.Utils;

/**
 * Turns a picked file's uri into a local path and reports it to a DkkdFileHandler, or passes the
 * uri to picker.copyToCache when no usable path comes out.
 */
public final class GalleryResultCallback implements ActivityLauncher.ResultCallback {
    /**
     * Serves as the Context for every lookup. It is passed to PickiT as its first and third
     * constructor arguments and into each DkkdFileHandler.
     */
    public final BasePermissionActivity activity;
    /**
     * Forwarded unchanged into the DkkdFileHandler built for each result; this class never calls
     * it directly.
     */
    public final BasePermissionActivity.DkkdHost listener;

    /**
     * Both references are stored as given; nothing is checked until onResult runs.
     */
    public GalleryResultCallback(BasePermissionActivity activity, BasePermissionActivity.DkkdHost listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onResult(Object result) {
        // The launcher must deliver an ActivityResult here; any other type fails this cast with
        // ClassCastException before anything else runs.
        ActivityResult activityResult = (ActivityResult) result;
        // A null activity throws NullPointerException here, before the result code is even read.
        Objects.requireNonNull(activity);
        // Any other value of getResultCode(), or a null getData(), ends the call without reaching the handler.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri uri = intent.getData();
                // A new picker is built for each result, and the flags isDriveFile, isFromUnknownProvider and unknownProviderCalledBefore below are set
                // only on that object.
                PickiT picker = new PickiT(activity, new DkkdFileHandler(activity, listener), activity);
                // Read once, it matters only in the secondary-volume search: API 23 and up lists
                // volumes through getExternalFilesDirs, and lower levels use Utils' static paths.
                int sdkInt = Build.VERSION.SDK_INT;
                // Leaving this block without returning hands the uri to the picker to copy the file
                handled:
                {
                    // The uri text is lowercased and searched anywhere, so matching is
                    // case-insensitive; a match skips path resolution, sets isDriveFile and sends the uri to
                    // picker.copyToCache.
                    if (!String.valueOf(uri).toLowerCase().contains("com.microsoft.skydrive.content")
                            && !String.valueOf(uri).toLowerCase().contains("content://com.dropbox.")
                            && !String.valueOf(uri).toLowerCase().contains("com.google.android.apps")) {
                        // The picker's own context is used for every provider query and file-name
                        // lookup below.
                        Context context = picker.context;
                        // Every route out of the resolve block assigns this. It can end as null or
                        // as an empty string, and the failure check after the block treats both
                        // alike.
                        String path;
                        // Resolves the uri to a file path
                        resolve:
                        {
                            // Document uris are dispatched by authority; non-document uris fall
                            // through to the content and file branches further down.
                            if (DocumentsContract.isDocumentUri(context, uri)) {
                                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                                    String documentId = DocumentsContract.getDocumentId(uri);
                                    // The code reads the id as a volume, a colon and a relative
                                    // path; for example "primary:DCIM/a.jpg" splits into "primary"
                                    // and "DCIM/a.jpg".
                                    String[] parts = documentId.split(":");
                                    String volumeType = parts[0];
                                    StringBuilder builder;
                                    // Example: "primary:DCIM/a.jpg" becomes the external storage
                                    // directory plus "/DCIM/a.jpg", while a bare "primary" id
                                    // gives the directory with a trailing slash.
                                    if ("primary".equalsIgnoreCase(volumeType)) {
                                        if (parts.length > 1) {
                                            builder = new StringBuilder();
                                            builder.append(Environment.getExternalStorageDirectory());
                                            builder.append("/");
                                            builder.append(parts[1]);
                                        } else {
                                            builder = new StringBuilder();
                                            builder.append(Environment.getExternalStorageDirectory());
                                            builder.append("/");
                                        }
                                        path = builder.toString();
                                    } else if (!new File("storage/" + documentId.replace(":", "/")).exists()) {
                                        String storagePath = Utils.EXTERNAL_STORAGE;
                                        // Being a set, it keeps a root listed by several sources
                                        // only once, and its iteration order is unspecified. That
                                        // order decides the result, because the loop below keeps
                                        // only the last root.
                                        HashSet<String> roots = new HashSet<>();
                                        String baseRoot = Utils.EMULATED_STORAGE_TARGET;
                                        // When Utils.EMULATED_STORAGE_TARGET is non-empty it is the only base root. A
                                        // purely numeric last segment of the external storage
                                        // path, such as "0" in ".../emulated/0", is appended to
                                        // it.
                                        if (!TextUtils.isEmpty(baseRoot)) {
                                            String absolutePath = Environment.getExternalStorageDirectory()
                                                    .getAbsolutePath();
                                            String separator = File.separator;
                                            String[] segments = absolutePath.split(separator);
                                            String lastSegment = segments[segments.length - 1];
                                            if (TextUtils.isEmpty(lastSegment) || !TextUtils.isDigitsOnly(lastSegment)) {
                                                lastSegment = "";
                                            }
                                            roots.add(!TextUtils.isEmpty(lastSegment)
                                                    ? baseRoot + separator + lastSegment : baseRoot);
                                        } else {
                                            HashSet<String> foundRoots = new HashSet<>();
                                            if (sdkInt >= 23) {
                                                // Entries for unavailable volumes can be null, and
                                                // they are skipped.
                                                for (File file : context.getExternalFilesDirs(null)) {
                                                    if (file != null) {
                                                        String absolutePath = file.getAbsolutePath();
                                                        // Trace for
                                                        // "/storage/ABCD-1234/Android/data/pkg/files":
                                                        // cutting the first nine characters up to
                                                        // "Android/data" gives "ABCD-1234/". Since
                                                        // indexOf("/storage/") is -1, adding one keeps the
                                                        // whole string, and the text before its first slash,
                                                        // "ABCD-1234", is the volume. A
                                                        // "/storage/emulated/0/..." entry yields "emulated"
                                                        // and is dropped.
                                                        String prefix = absolutePath.substring(9,
                                                                absolutePath.indexOf("Android/data"));
                                                        String afterStorage = prefix.substring(prefix.indexOf("/storage/") + 1);
                                                        String volume = afterStorage.substring(0, afterStorage.indexOf("/"));
                                                        if (!volume.equals("emulated")) {
                                                            foundRoots.add(volume);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Below API 23, Utils.EXTERNAL_STORAGE is used if set; otherwise
                                                // every Utils.KNOWN_PHYSICAL_PATHS entry that exists on disk is used.
                                                String singleRoot = Utils.EXTERNAL_STORAGE;
                                                if (TextUtils.isEmpty(singleRoot)) {
                                                    ArrayList<String> existing = new ArrayList<>();
                                                    for (String candidate : Utils.KNOWN_PHYSICAL_PATHS) {
                                                        if (new File(candidate).exists()) {
                                                            existing.add(candidate);
                                                        }
                                                    }
                                                    foundRoots.addAll(existing);
                                                } else {
                                                    foundRoots.add(singleRoot);
                                                }
                                            }
                                            // On API 23 and up these roots are bare volume names,
                                            // but below it they are full paths, so the candidates
                                            // built from them differ in form.
                                            roots.addAll(foundRoots);
                                        }
                                        // A non-empty Utils.SECONDARY_STORAGES is split on File.pathSeparator, and
                                        // each part becomes another root.
                                        String extraRoots = Utils.SECONDARY_STORAGES;
                                        // When the value is empty, an empty array is added and
                                        // roots stay unchanged.
                                        Collections.addAll(roots,
                                                !TextUtils.isEmpty(extraRoots) ? extraRoots.split(File.pathSeparator) : new String[0]);
                                        String[] rootArray = roots.toArray(new String[roots.size()]);
                                        path = "";
                                        // Each pass overwrites path, so only the candidate from
                                        // the last root in iteration order remains. With no roots
                                        // at all, path stays empty.
                                        for (String root : rootArray) {
                                            StringBuilder candidateBuilder;
                                            String relative;
                                            // Both branches join root and parts[1], inserting a
                                            // slash only when parts[1] lacks one; root "ABCD-1234"
                                            // with "DCIM/a.jpg" gives "ABCD-1234/DCIM/a.jpg". This
                                            // reads parts[1], so here the id must have a part
                                            // after its colon.
                                            if (parts[1].startsWith("/")) {
                                                candidateBuilder = new StringBuilder(root);
                                                relative = parts[1];
                                            } else {
                                                candidateBuilder = new StringBuilder(root).append("/");
                                                relative = parts[1];
                                            }
                                            path = candidateBuilder.append(relative).toString();
                                        }
                                        StringBuilder pathBuilder;
                                        // Continuing the example, "ABCD-1234/DCIM/a.jpg" contains
                                        // the volume, so the path is rebuilt from the id as
                                        // "storage/ABCD-1234/DCIM/a.jpg", with no leading slash. A
                                        // path outside storage gets a prefix instead, so
                                        // "/mnt/x/a.jpg" becomes "/storage/mnt/x/a.jpg". An empty
                                        // path ends as "/storage/" unless volumeType is empty.
                                        if (path.contains(volumeType)) {
                                            pathBuilder = new StringBuilder("storage/");
                                            pathBuilder.append(documentId.replace(":", "/"));
                                            path = pathBuilder.toString();
                                        } else if (!path.startsWith("/storage/") && !path.startsWith("storage/")) {
                                            if (path.startsWith("/")) {
                                                pathBuilder = new StringBuilder("/storage");
                                            } else {
                                                pathBuilder = new StringBuilder("/storage/");
                                            }
                                            pathBuilder.append(path);
                                            path = pathBuilder.toString();
                                        }
                                    } else {
                                        builder = new StringBuilder("/storage/");
                                        builder.append(documentId.replace(":", "/"));
                                        path = builder.toString();
                                    }
                                } else {
                                    String fileName;
                                    StringBuilder builder;
                                    // Raw download uris carry the file's full path percent-encoded
                                    // in the uri text. Decoding three escapes and splitting on "/"
                                    // exposes the folders above the file.
                                    if (String.valueOf(uri)
                                            .contains("com.android.providers.downloads.documents/document/raw")) {
                                        fileName = Utils.getFileName(context, uri);
                                        String[] segments = String.valueOf(uri).replace("%2F", "/").replace("%20", " ")
                                                .replace("%3A", ":").split("/");
                                        // parent1 is the folder holding the file and parent4 is
                                        // four levels up. The uri text must split into at least
                                        // six segments, or these indexes fall out of range.
                                        String parent1 = segments[segments.length - 2];
                                        String parent2 = segments[segments.length - 3];
                                        String parent3 = segments[segments.length - 4];
                                        String parent4 = segments[segments.length - 5];
                                        // Folders below "Download" that lead to the file
                                        StringBuilder subBuilder;
                                        String subPath;
                                        // Example:
                                        // ".../document/raw:/storage/emulated/0/Download/a/b.pdf"
                                        // splits into eleven segments, with parent1 "a", parent2
                                        // "Download", parent3 "0" and parent4 "emulated". Only the
                                        // parent2 test matches, so subPath is "a/". When
                                        // "Download" sits more than four folders above the file,
                                        // subPath is empty.
                                        if (segments[segments.length - 6].equals("Download")) {
                                            subBuilder = new StringBuilder(parent4).append("/");
                                            subBuilder.append(parent3);
                                            subBuilder.append("/");
                                            subBuilder.append(parent2);
                                            subBuilder.append("/");
                                            subPath = subBuilder.append(parent1).append("/").toString();
                                        } else if (!parent4.equals("Download")) {
                                            if (parent3.equals("Download")) {
                                                subBuilder = new StringBuilder();
                                                subBuilder.append(parent2);
                                                subBuilder.append("/");
                                                subPath = subBuilder.append(parent1).append("/").toString();
                                            } else if (parent2.equals("Download")) {
                                                subBuilder = new StringBuilder();
                                                subPath = subBuilder.append(parent1).append("/").toString();
                                            } else {
                                                subPath = "";
                                            }
                                        } else {
                                            // In this branch parent4 is "Download", so the three
                                            // folders below it make up subPath.
                                            subBuilder = new StringBuilder();
                                            subBuilder.append(parent3);
                                            subBuilder.append("/");
                                            subBuilder.append(parent2);
                                            subBuilder.append("/");
                                            subPath = subBuilder.append(parent1).append("/").toString();
                                        }
                                        // When getFileName returns null, the document id is used as a
                                        // numeric download id; a non-numeric id makes Long.valueOf
                                        // throw NumberFormatException.
                                        if (fileName == null) {
                                            path = DocumentsContract.getDocumentId(uri);
                                            path = Utils.getDataColumn(context,
                                                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                                    Long.valueOf(path)), null, null);
                                        } else {
                                            // With the example above and a file name of "b.pdf",
                                            // this gives the external storage directory plus
                                            // "/Download/a/b.pdf".
                                            builder = new StringBuilder();
                                            builder.append(Environment.getExternalStorageDirectory().toString());
                                            builder.append("/Download/");
                                            builder.append(subPath);
                                            path = builder.append(fileName).toString();
                                        }
                                    } else if (!"com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                                            // For example, "image:42" queries the Images table
                                            // with _id=42. A type other than image, video or audio
                                            // passes a null uri to getDataColumn.
                                            String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
                                            String mediaType = mediaParts[0];
                                            path = Utils.getDataColumn(context,
                                                    "image".equals(mediaType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                                    : "video".equals(mediaType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                                    : "audio".equals(mediaType) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                                    : null, "_id=?", new String[]{mediaParts[1]});
                                        } else {
                                            // A null path sends this uri into the failure handling
                                            // after the block, where it can still reach
                                            // copyToCache.
                                            path = null;
                                        }
                                    } else {
                                        // For non-raw downloads-provider documents, a known
                                        // display name maps straight into the public Download
                                        // folder, with no subfolders.
                                        fileName = Utils.getFileName(context, uri);
                                        if (fileName == null) {
                                            path = DocumentsContract.getDocumentId(uri);
                                            // Example: "raw:/storage/emulated/0/Download/b.pdf"
                                            // becomes "/storage/emulated/0/Download/b.pdf" and is
                                            // used as it is when that file exists. Otherwise the
                                            // stripped text continues to the checks below.
                                            if (path.startsWith("raw:")) {
                                                path = path.replaceFirst("raw:", "");
                                                if (new File(path).exists()) {
                                                    break resolve;
                                                }
                                            }
                                            // Stripping this encoded prefix also removes the
                                            // encoded leading slash, so the remainder is tested as
                                            // a relative path. When no such file exists, the
                                            // remainder is parsed as a download id.
                                            if (path.startsWith("raw%3A%2F")) {
                                                path = path.replaceFirst("raw%3A%2F", "");
                                                if (!new File(path).exists()) {
                                                    path = Utils.getDataColumn(context,
                                                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                                            Long.valueOf(path)), null, null);
                                                }
                                            } else {
                                                // A plain id such as "42" is looked up as public
                                                // download 42 through the data column.
                                                path = Utils.getDataColumn(context,
                                                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                                        Long.valueOf(path)), null, null);
                                            }
                                        } else {
                                            builder = new StringBuilder();
                                            builder.append(Environment.getExternalStorageDirectory().toString());
                                            builder.append("/Download/");
                                            path = builder.append(fileName).toString();
                                        }
                                    }
                                }
                            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                                    // For this authority the uri's last path segment is taken
                                    // directly as the path.
                                    path = uri.getLastPathSegment();
                                } else {
                                    // getDataColumn runs twice. A null from the first call stores the
                                    // "dataReturnedNull" marker that the failure branch below
                                    // compares against, so both strings must stay equal.
                                    if (Utils.getDataColumn(context, uri, null, null) == null) {
                                        Utils.errorReason = "dataReturnedNull";
                                    }
                                    path = Utils.getDataColumn(context, uri, null, null);
                                }
                            } else {
                                // Among non-document, non-content uris, only file uris give a
                                // path; any other scheme leaves it null.
                                path = null;
                                if ("file".equalsIgnoreCase(uri.getScheme())) {
                                    path = uri.getPath();
                                }
                            }
                        }
                        // Logs at error level under the tag "RETURNED -"; the concatenation prints
                        // a null path as "null".
                        Log.e("RETURNED -", "" + path);
                        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                        // String.valueOf covers a null path, and a missing dot makes lastIndexOf
                        // return -1, so the extension becomes the whole string. For example,
                        // "/x/a.pdf" gives "pdf" and "/x/noext" gives "/x/noext". The comparison
                        // below is case-sensitive.
                        String extension = String.valueOf(path).substring(String.valueOf(path).lastIndexOf(".") + 1);
                        // This MIME-derived extension may be null, and extension.equals(null) is
                        // false, so only the other conditions below can accept such a uri.
                        String extensionFromMimeType = mimeTypeMap.getExtensionFromMimeType(picker.context.getContentResolver()
                                .getType(uri));
                        DkkdFileHandler handler;
                        String reason;
                        boolean wasSuccessful;
                        // A null or empty path first checks unknownProviderCalledBefore. For a content uri whose Utils.errorReason holds
                        // one of three markers, it sets isFromUnknownProvider and passes the uri to picker.copyToCache.
                        // Otherwise the handler is told of the failure, with Utils.errorReason as the reason.
                        if (path == null || path.equals("")) {
                            // On the first failure for a content uri, try copying the file instead
                            if (!picker.unknownProviderCalledBefore) {
                                // unknownProviderCalledBefore is set before the checks, so a second failure on the same
                                // picker always reports instead of passing the uri on.
                                picker.unknownProviderCalledBefore = true;
                                // A null or non-content scheme skips the three markers and goes
                                // straight to reporting the failure.
                                if (uri.getScheme() != null && uri.getScheme().equals("content")) {
                                    // Utils.errorReason is static, and this method never clears
                                    // it. It holds whatever the content branch above or a Utils
                                    // call last stored there.
                                    String nullError = Utils.errorReason;
                                    if (nullError != null && nullError.equals("dataReturnedNull")) {
                                        picker.isFromUnknownProvider = true;
                                        break handled;
                                    }
                                    String columnError = Utils.errorReason;
                                    if (columnError != null && columnError.contains("column '_data' does not exist")) {
                                        picker.isFromUnknownProvider = true;
                                        break handled;
                                    }
                                    String uriError = Utils.errorReason;
                                    if (uriError != null && uriError.equals("uri")) {
                                        picker.isFromUnknownProvider = true;
                                        break handled;
                                    }
                                }
                            }
                            PickiTCallbacks callback = picker.pickiTCallbacks;
                            reason = Utils.errorReason;
                            // The callbacks object is the DkkdFileHandler handed to the PickiT
                            // constructor, so this cast holds. The reported path is null or empty,
                            // and the three flags are false.
                            handler = (DkkdFileHandler) callback;
                            wasSuccessful = false;
                            handler.PickiTonCompleteListener(path, false, false, wasSuccessful, reason);
                            return;
                        }
                        // Example: "/x/photo.jpeg" passes on the "jpeg" test whatever the MIME
                        // extension is. Any non-content uri, including one with no scheme, is
                        // accepted without a MIME check.
                        if (extension.equals("jpeg") || extension.equals(extensionFromMimeType) || uri.getScheme() == null
                                || !uri.getScheme().equals("content")) {
                            // Success is reported with an empty reason and with the drive and
                            // unknown-provider flags false.
                            handler = (DkkdFileHandler) picker.pickiTCallbacks;
                            reason = "";
                            wasSuccessful = true;
                            handler.PickiTonCompleteListener(path, false, false, wasSuccessful, reason);
                            return;
                        }
                        // A content uri whose path extension disagrees with its MIME type sets isFromUnknownProvider
                        // and goes to picker.copyToCache instead of using the path.
                        picker.isFromUnknownProvider = true;
                    } else {
                        // Uris from the matched providers never get a path; they always reach
                        // copyToCache with isDriveFile set.
                        picker.isDriveFile = true;
                    }
                }
                // Reached in three cases: for the matched providers, for content uris whose first
                // failure carried one of the three markers, and for extension mismatches. Each
                // return above skips this call.
                picker.copyToCache(uri);
            }
        }
    }
}
