/*
 * Requests a page of members filtered by name, mobile and account type, and passes the
 * MemberResponse to the caller's callback.
 */
package app.api;

import com.brivinia.soft.vn.model.response.MemberResponse;

import androidx.lifecycle.MutableLiveData;
import app.util2.AppUtils;

public class MemberViewModel extends BaseViewModel {
    public MemberViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface MemberCallback {
        void onResult(MemberResponse response);
    }

    public void fetchMembers(String name, String mobile, int accountType, int pageSize, String token, MemberCallback callback) {
        // Arguments go to getMemberList in the same order; the callback is adapted into a
        // ResponseCallback by method reference.
        AppUtils.getConfig().getMemberList(name, mobile, accountType, pageSize, token)
                .enqueue(new ViewModelCallbackWrapper(this, (BaseViewModel.ResponseCallback<MemberResponse>) callback::onResult));
    }
}
