package app.home.handlers;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

/**
 * handles press event on more report button. this button for navigate to report or member list
 * screens. if the member is trial user, navigate to member list screen.
 *
 * @see View.OnClickListener
 */
public final class MemberReportClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    /**
     * initialize a new instance.
     *
     * @param fragment instance of home screen instance
     */
    public MemberReportClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateTo(fragment.isTrialRole() ? R.id.action_to_member : R.id.action_to_report);
    }

}
