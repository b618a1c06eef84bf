/*
 * Navigates from the member detail screen to the notification screen through the fragment's
 * action_to_notify route, passing no arguments.
 */
package app.member.detail;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;

public final class DetailNotifyListener implements View.OnClickListener {
    public final DetailMemberFragment detailFragment;

    public DetailNotifyListener(DetailMemberFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View v) {
        detailFragment.navigateTo(R.id.action_to_notify);
    }
}
