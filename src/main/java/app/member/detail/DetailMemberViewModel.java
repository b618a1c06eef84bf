/*
 * Keeps one member's detail response in LiveData and exposes a callback that writes into it, so
 * the API layer can hand a result straight to observers.
 */
package app.member.detail;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.DetailMemberResponse;

import app.api.MemberDetailViewModel;
import app.base.BaseViewModel;

public class DetailMemberViewModel extends BaseViewModel {

    public final MemberDetailViewModel.MemberDetailCallback detailSetter;
    public final MutableLiveData<DetailMemberResponse> detailMember = new MutableLiveData<>();

    public DetailMemberViewModel(Application application) {
        super(application);
        // The method reference calls setValue, which LiveData allows only on the main thread.
        detailSetter = detailMember::setValue;
    }

}
