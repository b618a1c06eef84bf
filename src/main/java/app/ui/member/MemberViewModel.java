/*
 * Holds the member list result as LiveData and exposes a MemberCallback that writes each result
 * straight into it with setValue, so the callback must be called on the main thread.
 */
package app.ui.member;

import android.app.Application;

import app.base.BaseViewModel;
import app.api.MemberViewModel.MemberCallback;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.MemberResponse;

public class MemberViewModel extends BaseViewModel {
    public final MutableLiveData<MemberResponse> response;
    public final MemberCallback observer;

    public MemberViewModel(Application application) {
        super(application);
        response = new MutableLiveData<>();
        observer = response::setValue;
    }
}
