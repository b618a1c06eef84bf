/*
 * A clickable text span on the loan confirm screen. Tapping it opens ActivityPolicyView, and its
 * text is drawn without an underline.
 */
package app.meltabex.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityPolicyView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexConfirm;

public class PolicyClickableSpan extends ClickableSpan {
    public final ActivityMeltaBexConfirm activity;

    public PolicyClickableSpan(ActivityMeltaBexConfirm activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, ActivityPolicyView.class);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The parent call applies the link colour and an underline. Clearing the underline
        // afterwards keeps the colour but removes the line.
        ds.setUnderlineText(false);
    }
}
