package app.member;

import android.view.View;

import app.util2.AppUtils;

import g.h.a.a.a.c_2;
import g.h.a.a.a.f.a_2;

public final class MemberItemClickListener implements a_2 {

    public final MemberListFragment fragment;

    public MemberItemClickListener(MemberListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the keyboard first, then opens the detail for the id of the entry at the tapped
     * position.
     */
    @Override
    public final void a(c_2 baseAdapter, View view, int position) {
        MemberListFragment fragment = this.fragment;
        AppUtils.hideKeyboard(fragment.getView());
        fragment.listener.openDetail(fragment.adapter.d.get(position).getId());
    }
}
