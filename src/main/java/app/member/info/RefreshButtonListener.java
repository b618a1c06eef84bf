/*
 * Click handler that asks the member info fragment to go back to its navigation start destination;
 * the clicked view is ignored, so any button can use it.
 */
package app.member.info;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.memberinfo.InfoMemberFragment;

public final class RefreshButtonListener implements View.OnClickListener {

    public final InfoMemberFragment fragment;

    public RefreshButtonListener(InfoMemberFragment infoMemberFragment) {
        fragment = infoMemberFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
