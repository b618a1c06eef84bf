/*
 * Opens or closes the search panel in MemberFragment's infoPanel on each click. An open panel is
 * set to GONE and the keyboard hidden; otherwise the search field gets focus, the panel becomes
 * visible and the keyboard is toggled.
 */
package app.ui.member;

import android.view.View;

import app.util2.AppUtils;

import com.brivinia.soft.vn.smartdealer.ui.fragment.member.MemberFragment;

public final class SearchToggleListener implements View.OnClickListener {
    public final MemberFragment fragment;

    public SearchToggleListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // isShown() is also false for an INVISIBLE panel, so after MemberTabSelectedListener hides
        // it the next click opens it.
        if (fragment.binding.infoPanel.container.isShown()) {
            fragment.binding.infoPanel.container.setVisibility(View.GONE);
            AppUtils.hideKeyboard(view);
        } else {
            fragment.binding.infoPanel.edtSearch.requestFocus();
            fragment.binding.infoPanel.container.setVisibility(View.VISIBLE);
            AppUtils.toggleKeyboard(view);
        }
    }
}
