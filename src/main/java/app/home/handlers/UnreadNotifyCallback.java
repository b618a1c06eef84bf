package app.home.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.response.ReadNotifyResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

import app.enums.AppConfig;

/**
 * stores the unread notification count and shows it on the notify badge.
 *
 * @see Observer
 */
public final class UnreadNotifyCallback implements Observer {
    public final HomeFragment fragment;

    /**
     * initialize a new instance.
     *
     * @param fragment instance of home screen instance
     */
    public UnreadNotifyCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ReadNotifyResponse response = (ReadNotifyResponse) value;
        if (response != null && response.isSuccess() && response.getData() != null
                && response.getData().getErrorCode().intValue() == 0
                && !(AppConfig.defaultChannel = response.getData().getItem()).equals("0")) {
            fragment.binding.notifyCountText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99
                    ? fragment.getString(R.string.text_count_plus) : AppConfig.defaultChannel);
            fragment.binding.notifyBadge.setVisibility(View.VISIBLE);
        }
    }
}
