/*
 * On click, hides the keyboard for the clicked view, then has the fragment navigate along
 * action_to_notify.
 */
package app.ui.product;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

import app.util2.AppUtils;

// Click listener for notifications
public final class NotifyClickListener implements View.OnClickListener {
    public final ProductFragment fragment;

    public NotifyClickListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(view);
        fragment.navigateTo(R.id.action_to_notify);
    }
}
