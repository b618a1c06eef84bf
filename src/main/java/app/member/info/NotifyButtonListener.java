/*
 * Click handler for the member info screen that asks the fragment to follow the
 * R.id.action_to_notify navigation action, whichever view was clicked.
 */
package app.member.info;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberinfo.InfoMemberFragment;

public final class NotifyButtonListener implements View.OnClickListener {

    /**
     * Each click navigates from the fragment that created this listener.
     */
    public final InfoMemberFragment fragment;

    public NotifyButtonListener(InfoMemberFragment infoMemberFragment) {
        fragment = infoMemberFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateTo(R.id.action_to_notify);
    }
}
