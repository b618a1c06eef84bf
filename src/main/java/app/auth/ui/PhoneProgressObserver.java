/*
 * Mirrors the phone screen's loadingState onto the host activity's progress dialog, passing each
 * value to showProgressDialog unchanged.
 */
package app.auth.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import androidx.lifecycle.Observer;

/**
 * Passes the boolean to the host activity's progress dialog. The activity must be a BaseActivity,
 * or the cast throws.
 */
public final class PhoneProgressObserver implements Observer {
    /**
     * The activity is resolved at each change, so the fragment must still be attached then.
     */
    public final PhoneInputFragment fragment;

    @Override
    public final void onChanged(Object value) {
        Boolean progress = (Boolean) value;
        ((BaseActivity)fragment.getActivity()).showProgressDialog(progress);
    }

    public PhoneProgressObserver(PhoneInputFragment fragment) {
        this.fragment = fragment;
    }
}
