/*
 * Builds an ACTION_DIAL intent with a tel: URI and starts it from the activity it holds. The
 * dialer opens with the number already filled in, and the user still places the call.
 */
package lib.wallet.sdk.full.core.bank;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * "Gọi Tổng Đài" on the forgotten-password limit dialog: opens the dialer with the support hotline
 * filled in. ACTION_DIAL needs no call permission.
 */
public class HotlineDialClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public HotlineDialClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:18000000"));
        // Starting from an Activity context means no new-task flag is needed.
        activity.startActivity(callIntent);
    }
}
