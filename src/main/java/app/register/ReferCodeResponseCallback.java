/*
 * Observes the referral-code lookup result. A success with error code 0 shows the returned user
 * name as an info toast. A failure that carries data shows the server's error message. A null
 * response shows the generic response_null string. A non-null response without data produces no
 * toast at all.
 */
package app.register;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.ReferCodeResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

public final class ReferCodeResponseCallback implements Observer {

    public final RegisterFragment fragment;

    public ReferCodeResponseCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        ReferCodeResponse response = (ReferCodeResponse) t;
        if (response != null) {
            // A successful response with a nonzero error code falls into the else branch and shows
            // its error message.
            if (response.isSuccess() && response.getData() != null &&
                    response.getData().getErrorCode() == 0) {
                ToastyUtil.showToastInfo(fragment.context, response.getData().getUser_name());
            } else if (response.getData() != null) {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
