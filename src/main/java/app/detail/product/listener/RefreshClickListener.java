/*
 * Handles the refresh button by returning the fragment to its navigation graph's start destination
 * through navigateToStartDestination, rather than reloading the product here.
 */
package app.detail.product.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct.DetailProductFragment;

public final class RefreshClickListener implements View.OnClickListener {

    public final DetailProductFragment fragment;

    public RefreshClickListener(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
