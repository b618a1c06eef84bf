/*
 * Robolectric tests of the settings screen. The first test makes the fingerprint manager report
 * hardware and one enrolled fingerprint, then logs a user in. It checks that the fingerprint row
 * shows, that the switch starts off, and that switching it records the setting for that phone
 * number only. The second feeds a saved fast-pay limit of 300,000 into LoadLimitTask.onPostExecute
 * and checks that the threshold row and the 500,000 option are visible.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;
import com.google.gson.Gson;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.session.SessionManager;

/** Settings: the fingerprint-login switch is kept per phone number. */
@RunWith(RobolectricTestRunner.class)
public class UIV3SettingActivityTest {
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Test
    public void fingerprintSwitchIsSavedForThisPhone() {
        FingerprintManager fingerprints = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        // Shadow.extract returns the Robolectric shadow behind the system FingerprintManager,
        // whose state the test then sets.
        ShadowFingerprintManager shadowFingerprints = Shadow.extract(fingerprints);
        shadowFingerprints.setIsHardwareDetected(true);
        // Hardware and an enrolled fingerprint are both set before the activity is built, and with
        // both present the row is expected to be visible.
        shadowFingerprints.setDefaultFingerprints(1);
        SessionManager.instance = null;
        // The same session instance is kept so the stored setting can be read after the switch
        // changes.
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\"}", WalletUser.class);
        session.saveLoginInfo(user, null, "tok", "abc12345");

        UIV3SettingActivity activity = Robolectric.buildActivity(UIV3SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.fingerPrintContainer.getVisibility());
        assertFalse(activity.fingerSwitch.isChecked());
        // toggle is the switch's own method; after it, the stored setting for 0912345678 is on.
        activity.fingerSwitch.toggle(false);
        assertTrue(session.isFingerprintEnabled("0912345678"));
        // Another phone number stays off, which shows the setting is stored per number.
        assertFalse(session.isFingerprintEnabled("0987654321"));
    }

    @Test
    public void fastPayAt300kStillOffersThe500kThreshold() {
        UIV3SettingActivity activity = Robolectric.buildActivity(UIV3SettingActivity.class).setup().get();
        OtpSettingResult saved = new Gson().fromJson("{\"errorCode\":\"00\",\"id\":\"7\",\"limitAmount\":\"300000\"}", OtpSettingResult.class);
        // LoadLimitTask is an inner class built through the activity, and onPostExecute is called
        // directly with the parsed result.
        activity.new LoadLimitTask().onPostExecute(saved);
        assertEquals(View.VISIBLE, activity.layout_fast_pay_threshold.getVisibility());
        // With a current limit of 300,000, the 500,000 option is still offered.
        assertEquals(View.VISIBLE, activity.linearLayout_500k.getVisibility());
    }
}
