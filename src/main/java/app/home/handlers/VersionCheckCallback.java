package app.home.handlers;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.response.FocusUpdateResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

import app.dialog.FocusUpdateDialog;
import app.util2.AppUtils;

/**
 * shows the forced update dialog when the server reports a newer version than the installed one.
 *
 * @see Observer
 */
public final class VersionCheckCallback implements Observer {
    public final HomeFragment fragment;

    /**
     * initialize a new instance.
     *
     * @param fragment instance of home screen instance
     */
    public VersionCheckCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        FocusUpdateResponse response = (FocusUpdateResponse) value;
        // versions are compared as their digits without dots
        if (response != null && response.getData() != null && response.getData().getCurrent_version() != null
                && Integer.parseInt(response.getData().getCurrent_version().replace(".", "")) > AppUtils.getVersionNumber(fragment.context)) {
            Context context = fragment.context;
            if (FocusUpdateDialog.instance == null) {
                FocusUpdateDialog.instance = new FocusUpdateDialog(context);
            }
            FocusUpdateDialog.instance.show();
        }
    }
}
