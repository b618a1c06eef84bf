/*
 * On a row tap, hides the keyboard and passes the tapped member's id to the fragment's listener
 * through onTitleChanged. The tap position indexes straight into the adapter's current data list.
 */
package app.member;

import android.view.View;

import app.util2.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class MemberItemClickListener implements OnItemClickListener {

    public final MemberListFragment fragment;

    public MemberItemClickListener(MemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        AppUtils.hideKeyboard(fragment.getView());
        fragment.listener.onTitleChanged(fragment.adapter.getData().get(position).getId());
    }
}
