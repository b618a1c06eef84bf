package app.api;

import com.brivinia.soft.vn.model.response.DetailMemberResponse;

import c.r.p_2;

public class MemberDetailViewModel extends BaseViewModel {
    public MemberDetailViewModel(p_2<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Has a single abstract method, so a lambda or method reference can implement it.
     */
    public interface MemberDetailCallback {
        void onResponse(DetailMemberResponse response);
    }
}
