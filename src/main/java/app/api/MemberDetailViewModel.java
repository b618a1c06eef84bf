/*
 * Declares only a constructor and a callback type for member detail responses; it starts no
 * requests itself.
 */
package app.api;

import com.brivinia.soft.vn.model.response.DetailMemberResponse;

import androidx.lifecycle.MutableLiveData;

public class MemberDetailViewModel extends BaseViewModel {
    public MemberDetailViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface MemberDetailCallback {
        void onResponse(DetailMemberResponse response);
    }
}
