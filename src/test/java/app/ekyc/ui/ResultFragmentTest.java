/*
 * Runs the eKYC result and validation fragments inside a bare FragmentActivity. One test fills the
 * static AppState configuration and checks the result screen's liveness row. The other feeds a
 * canned liveness answer to LivenessCheckTask and reads the blur label it sets.
 */
package app.ekyc.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ekyc.config.AppState;

/** The eKYC result and validation screens. */
@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    @Test
    public void livenessRowShowsWhenLivenessDisplayIsOnForTheVersion() {
        // These static AppState fields must hold their values before the fragment is added,
        // because commitNow builds its view at once and the visibility is read right after.
        AppState.documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();
        AppState.typeIdentity = SDKEnum.TypeIdentity.CCGC.getValue();
        AppState.activeQrCode = SDKEnum.ActiveQRCode.NO.getValue();
        AppState.versionSdk = SDKEnum.VersionSDKEnum.STANDARD.getValue();
        AppState.showLivenessStandard = true;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResultFragment result = ResultFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, result).commitNow();

        assertEquals(View.VISIBLE, result.livenessIdLayout.getVisibility());
    }

    @Test
    public void faceBlurRowShowsTheBlurResult() {
        AppState.documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ValidationFragment validation = new ValidationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, validation).commitNow();

        // run() is called directly on the test thread, so the label is already set when the
        // assertion reads it. The blur_face value "no" must appear as the ekyc_rs_no string.
        new LivenessCheckTask(validation, "{\"message\":\"IDG-00000000\",\"object\":{\"is_eye_open\":\"yes\",\"blur_face\":\"no\"}}", false).run();

        assertEquals(activity.getString(R.string.ekyc_rs_no), validation.blurFaceLabel.getText().toString());
    }
}
