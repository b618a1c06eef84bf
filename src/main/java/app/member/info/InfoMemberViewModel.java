/*
 * Keeps a member detail response in a LiveData field that callers set and observers read; the
 * class holds no other state or logic.
 */
package app.member.info;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.DetailMemberResponse;

import app.base.BaseViewModel;

public class InfoMemberViewModel extends BaseViewModel {

    public final MutableLiveData<DetailMemberResponse> detailMember = new MutableLiveData<>();

    public InfoMemberViewModel(Application application) {
        super(application);
    }
}
