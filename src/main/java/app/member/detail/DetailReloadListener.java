/*
 * Handles a click by sending DetailMemberFragment back to its navigation start destination, with
 * no arguments.
 */
package app.member.detail;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;

public final class DetailReloadListener implements View.OnClickListener {
    public final DetailMemberFragment detailFragment;

    public DetailReloadListener(DetailMemberFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View v) {
        detailFragment.navigateToStartDestination();
    }
}
