package app.auth.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import androidx.lifecycle.Observer;

/**
 * Passes the boolean to the host activity's progress dialog. The activity must be a BaseActivity,
 * or the cast throws.
 */
public final class ProgressObserver implements Observer {
    public final OtpFragment2 fragment;

    @Override
    public final void onChanged(Object obj0) {
        OtpFragment2 fragment = this.fragment;
        Boolean progress = (Boolean) obj0;
        ((BaseActivity)fragment.getActivity()).showProgressDialog(progress);
    }

    public ProgressObserver(OtpFragment2 fragment) {
        this.fragment = fragment;
    }
}
