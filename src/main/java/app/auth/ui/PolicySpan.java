/*
 * Clickable span on PhoneInputFragment text that opens ActivityPolicyView when tapped, drawn in
 * link style but without an underline.
 */
package app.auth.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityPolicyView;

public class PolicySpan extends ClickableSpan {
    public final PhoneInputFragment owner;

    public PolicySpan(PhoneInputFragment phoneInputFragment) {
        this.owner = phoneInputFragment;
    }

    @Override
    public void onClick(View widget) {
        this.owner.startActivity(new Intent(this.owner.getContext(), ActivityPolicyView.class));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Calling super first keeps the link color. The next line must come after it, because
        // super turns the underline on.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
