/*
 * Shares the fragment's QR bitmap after storage permission is answered; ShareClickListener
 * registers it on MainActivity beforehand. On a grant, the bitmap is inserted into the device
 * image store and the returned content address is offered through an ACTION_SEND chooser. On
 * denial, a warning toast appears.
 */
package app.detail.product.listener;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.telviren.idg.sdk.R;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct.DetailProductFragment;

import app.base.BasePermissionActivity;

/**
 * Callback for permission result - share QR
 */
public final class ShareQrCallback implements BasePermissionActivity.PermissionResultListener {

    public final DetailProductFragment fragment;

    public ShareQrCallback(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
        if (isGranted) {
            ContentResolver contentResolver = fragment.context.getContentResolver();
            Bitmap bitmap = fragment.qrBitmap;
            // insertImage returns null when the insert fails; then nothing is shared and no
            // message is shown.
            String insertedUri = MediaStore.Images.Media.insertImage(contentResolver,
                    bitmap, "title", "des");
            if (insertedUri == null) {
                return;
            }
            Uri parse = Uri.parse(insertedUri);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, parse);
            // The chooser title takes app_name from the R class imported in this file, while the
            // denial message below names the app's own R explicitly.
            fragment.context.startActivity(
                    Intent.createChooser(share, fragment.getResources().getString(R.string.app_name)));
        } else {
            ToastyUtil.showToastError(fragment.context,
                    fragment.getString(com.brivinia.soft.vn.smartdealer.R.string.mess_warning_permission));
        }
    }
}
