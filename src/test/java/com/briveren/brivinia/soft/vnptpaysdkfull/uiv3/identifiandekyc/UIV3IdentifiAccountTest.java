/*
 * Walks the account identification flow and the capture SDK activities under Robolectric. Each
 * test starts from a fresh UIV3IdentifiAccount, built after the storage permission is granted and
 * the session singleton is cleared. Pressing continue goes from the intro fragment to
 * OnboardingFragment. A second continue either shows a method-choice dialog or, once the stored
 * scan-failure count reaches SessionManager.EKYC_FAIL_LIMIT, starts IdentificationActivity
 * instead. The SDK tests build the capture activities from intent extras, check the static
 * AppState and IdgApi fields those extras fill in, feed in blank bitmaps, and poll until each
 * activity finishes with a result.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.brivinia.soft.vn.smartdealer.R;
import com.telviren.idg.sdk.activity.VnptFrontActivity;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Intent;

import app.ekyc.config.AppState;
import app.identity.onboard.OnboardingFragment;
import app.session.SessionManager;
import ekyc.api.IdgApi;

/** Identify the account online, from the wallet's "identify" entry to the eKYC capture SDK. */
@RunWith(RobolectricTestRunner.class)
public class UIV3IdentifiAccountTest {

    /**
     * The activity under test, rebuilt in start before every test.
     */
    private UIV3IdentifiAccount activity;

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so any permission check during setup sees it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SessionManager.instance = null;
        activity = Robolectric.buildActivity(UIV3IdentifiAccount.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the fragment currently in the activity's R.id.frame container; it changes as the
     * flow moves forward.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Clicks the intro's continue button, idles so the fragment replacement commits, and asserts
     * that the guide fragment is now shown.
     */
    private void continueToGuide() {
        shown().getView().findViewById(R.id.button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof OnboardingFragment);
    }

    @Test
    public void introLeadsToTheGuideThenToTheMethodChoice() {
        continueToGuide();
        shown().getView().findViewById(R.id.button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Below the failure limit, the second continue shows a dialog to choose the method.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The dialog does not start any activity by itself.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void afterTooManyFailedScansManualIdentificationOpens() {
        // commit writes synchronously, so the activity reads the limit value at the next click.
        // The count equals the limit, which shows the limit itself already triggers the manual
        // route.
        activity.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt("ekycFailCount", SessionManager.EKYC_FAIL_LIMIT).commit();
        continueToGuide();
        shown().getView().findViewById(R.id.button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IdentificationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void captureSdkTakesItsServerAndTokensFromTheIntent() throws Exception {
        // The device id set here is the value expected later in AppState.macAddress.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VnptFrontActivity.class)
                .putExtra("CHANGE_BASE_URL", "http://127.0.0.1:9")
                .putExtra("ACCESS_TOKEN", "bearer acc").putExtra("TOKEN_ID", "tid").putExtra("TOKEN_KEY", "tkey")
                .putExtra("TITLE_SELECT", "Chọn giấy tờ").putExtra("CHECK_LIVENESS_CARD", true);
        // Building the activity copies the intent extras into static fields. These keep their
        // values after the test, so later tests see them unless they overwrite them.
        VnptFrontActivity front = Robolectric.buildActivity(VnptFrontActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:9", IdgApi.baseUrl);
        assertEquals("bearer acc", AppState.authorization);
        assertEquals("tid", AppState.tokenId);
        assertEquals("Chọn giấy tờ", AppState.selectTitle);
        assertTrue(AppState.checkCardLiveness);
        // The device id from Settings.Secure.ANDROID_ID ends up in AppState.macAddress.
        assertEquals("a1b2c3d4", AppState.macAddress);

        // The camera hands over the card image; upload and OCR fail against this machine and the scan still ends with a result.
        Bitmap card = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        // The same bitmap is passed as both captured images.
        front.onImagesCaptured(card, card);
        // Polls for up to 10 seconds, idling the main looper each time, so callbacks posted from
        // background work can run and finish the activity.
        long end = System.currentTimeMillis() + 10000;
        while (!front.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(front.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(front).getResultCode());
        // DOCUMENT_TYPE defaults to -9 so that a missing extra fails the check; a finished scan
        // must report type 1.
        assertEquals(1, shadowOf(front).getResultIntent().getIntExtra("DOCUMENT_TYPE", -9));
    }

    @Test
    public void selfieIsComparedWithTheScannedCard() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VnptPortraitActivity.class)
                .putExtra("CHANGE_BASE_URL", "http://127.0.0.1:9").putExtra("ACCESS_TOKEN", "bearer acc").putExtra("TOKEN_ID", "tid").putExtra("TOKEN_KEY", "tkey")
                .putExtra("COMPARE_FLOW", true).putExtra("HASH_IMAGE_COMPARE", "front-hash")
                .putExtra("CUSTOMER_INFO", "{}");
        VnptPortraitActivity portrait = Robolectric.buildActivity(VnptPortraitActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // HASH_IMAGE_COMPARE is copied into AppState.compareFrontImage; this is the hash the
        // selfie is compared against.
        assertEquals("front-hash", AppState.compareFrontImage);

        Bitmap face = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        // The same blank bitmap is passed for all three captured images.
        portrait.onCapture(face, face, face);
        long end = System.currentTimeMillis() + 10000;
        while (!portrait.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(portrait.isFinishing());
        // Only the presence of COMPARE_RESULT is checked, not its value, because the compare
        // request cannot succeed here.
        assertTrue(shadowOf(portrait).getResultIntent().hasExtra("COMPARE_RESULT"));
    }
}
