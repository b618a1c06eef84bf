/*
 * Opens the create-deal screen for the product the fragment currently holds. The product goes in
 * as a parcelable under "itemUI", and the fragment's canonical class name goes under "from".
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
 * Click listener for create deal button
 */
public final class CreateDealClickListener implements View.OnClickListener {

    public final DetailProductFragment fragment;

    public CreateDealClickListener(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(fragment);
        // When AppConfig.userType is 1, the user gets the msg_unconfirmed toast and navigation is
        // skipped.
        if (AppConfig.userType == 1) {
            ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.msg_unconfirmed));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemUI", fragment.product);
        bundle.putString("from", DetailProductFragment.class.getCanonicalName());
        fragment.navigateWithArgs(R.id.action_to_create_deal, bundle);
    }
}
