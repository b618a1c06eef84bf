/*
 * Starts the share-QR flow by registering a fresh ShareQrCallback as MainActivity's permission
 * listener and then requesting storage permission, so sharing runs once the user answers. Setting
 * the listener first matters, because the result goes to whichever listener is set then.
 */
package app.detail.product.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct.DetailProductFragment;

/**
 * Click listener for share button
 */
public final class ShareClickListener implements View.OnClickListener {

    public final DetailProductFragment fragment;

    public ShareClickListener(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.requireActivity()).permissionListener = new ShareQrCallback(fragment);
        ((MainActivity) fragment.requireActivity()).requestStoragePermissions();
    }
}
