/*
 * Click listener that closes the given forget-password activity on any click. It behaves the same
 * as ForgetPassBackListener, and only the name differs.
 */
package app.forgetpass.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;

public class ForgetPassFinishListener implements View.OnClickListener{

    public final UIV3ForgetPasswordActivty activity;

    public ForgetPassFinishListener(UIV3ForgetPasswordActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
