/*
 * Clickable span on the sign-in or sign-up phone screen that starts ActivityPolicyView when its
 * text is tapped and draws without an underline.
 */
package app.signup.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityPolicyView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.SignInSignUpInputPhone;

public class SignInPolicySpan extends ClickableSpan {
    public final SignInSignUpInputPhone activity;

    public SignInPolicySpan(SignInSignUpInputPhone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, ActivityPolicyView.class));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The default drawing sets the link colour and underline; clearing the underline
        // afterwards keeps only the colour.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
