/*
 * Action callback that captures the RegisterPackageTask's owner fragment when built and, when
 * invoked, starts UIV3AutoPayActivity from that fragment.
 */
package app.bill.history;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class PostpaidRegisterSuccessCallback implements ActionCallback {
    public final Fragment fragment;

    public PostpaidRegisterSuccessCallback(PostpaidInquireFragment.RegisterPackageTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        // The intent's context comes from getActivity, so the fragment must still be attached when
        // the action fires.
        fragment.startActivity(new Intent(fragment.getActivity(), UIV3AutoPayActivity.class));
    }
}
