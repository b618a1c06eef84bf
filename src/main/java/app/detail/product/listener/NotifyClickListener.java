/*
 * Sends the user from the product detail screen to the notify destination through the fragment's
 * navigateTo. It passes no arguments and does no user-type check, unlike the invite and
 * create-deal listeners.
 */
package app.detail.product.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct.DetailProductFragment;

/**
 * Click listener for notify button
 */
public final class NotifyClickListener implements View.OnClickListener {

    public final DetailProductFragment fragment;

    public NotifyClickListener(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateTo(R.id.action_to_notify);
    }
}
