/*
 * Toggles the search panel and its overlay between visible and invisible, based on whether the
 * panel's container is currently shown.
 */
package app.garlevo;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

import app.util2.AppUtils;

public final class SearchToggleClickListener implements View.OnClickListener {
    public final GarleVoFragment fragment;

    @Override
    public final void onClick(View view) {
        // isShown is false if the container or any ancestor is not visible, so a hidden parent
        // also leads to the show branch.
        if (fragment.binding.summaryBinding.container.isShown()) {
            fragment.binding.searchOverlay.setVisibility(View.INVISIBLE);
            fragment.binding.summaryBinding.container.setVisibility(View.INVISIBLE);
            AppUtils.hideKeyboard(view);
        } else {
            fragment.binding.searchOverlay.setVisibility(View.VISIBLE);
            fragment.binding.summaryBinding.edtSearch.requestFocus();
            fragment.binding.summaryBinding.container.setVisibility(View.VISIBLE);
        }
    }

    public SearchToggleClickListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
