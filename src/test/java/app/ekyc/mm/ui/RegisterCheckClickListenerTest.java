/*
 * Signs in a wallet user, opens the online Mobile Money registration screen with a check response
 * parsed from JSON, and presses continue. With allowUpdate 1 the next screen is the pending one.
 * With 0 the failed screen is started for a result, with request code 2 and NOT_ALLOW_UPDATE set
 * to true.
 */
package app.ekyc.mm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMFailed;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMPending;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.session.SessionManager;

/** Mobile Money registration: a carrier record that differs from the wallet identity stops the registration. */
@RunWith(RobolectricTestRunner.class)
public class RegisterCheckClickListenerTest {

    private static ActivityRegisterMMOnline open(long allowUpdate) {
        // The record's id number and full name both differ from those of the user saved below, so
        // each screen opened here sees a mismatch; only allowUpdate changes between calls.
        String json = "{\"errorCode\":\"00\",\"data\":{\"ccbsIdNumber\":\"098765432\",\"ccbsFullName\":\"TRAN VAN B\",\"allowUpdate\":" + allowUpdate + "}}";
        // The response goes in as the MM_DATA extra, which the screen is created with.
        Intent intent = new Intent().putExtra("MM_DATA", new Gson().fromJson(json, CheckMMCCBSResponse.class));
        return Robolectric.buildActivity(ActivityRegisterMMOnline.class, intent).setup().get();
    }

    @Test
    public void carrierRecordOfAnotherPersonGoesToPendingOrFailed() {
        // Clearing the singleton makes getInstance build a new session, so a login left by an
        // earlier test cannot affect this one.
        SessionManager.instance = null;
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\",\"idNumber\":\"012345678\",\"customerInfoId\":\"5\"}", WalletUser.class);
        // The user is saved before either screen is opened or clicked.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginInfo(user, null, "tok", "abc12345");

        ActivityRegisterMMOnline updatable = open(1);
        updatable.findViewById(R.id.button_continue).performClick();
        // With allowUpdate 1 the pending screen is started normally, so it is read with
        // getNextStartedActivity.
        assertEquals(ActivityRegisterMMPending.class.getName(),
                shadowOf(updatable).getNextStartedActivity().getComponent().getClassName());

        ActivityRegisterMMOnline locked = open(0);
        locked.findViewById(R.id.button_continue).performClick();
        // getNextStartedActivityForResult only finds starts made for a result, so this step also
        // checks how the failed screen was opened.
        ShadowActivity.IntentForResult failed = shadowOf(locked).getNextStartedActivityForResult();
        assertEquals(ActivityRegisterMMFailed.class.getName(), failed.intent.getComponent().getClassName());
        assertEquals(2, failed.requestCode);
        assertTrue(failed.intent.getBooleanExtra("NOT_ALLOW_UPDATE", false));
    }
}
