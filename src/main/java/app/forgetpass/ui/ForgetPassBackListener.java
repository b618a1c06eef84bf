/*
 * Click listener that finishes the forget-password activity passed to its constructor whenever the
 * view it is attached to is clicked.
 */
package app.forgetpass.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;

public class ForgetPassBackListener implements View.OnClickListener{

    public final UIV3ForgetPasswordActivty activity;

    public ForgetPassBackListener(UIV3ForgetPasswordActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
