package app.user.listeners;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.LogoutResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.user.UserFragment;

import timber.log.Timber;

/**
 * Handles the logout result. A null response shows an error toast; otherwise the success flag is
 * passed to Timber.d.
 */
public final class LogoutObserver implements Observer {
    public final UserFragment fragment;

    public LogoutObserver(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // Anything other than a LogoutResponse arriving here throws ClassCastException.
        LogoutResponse result = (LogoutResponse) o;
        if (result != null) {
            Timber.d("#%s: %s", fragment, result.isSuccess());
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
