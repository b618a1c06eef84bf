/*
 * Success action after an auto-pay registration from recent history: opens UIV3AutoPayActivity
 * from the task's fragment.
 */
package app.autopay.recent;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class RegisterSuccessListener implements ActionCallback {
    public final Fragment fragment;

    public RegisterSuccessListener(RecentHistoryFragment.RegisterAutoPayTask task) {
        this.fragment = task.recentFragment;
    }

    @Override
    public void onAction() {
        // Started through the fragment, so the fragment must still be attached when the button is
        // pressed.
        fragment.startActivity(new Intent(fragment.getActivity(), UIV3AutoPayActivity.class));
    }
}
