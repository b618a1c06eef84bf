package app.member.detail;

import android.app.Application;

import c.r.p_2;

import com.brivinia.soft.vn.model.response.DetailMemberResponse;

import app.api.MemberDetailViewModel;
import app.base.BaseViewModel;

public class DetailMemberViewModel extends BaseViewModel {

    public final MemberDetailViewModel.MemberDetailCallback detailSetter;
    public final p_2<DetailMemberResponse> detailMember = new p_2<>();

    public DetailMemberViewModel(Application application) {
        super(application);
        // The method reference binds to this instance's detailMember, so responses passed through
        // detailSetter reach this view model.
        detailSetter = detailMember::i;
    }

}
