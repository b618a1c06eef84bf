/*
 * Opens the commission screen for the member shown in DetailMemberFragment, passing the fragment's
 * memberId as the "member_id" argument through its navigateWithArgs helper.
 */
package app.member.detail;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;

public final class DetailCommissionListener implements View.OnClickListener {
    public final DetailMemberFragment detailFragment;

    public DetailCommissionListener(DetailMemberFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle argument = new Bundle();
        argument.putString("member_id", detailFragment.memberId);
        // memberId is read when the click happens, so the id current at that moment is the one
        // sent.
        detailFragment.navigateWithArgs(R.id.action_to_detail_commission, argument);
    }
}
