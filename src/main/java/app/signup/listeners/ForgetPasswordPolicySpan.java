/*
 * Clickable text span on the forgot-password phone screen that opens ActivityPolicyView when
 * tapped and is drawn without an underline.
 */
package app.signup.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityPolicyView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ForgetPasswordInputPhone;

public class ForgetPasswordPolicySpan extends ClickableSpan {
    public final ForgetPasswordInputPhone activity;

    public ForgetPasswordPolicySpan(ForgetPasswordInputPhone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, ActivityPolicyView.class));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link colour and underline first; turning the underline off
        // afterwards keeps the colour but removes the line.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
