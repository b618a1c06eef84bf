/*
 * Routes a click to one of two authentication screens, or to none, using the global AppConfig
 * fields that DetailUserObserver fills from the user detail response. It tests pageIndex first,
 * then userType, then pageSize, userName and retryCount. Any combination not matched leaves the
 * screen unchanged.
 */
package app.user.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.user.UserFragment;

import app.enums.AppConfig;

public final class AuthenticClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    public AuthenticClickListener(final UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.pageIndex == 2){
            if (AppConfig.userType == 1){
                // Example: with pageSize 1 and a non-empty userName nothing happens, while any
                // other pageSize, or an empty userName, opens action_to_authentic.
                if (AppConfig.pageSize != 1 || AppConfig.userName.isEmpty()){
                    fragment.navigateTo(R.id.action_to_authentic);
                }
            } else if (AppConfig.userType == 2){
                if (AppConfig.pageSize == 0 && !AppConfig.userName.isEmpty()){
                    fragment.navigateTo(R.id.action_to_authentic_info_fragment);
                } else if (AppConfig.pageSize == 1 && !AppConfig.userName.isEmpty() && AppConfig.retryCount == 1){
                    fragment.navigateTo(R.id.action_to_authentic);
                }
            }
        } else if (AppConfig.pageIndex == 4) {
            if (AppConfig.userType == 1) {
                if (AppConfig.userName.isEmpty()) {
                    fragment.navigateTo(R.id.action_to_authentic);
                }
            } else if (AppConfig.userType == 2) {
                fragment.navigateTo(R.id.action_to_authentic_info_fragment);
            }

        }
    }
}
