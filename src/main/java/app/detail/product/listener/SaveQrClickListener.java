/*
 * Starts the save-QR flow by registering a fresh SaveQrCallback as MainActivity's permission
 * listener and then asking for storage permission, so the save runs once the user answers. The
 * listener must be set before the request, because the result goes to whichever listener is set at
 * that time.
 */
package app.detail.product.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct.DetailProductFragment;

/**
 * Click listener for save QR button
 */
public final class SaveQrClickListener implements View.OnClickListener {
    public final DetailProductFragment fragment;

    public SaveQrClickListener(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.requireActivity()).permissionListener = new SaveQrCallback(fragment);
        ((MainActivity) fragment.requireActivity()).requestStoragePermissions();
    }
}
