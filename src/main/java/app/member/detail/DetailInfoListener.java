/*
 * Opens the member info screen with the loaded member detail as a Parcelable under "DETAIL_ITEM",
 * navigating through DetailMemberFragment's action_to_MemberInfo route.
 */
package app.member.detail;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;

public final class DetailInfoListener implements View.OnClickListener {
    public final DetailMemberFragment detailFragment;

    public DetailInfoListener(DetailMemberFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View v) {

        // Clicks do nothing until detailItem is set, which DetailResponseObserver does once a
        // successful detail response arrives.
        if (detailFragment.detailItem != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("DETAIL_ITEM", detailFragment.detailItem);
            detailFragment.navigateWithArgs(R.id.action_to_MemberInfo, bundle);
        }
    }
}
