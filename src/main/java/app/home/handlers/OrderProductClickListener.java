package app.home.handlers;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

/**
 * handles press event on order button. opens the product list in order mode.
 *
 * @see View.OnClickListener
 */
public final class OrderProductClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    /**
     * initialize a new instance.
     *
     * @param fragment instance of home screen instance
     */
    public OrderProductClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOrder", true);
        fragment.navigateWithArgs(R.id.action_to_product, bundle);
    }

}
