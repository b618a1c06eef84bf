/*
 * Handles the response to a user update. Success with error code 0 shows a success toast, clears
 * isUpdateUser, requests a fresh check-user-info with the auth header and then refreshes edit
 * mode. Every other path ends in an error toast.
 */
package app.ui.userdetail;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

import app.util.PaymentHelper;

import androidx.lifecycle.Observer;

public final class UpdateUserObserver implements Observer {
    public final UserDetailFragment fragment;

    public UpdateUserObserver(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public final void onChanged(Object o) {
        final DetailUserResponse response = (DetailUserResponse) o;
        // Show an error toast when the response is null
        if (response != null) {
            if (response.isSuccess() && response.getData() != null) {
                // getErrorCode is null-checked before PaymentHelper.getUserErrorCode is compared
                // with 0, so a null code takes the error branch and shows the server message.
                if (response.getData().getErrorCode() != null && PaymentHelper.getUserErrorCode(response) == 0) {
                    ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.update_success_user));
                    // Cleared so that later UserDetailObserver updates rebuild addressUpdate from
                    // the server data again.
                    fragment.isUpdateUser = false;
                    fragment.viewModel.checkUserInfo(fragment.getAuthHeader());
                    fragment.updateEditMode();
                } else {
                    ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
                }
            } else {
                ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
