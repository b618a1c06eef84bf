package app.member;

import android.app.Application;

import app.api.MemberViewModel;
import app.base.BaseViewModel;

import c.r.p_2;

import com.brivinia.soft.vn.model.response.MemberResponse;

/**
 * memberCallback feeds memberResult, which MemberResponseObserver watches for each page of
 * members.
 */
public class MemberListViewModel extends BaseViewModel {

    public final p_2<MemberResponse> memberResult = new p_2<>();

    public final MemberViewModel.MemberCallback memberCallback = memberResult::i;

    public MemberListViewModel(Application app) {
        super(app);
    }
}
