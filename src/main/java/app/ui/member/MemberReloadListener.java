/*
 * Returns MemberFragment to its navigation start destination when the bound view is clicked.
 */
package app.ui.member;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.member.MemberFragment;

public final class MemberReloadListener implements View.OnClickListener {
    public final MemberFragment fragment;

    public MemberReloadListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateToStartDestination();
    }
}
