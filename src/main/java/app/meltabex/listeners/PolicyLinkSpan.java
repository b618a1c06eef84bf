/*
 * Clickable text span for the bank confirmation screen. It opens ActivityPolicyView with a fixed
 * document address passed in the url extra.
 */
package app.meltabex.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityPolicyView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexConfirmBank;

public class PolicyLinkSpan extends ClickableSpan
{
    public final ActivityMeltaBexConfirmBank bankActivity;

    public PolicyLinkSpan(ActivityMeltaBexConfirmBank bankActivity) {
        this.bankActivity = bankActivity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(bankActivity, ActivityPolicyView.class);
        intent.putExtra("url", "https://docs.google.com/gview?embedded=true&url=https://cdn.seabank.com.vn/sites/default/files/2020-12/B%E1%BA%A2N%20%C4%90I%E1%BB%80U%20KI%E1%BB%86N%2C%20%C4%90I%E1%BB%80U%20KHO%E1%BA%A2N%20H%E1%BB%A2P%20%C4%90%E1%BB%92NG%20CHO%20VAY%20ONLINE%20KH%C3%94NG%20C%C3%93%20TS%C4%90B%20QUA%20V%C3%8D%20VNPT%20PAY.pdf");
        bankActivity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps ClickableSpan's default link styling, such as the link colour, and then turns the
        // underline off. The order matters: calling super afterwards would underline the text
        // again.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
