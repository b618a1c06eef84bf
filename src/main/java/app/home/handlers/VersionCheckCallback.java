package app.home.handlers;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.response.FocusUpdateResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

import app.dialog.FocusUpdateDialog;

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
        // versions are compared part by part across their dots
        if (response != null && response.getData() != null && response.getData().getCurrent_version() != null
                && isNewer(response.getData().getCurrent_version(), installedVersion(fragment.context))) {
            FocusUpdateDialog.showFor(fragment.context);
        }
    }

    public static String installedVersion(Context context) {
        try {
            String v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return v != null ? v : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNewer(String remote, String installed) {
        String[] r = remote.split("\\.");
        String[] l = installed.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? versionPart(r[i]) : 0;
            int b = i < l.length ? versionPart(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int versionPart(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
