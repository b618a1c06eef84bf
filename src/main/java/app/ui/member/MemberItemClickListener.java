package app.ui.member;

import android.os.Bundle;
import android.view.View;

import app.util2.AppUtils;

import com.brivinia.soft.vn.model.entities.MemberItem;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.member.MemberFragment;

import g.h.a.a.a.c_2;
import g.h.a.a.a.f.a_2;

public final class MemberItemClickListener implements a_2 {
    public final MemberFragment fragment;

    public MemberItemClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(c_2 adapter, View v, int position) {
        MemberFragment fragment = this.fragment;
        AppUtils.hideKeyboard(fragment.getView());
        Bundle bundle = new Bundle();
        // position indexes memberAdapter.d directly, so it must match the clicked row. Only the
        // member id is passed on, under the key "member_id".
        MemberItem data = fragment.memberAdapter.d.get(position);
        bundle.putString("member_id", data.getId());
        fragment.navigateWithArgs(R.id.action_to_detail_member, bundle);
    }
}
