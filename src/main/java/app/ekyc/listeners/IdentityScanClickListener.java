/*
 * On click, builds an argument bundle with default-built SeldaVanData and ImageFileData and
 * navigates the AuthAccountFragment along action_to_add_info. The clicked view is ignored.
 */
package app.ekyc.listeners;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.model.entities.seldaVan.ImageFileData;
import com.brivinia.soft.vn.model.entities.seldaVan.SeldaVanData;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AuthAccountFragment;

/**
 * The title of the account authentication screen: starts the authentication at the add-info step,
 * with empty e-contract data and pictures for its form to fill.
 */
public final class IdentityScanClickListener implements View.OnClickListener {
    public final AuthAccountFragment fragment;

    public IdentityScanClickListener(AuthAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The destination must read the two objects back with these same keys, "SeldaVan" and
        // "imageFile".
        args.putParcelable("SeldaVan", SeldaVanData.builder().build());
        args.putParcelable("imageFile", ImageFileData.builder().build());
        fragment.navigateWithArgs(R.id.action_to_add_info, args);
    }
}
