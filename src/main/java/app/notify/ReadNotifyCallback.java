/*
 * Stateless observer shared through INSTANCE that copies the item of a successful read-notify
 * response into AppConfig.defaultChannel. The response counts only when it is non-null, flagged as
 * a success and carries data with error code 0; otherwise nothing changes.
 */
package app.notify;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.response.ReadNotifyResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.notify.NotifyFragment;

import app.enums.AppConfig;

public final class ReadNotifyCallback implements Observer {

    public static final ReadNotifyCallback INSTANCE = new ReadNotifyCallback();

    @Override
    public final void onChanged(Object value) {
        ReadNotifyResponse response = (ReadNotifyResponse) value;
        int requestCode = NotifyFragment.REQUEST_CODE;
        if (response != null && response.isSuccess() && response.getData() != null
                && response.getData().getErrorCode().intValue() == 0) {
            AppConfig.defaultChannel = response.getData().getItem();
        }
    }
}
