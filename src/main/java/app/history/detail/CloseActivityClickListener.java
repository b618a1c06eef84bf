/*
 * Click handler that finishes the cancel-cash-out task's activity with RESULT_OK.
 */
package app.history.detail;

import android.app.Activity;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.ActivityCashOutRemoveRequest;

public class CloseActivityClickListener implements View.OnClickListener {
    public final ActivityCashOutRemoveRequest.CancelCashOutTask host;

    public CloseActivityClickListener(ActivityCashOutRemoveRequest.CancelCashOutTask host) {
        this.host = host;
    }


    @Override
    public void onClick(View v) {
        // The result is set before finish() so that the calling screen receives RESULT_OK.
        host.activity.setResult(Activity.RESULT_OK);
        host.activity.finish();
    }
}
