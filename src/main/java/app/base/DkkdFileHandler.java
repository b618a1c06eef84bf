/*
 * Receives PickiT's completion callback for a chosen file and applies it to the AddInfoFragment
 * reached through the host. The file's extension and size are checked. An accepted file has its
 * name shown in the field and a multipart part stored on the fragment's imageFile. Any other file
 * produces an error toast.
 */
package app.base;

import com.hbisoft.pickit.PickiTCallbacks;
import android.content.Context;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AddInfoFragment;

import app.ekyc.listeners.AddInfoPickerListener;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DkkdFileHandler implements PickiTCallbacks {

    /**
     * Cast to AddInfoPickerListener on every completion, so the host must be one.
     */
    public final BasePermissionActivity.DkkdHost host;

    public DkkdFileHandler(final BasePermissionActivity activity, final BasePermissionActivity.DkkdHost host) {
        this.host = host;
    }

    @Override
    public void PickiTonCompleteListener(final String path, final boolean isVideo, final boolean isAudio,
                  final boolean isAlbum, final String albumName) {
        final File file = new File(path);
        final AddInfoFragment fragment = ((AddInfoPickerListener) host).fragment;
        final Context context = fragment.context;
        // The extension test is case-sensitive: "scan.pdf" passes, but "scan.PDF" or "photo.JPG"
        // gets the alert_file_dkkd toast.
        if (file.getName().endsWith(".jpeg") || file.getName().endsWith(".pdf") || file.getName().endsWith(".gif")
                || file.getName().endsWith(".png") || file.getName().endsWith(".jpg")) {
            // Files up to 2 MB are attached as a multipart part
            if (file.length() <= 2 * 1024 * 1024) {
                // The limit is 2,097,152 bytes, so a 3,000,000-byte pdf is rejected with
                // alert_file_size.
                fragment.binding.phoneField.setText(file.getName());
                final RequestBody fileBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                // The part is sent under form field "dkkd_file", with the file's name as its
                // filename.
                final MultipartBody.Part fileMultipart = MultipartBody.Part.createFormData("dkkd_file", file.getName(), fileBody);
                fragment.imageFile.setDkkd_file(fileMultipart);
            } else {
                ToastyUtil.showToastError(context, fragment.getString(R.string.alert_file_size));
            }
        } else {
            ToastyUtil.showToastError(context, fragment.getString(R.string.alert_file_dkkd));
        }
    }
}
