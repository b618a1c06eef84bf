package app.ekyc.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telviren.idg.sdk.utils.SDKEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ekyc.config.AppState;

/** The eKYC result screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    @Test
    public void livenessRowShowsWhenLivenessDisplayIsOnForTheVersion() {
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
}
