/*
 * Runs the eKYC flow from end to end in Robolectric with native graphics, against a local HTTP
 * server. The card scan screen goes through a front and a back capture, and the HASH_FRONT extra
 * it returns is then handed to the portrait screen for comparison. Network answers come on other
 * threads, so the example does not idle the looper once: it polls the main looper with real sleeps
 * until an expected fragment shows or the screen finishes. Each screen's result code and extras
 * are printed, not asserted.
 */
package com.brivinia.soft.vn.smartdealer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.activity.VnptOcrActivity;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.ekyc.ui.BankLinkFragment;
import app.ekyc.ui.CaptureFragment;
import app.ekyc.ui.IdScanFragment;
import server.idg.IdgServer;

/**
 * The eKYC capture example (README): starts the IDG server stand-in, runs the ID card scan (front, back) and then the
 * portrait with its liveness and face compare as a caller does, and prints the extras each screen hands back.
 * Robolectric's camera shows no preview, so the picture it would take, one image file drawn here, is handed to the
 * capture screen in its place. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class EkycExample {

    @Test
    public void run() throws Exception {
        // Port 0 lets the system choose a free port; caller reads the real port back from the
        // server's address.
        HttpServer server = IdgServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // Every device has an ANDROID_ID (the SDK sends it as mac-address); Robolectric's has none until given one.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a2b9d8e7f60");
        // One JPEG is written once and decoded again for each capture, so every screen receives a
        // Bitmap of its own.
        File picture = picture();

        // Card scan with CHECK_LIVENESS_CARD set, on top of the tokens and base URL that caller
        // adds.
        Intent scan = caller(context, VnptOcrActivity.class, server).putExtra("DOCUMENT_TYPE", 1)
                .putExtra("CHECK_LIVENESS_CARD", true);
        VnptOcrActivity ocr = Robolectric.buildActivity(VnptOcrActivity.class, scan).setup().get();
        // Waits until the front capture fragment is in uiContainer before calling it.
        IdScanFragment front = (IdScanFragment) shown(ocr, IdScanFragment.class);
        // The picture and preview, as the camera (app.ekyc.ui.CameraFragment.toggleCamera) hands them to the screen.
        front.onImagesCaptured(decode(picture), decode(picture));
        // Gives the screen about a second to process the pictures before Next is tapped.
        settle(ocr, null);
        front.getView().findViewById(R.id.btnNext).performClick();
        // Next on the front step leads to BankLinkFragment, which takes the back of the card the
        // same way.
        BankLinkFragment back = (BankLinkFragment) shown(ocr, BankLinkFragment.class);
        back.onImagesCaptured(decode(picture), decode(picture));
        settle(ocr, null);
        back.getView().findViewById(R.id.btnNext).performClick();
        // Waits for the scan screen to finish and prints its result. Its HASH_FRONT extra is what
        // the portrait run compares against.
        Intent card = result("ID card scan", ocr);

        Intent selfie = caller(context, VnptPortraitActivity.class, server).putExtra("COMPARE_FLOW", true)
                .putExtra("HASH_IMAGE_COMPARE", card.getStringExtra("HASH_FRONT")).putExtra("LIVENESS_STANDARD", true);
        VnptPortraitActivity portrait = Robolectric.buildActivity(VnptPortraitActivity.class, selfie).setup().get();
        CaptureFragment capture = (CaptureFragment) shown(portrait, CaptureFragment.class);
        // The picture, as CaptureFragment.capture keeps the camera's preview picture.
        capture.capturedImage = decode(picture);
        // Next is tapped at once, without settling first, because the picture was set directly
        // rather than through a capture.
        capture.getView().findViewById(R.id.btnNext).performClick();
        result("Portrait", portrait);
        // Stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** The extras a caller gives: its tokens (any values) and the server's base URL. */
    private static Intent caller(Context context, Class<?> screen, HttpServer server) {
        // Each screen gets the same token extras and a CHANGE_BASE_URL pointing at the local
        // server's port.
        return new Intent(context, screen).putExtra("ACCESS_TOKEN", "Bearer example-access-token")
                .putExtra("TOKEN_ID", "example-token-id").putExtra("TOKEN_KEY", "example-token-key")
                .putExtra("CHANGE_BASE_URL", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** An ID card with a face on it, written as the JPEG file a camera would give. */
    private static File picture() throws Exception {
        // A 640 x 400 ARGB_8888 bitmap with a light background, a skin-toned oval with two dark
        // dots, and two lines of card text.
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(Color.rgb(220, 235, 250));
        paint.setColor(Color.rgb(240, 200, 170));
        canvas.drawOval(60, 100, 220, 320, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(110, 190, 10, paint);
        canvas.drawCircle(170, 190, 10, paint);
        paint.setTextSize(28);
        canvas.drawText("CĂN CƯỚC CÔNG DÂN", 260, 80, paint);
        canvas.drawText("Số: 001234567890", 260, 160, paint);
        File file = File.createTempFile("ekyc-picture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 of 100; try-with-resources closes the stream even if compress
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Bitmap decode(File file) throws Exception {
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // Decodes the whole byte array; BitmapFactory returns null if the bytes are not an image,
        // and that null would reach the screens as is.
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** Lets the screen run until the fragment of the given type is in its ui container. */
    private static Fragment shown(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        settle(activity, type);
        // Returns whatever is in uiContainer after settling. If settle gave up after 30 s or the
        // screen finished, this may be another fragment, and the caller's cast then throws
        // ClassCastException.
        return activity.getSupportFragmentManager().findFragmentById(R.id.uiContainer);
    }

    /**
     * Runs the main looper and its clock in real time (network answers arrive on other threads): for up to 30 s until
     * the screen shows the given fragment or finishes, or with no fragment given, for one second, as a person looks.
     */
    private static void settle(FragmentActivity activity, Class<? extends Fragment> until) throws Exception {
        // Each pass advances the looper clock 20 ms and sleeps 20 ms of real time, so 1500 passes
        // give 30 s and 50 passes give one second.
        for (int i = 0; i < (until == null ? 50 : 1500); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            Fragment ui = activity.getSupportFragmentManager().findFragmentById(R.id.uiContainer);
            // A finishing screen ends the wait at once, even when a fragment type was asked for.
            if (activity.isFinishing() || (until != null && until.isInstance(ui))) return;
        }
    }

    private static Intent result(String title, FragmentActivity activity) throws Exception {
        // Up to 30 one-second settles, so about 30 s for the screen to finish. If it never does,
        // whatever result has been set so far is printed.
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) settle(activity, null);
        Intent data = shadowOf(activity).getResultIntent();
        // Any code other than RESULT_OK, including RESULT_CANCELED, prints as "no result".
        System.out.println(title + ": " + (shadowOf(activity).getResultCode() == Activity.RESULT_OK ? "RESULT_OK" : "no result"));
        // A screen that set no result gives a null intent, which is skipped here and returned to
        // the caller as null.
        if (data != null && data.getExtras() != null) {
            for (String key : data.getExtras().keySet()) System.out.println("  " + key + " = " + data.getExtras().get(key));
        }
        return data;
    }
}
