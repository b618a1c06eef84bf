/*
 * Opens the invite screen for the fragment's current product, passing it as a parcelable under
 * "itemUI". Unlike the create-deal listener, it adds no "from" entry.
 */
package app.detail.product.listener;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct.DetailProductFragment;

import app.enums.AppConfig;

import java.util.Objects;

/**
 * Click listener for invite button
 */
public final class InviteClickListener implements View.OnClickListener {

    public final DetailProductFragment fragment;

    public InviteClickListener(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(fragment);
        // Same gate as create deal: userType 1 gets the msg_unconfirmed toast and stays on this
        // screen.
        if (AppConfig.userType == 1) {
            ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.msg_unconfirmed));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemUI", fragment.product);
        fragment.navigateWithArgs(R.id.action_to_invite, bundle);
    }
}
