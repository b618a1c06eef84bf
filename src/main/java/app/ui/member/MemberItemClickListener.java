package app.ui.member;

import android.os.Bundle;
import android.view.View;

import app.util2.AppUtils;

import com.brivinia.soft.vn.model.entities.MemberItem;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.member.MemberFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class MemberItemClickListener implements OnItemClickListener {
    public final MemberFragment fragment;

    public MemberItemClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        AppUtils.hideKeyboard(fragment.getView());
        Bundle bundle = new Bundle();
        // position indexes memberAdapter.getData() directly, so it must match the clicked row. Only the
        // member id is passed on, under the key "member_id".
        MemberItem data = fragment.memberAdapter.getData().get(position);
        bundle.putString("member_id", data.getId());
        fragment.navigateWithArgs(R.id.action_to_detail_member, bundle);
    }
}
