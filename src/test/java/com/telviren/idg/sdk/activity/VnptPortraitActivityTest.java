/*
 * Starts the portrait activity with a base URL, an access token and a token pair in its intent,
 * then lets its CaptureFragment come up. It sets a bitmap as the captured picture and presses
 * next. It then waits for the activity to finish and checks that the PORTRAIT_IMAGE extra in the
 * result names an existing file.
 */
package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;

import com.telviren.idg.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import app.ekyc.ui.CaptureFragment;

/** The standard portrait screen hands back the picture taken on it, as PORTRAIT_IMAGE. */
@RunWith(RobolectricTestRunner.class)
public class VnptPortraitActivityTest {

    @Test
    public void confirmedPortraitIsHandedBackAsAnImageFile() throws Exception {
        // Sets ANDROID_ID in Robolectric's settings store before the activity starts, so any read
        // of it during setup sees this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // The base URL is the local machine, so no call made by the activity leaves the host.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VnptPortraitActivity.class)
                .putExtra("CHANGE_BASE_URL", "http://127.0.0.1:9").putExtra("ACCESS_TOKEN", "bearer acc")
                .putExtra("TOKEN_ID", "tid").putExtra("TOKEN_KEY", "tkey");
        VnptPortraitActivity portrait = Robolectric.buildActivity(VnptPortraitActivity.class, intent).setup().get();
        // Runs main-looper work posted within the next two seconds of Robolectric's clock, so
        // delayed setup is done before the fragment is looked up in uiContainer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CaptureFragment capture = (CaptureFragment) portrait.getSupportFragmentManager().findFragmentById(R.id.uiContainer);

        // Robolectric's camera shows no preview: its picture is kept as capture() keeps it.
        capture.capturedImage = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        capture.getView().findViewById(R.id.btnNext).performClick();
        // Real sleeps let any work on other threads go on between idles of the main looper. The
        // loop stops once the activity is finishing, or after 500 rounds of at least 10 ms, about
        // 5 s.
        for (int i = 0; i < 500 && !portrait.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String image = shadowOf(portrait).getResultIntent().getStringExtra("PORTRAIT_IMAGE");
        // The extra is a file path, and that file must exist once the activity has finished.
        assertTrue(image != null && new File(image).isFile());
    }
}
