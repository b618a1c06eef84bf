package app.member.info;

import android.app.Application;

import c.r.p_2;

import com.brivinia.soft.vn.model.response.DetailMemberResponse;

import app.base.BaseViewModel;

public class InfoMemberViewModel extends BaseViewModel {

    /**
     * This class never writes to detailMember; it only creates the holder.
     */
    public final p_2<DetailMemberResponse> detailMember = new p_2<>();

    public InfoMemberViewModel(Application application) {
        super(application);
    }
}
