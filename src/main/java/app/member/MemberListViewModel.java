/*
 * Holds the member list result as LiveData. memberCallback writes each response into memberResult
 * with setValue, and MemberResponseObserver in the fragment reacts to it.
 */
package app.member;

import android.app.Application;

import app.api.MemberViewModel;
import app.base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.MemberResponse;

public class MemberListViewModel extends BaseViewModel {

    public final MutableLiveData<MemberResponse> memberResult = new MutableLiveData<>();

    public final MemberViewModel.MemberCallback memberCallback = memberResult::setValue;

    public MemberListViewModel(Application app) {
        super(app);
    }
}
