/*
 * Starts the portrait capture activity under Robolectric in two ways. The first gives it a server
 * address and tokens, puts a bitmap in place of a camera shot, presses next and waits until the
 * activity finishes with a file path in its result. The second swaps in a stricter camera shadow
 * and checks that the preview is sized for its view before it starts.
 */
package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;

import com.telviren.idg.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.time.Duration;

import app.ekyc.ui.CameraFragment;
import app.ekyc.ui.CaptureFragment;

/** The standard portrait screen: its camera preview, and the picture taken on it handed back as PORTRAIT_IMAGE. */
@RunWith(RobolectricTestRunner.class)
public class VnptPortraitActivityTest {

    @Test
    public void confirmedPortraitIsHandedBackAsAnImageFile() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VnptPortraitActivity.class)
                .putExtra("CHANGE_BASE_URL", "http://127.0.0.1:9").putExtra("ACCESS_TOKEN", "bearer acc")
                .putExtra("TOKEN_ID", "tid").putExtra("TOKEN_KEY", "tkey");
        VnptPortraitActivity portrait = Robolectric.buildActivity(VnptPortraitActivity.class, intent).setup().get();
        // Two seconds of main-looper time let the activity bring up its capture fragment in
        // uiContainer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CaptureFragment capture = (CaptureFragment) portrait.getSupportFragmentManager().findFragmentById(R.id.uiContainer);

        // Robolectric's camera shows no preview: its picture is kept as capture() keeps it.
        capture.capturedImage = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        capture.getView().findViewById(R.id.btnNext).performClick();
        // A single idle is not enough for the activity to finish, so this polls up to 500 rounds
        // of idling plus a 10 ms sleep, about 5 seconds, and stops once the activity is finishing.
        for (int i = 0; i < 500 && !portrait.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String image = shadowOf(portrait).getResultIntent().getStringExtra("PORTRAIT_IMAGE");
        // The result extra is a path to an existing file, not image bytes.
        assertTrue(image != null && new File(image).isFile());
    }

    /** A camera that, as many devices do, fails to change the preview size while the preview runs. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * The preview size in effect when the preview started; setParameters compares against it.
         */
        private Camera.Size previewSize;

        @Implementation
        protected void startPreview() {
            previewSize = getParameters().getPreviewSize();
            super.startPreview();
        }

        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            // Only a change of size while previewing fails; other parameter changes, or any change
            // while stopped, pass to the standard shadow.
            if (isPreviewing() && !parameters.getPreviewSize().equals(previewSize)) {
                throw new RuntimeException("setParameters failed");
            }
            super.setParameters(parameters);
        }
    }

    @Test
    @Config(shadows = DeviceCamera.class)
    public void previewStartsWithTheSizeChosenForTheView() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers one front-facing camera at id 0 so the fragment has a camera to open.
        ShadowCamera.addCameraInfo(0, front);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VnptPortraitActivity.class);
        VnptPortraitActivity portrait = Robolectric.buildActivity(VnptPortraitActivity.class, intent).setup().get();
        CameraFragment camera = (CameraFragment) portrait.getSupportFragmentManager().findFragmentByTag("CameraFragment");

        // The surface of a 400x400 view becomes available: 320x240 is the largest preview size that fits.
        camera.textureView.layout(0, 0, 400, 400);
        camera.textureView.setSurfaceTexture(new SurfaceTexture(0));
        camera.surfaceTextureListener.onSurfaceTextureAvailable(camera.textureView.getSurfaceTexture(), 400, 400);

        // A running preview shows the size was set before startPreview: setting 320 after it would
        // have thrown in DeviceCamera.
        assertTrue(shadowOf(camera.camera).isPreviewing());
        assertEquals(320, camera.camera.getParameters().getPreviewSize().width);
    }
}
