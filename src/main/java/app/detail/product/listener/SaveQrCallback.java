/*
 * Writes the fragment's current QR bitmap to the public Pictures folder once storage permission is
 * answered. SaveQrClickListener installs it on MainActivity before requesting permission. A grant
 * compresses fragment.qrBitmap into a new file and shows a success toast, while a denial shows the
 * permission warning.
 */
package app.detail.product.listener;

import android.graphics.Bitmap;
import android.os.Environment;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct.DetailProductFragment;

import app.base.BasePermissionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class SaveQrCallback implements BasePermissionActivity.PermissionResultListener {
    public final DetailProductFragment fragment;

    public SaveQrCallback(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
        FileOutputStream out;
        Objects.requireNonNull(fragment);
        if (isGranted) {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The name is the product name followed by the current time in milliseconds, so
            // repeated saves of one product get distinct files. For example, name "A" at 123 ms
            // gives "A123.jpg".
            File file = new File(path, fragment.product.getNameItem() + System.currentTimeMillis() + ".jpg");
            out = null;
            try {
                try {
                    out = new FileOutputStream(file);
                    // Any failure here, such as a missing bitmap or an unwritable folder, is
                    // logged and skips the success toast.
                    fragment.qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    ToastyUtil.showToastSuccess(fragment.context, "Lưu thành công, mã QR được lưu tại thư mục Pictures!!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                // The stream is closed in finally whether or not writing succeeded. out stays null
                // if opening the file failed, so there is then nothing to close.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.mess_warning_permission));
        }
    }
}
