/*
 * Reacts to the check-user-info response, and only an error code of 0 lets the fragment's
 * submitUpdate run, so the update waits for this check to pass. A null response, an unsuccessful
 * one or one without data is dropped with no message.
 */
package app.ui.userdetail;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.CheckUserInfoResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

import androidx.lifecycle.Observer;

import timber.log.Timber;

/**
 * Observe kết quả
 */
public final class CheckUserInfoObserver implements Observer {
    public final UserDetailFragment fragment;

    public CheckUserInfoObserver(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public final void onChanged(Object o) {
        final CheckUserInfoResponse response = (CheckUserInfoResponse) o;
        if (response != null) {
            if (response.isSuccess() && response.getData() != null) {
                // 0 continues to submitUpdate, 212 shows a fixed resource message rather than the
                // server description, and any other code shows that description.
                if (response.getData().getErrorCode() == 0) {
                    Timber.d("#%s: wallet result %s", fragment, response.toString());
                    fragment.submitUpdate();
                } else if (response.getData().getErrorCode() == 212) {
                    ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_name_wrong_field));
                } else {
                    ToastyUtil.showToastError(fragment.context, response.getData().getErrorDescription());
                }
            }
        }
    }
}
