/*
 * On click, hides the soft keyboard for the clicked view and then moves MemberFragment to the
 * notification screen along action_to_notify.
 */
package app.ui.member;

import android.view.View;

import app.util2.AppUtils;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.member.MemberFragment;

public final class MemberNotifyListener implements View.OnClickListener {
    public final MemberFragment fragment;

    public MemberNotifyListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.hideKeyboard(v);
        fragment.navigateTo(R.id.action_to_notify);
    }
}
