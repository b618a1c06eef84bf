/*
 * Opens the loan product list with a fresh session, which has no identified wallet. It then clicks
 * the first row built by the list adapter. The expected outcome is a dialog asking the user to
 * identify the wallet, and no activity being started.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The loan product asks an unidentified wallet to identify first. The loan screens after it
 * sign their requests with a key of the native HidingUtil, so they are not run here.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMeltaBexSeabankTest {

    @Test
    public void loanProductAsksAnUnidentifiedWalletToIdentify() {
        SessionManager.instance = null; // the singleton would keep the previous test's session
        ActivityMeltaBexSeabank activity = Robolectric.buildActivity(ActivityMeltaBexSeabank.class).setup().get();
        // Asks the adapter for row 0 directly, because a Robolectric list view may not have laid
        // out its children.
        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        row.findViewById(R.id.itemLayout).performClick();

        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_message)).getText().toString();
        // Only the start of the message is compared; the first argument puts the full text into
        // the failure report.
        assertTrue(message, message.startsWith("Quý khách cần định danh Ví để sử dụng dịch vụ."));
        // Null means the click did not start the next loan screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
