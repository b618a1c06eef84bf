/*
 * Shared stateless listener for the unlink-success dialog's button. A click only reads the
 * fragment TAG and logs an error-level marker message.
 */
package app.payment.electric.ui;

import android.view.View;

import app.logging.LogBroadcaster;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

public final class UnlinkSuccessClickListener implements View.OnClickListener {
    public static final UnlinkSuccessClickListener INSTANCE = new UnlinkSuccessClickListener();

    @Override
    public final void onClick(View view) {
        String str = FragmentHomeUIV3.TAG;
        LogBroadcaster.error("jdoe showUnLinkSuccessDialog setButtonClick");
    }
}
