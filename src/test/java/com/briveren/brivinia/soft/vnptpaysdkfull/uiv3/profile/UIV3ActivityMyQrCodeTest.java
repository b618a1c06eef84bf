/*
 * Checks the QR code built by the my-QR screen and by the profile's QR fragment. The code is
 * decoded back to text with ZXing and compared to the expected '|'-separated payload. The amount
 * comes from the edit-amount screen's result, or from "qrcode_amount" in the session preferences.
 * After it is set, the amount appears in the money label, in the code, and again when the screen
 * is reopened. Images are generated off the main thread, so each check polls until a new bitmap
 * appears.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import app.identification.QrCodeFragment;
import app.session.SessionManager;

/** My QR code: the code carries the phone and the amount set on the amount screen, and the amount is kept. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityMyQrCodeTest {

    /**
     * Waits until the bitmap supplier returns a non-null bitmap that is a different object from
     * before, then decodes it. Passing the previous bitmap makes it wait for a regeneration, not
     * the old image. The loop tries up to 200 times, 50 ms apart (about 10 seconds), idling the
     * main looper between tries.
     */
    private static String waitForQr(Supplier<Bitmap> qrBitmap, Bitmap before) throws Exception {
        for (int i = 0; i < 200 && (qrBitmap.get() == null || qrBitmap.get() == before); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the wait runs out, the bitmap is decoded anyway, so a stale or null bitmap makes the
        // assertion fail or throws.
        return decode(qrBitmap.get());
    }

    /**
     * Copies the bitmap into an ARGB int array, row by row with stride equal to the width, and
     * decodes it as a QR code with ZXing. decode throws if no code is found.
     */
    private static String decode(Bitmap bmp) throws Exception {
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white before the QR reader searches
        // the image.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** No saved code image on this device, so the screen encodes a fresh code; the wallet user is signed in. */
    private static void signIn() {
        // With invalid image data disallowed, loading a saved code image fails, and the screen
        // encodes a new code.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        SessionManager.instance = null;
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\"}", WalletUser.class);
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginInfo(user, null, "tok", "abc12345");
    }

    @Test
    public void amountSetOnTheAmountScreenGoesIntoTheCode() throws Exception {
        signIn();

        UIV3ActivityMyQrCode activity = Robolectric.buildActivity(UIV3ActivityMyQrCode.class).setup().get();
        // With no amount stored, the payload ends in amount:0.
        assertEquals("bank:FENBENO|receiver_id:0912345678|transfer_type:MYQRTRANSFER|amount:0", waitForQr(() -> activity.qrBitmap, null));
        // Kept so the next wait can tell the regenerated bitmap apart from this one.
        Bitmap first = activity.qrBitmap;

        activity.findViewById(com.brivinia.soft.vn.smartdealer.R.id.btnMoney).performClick();
        Intent toAmount = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UIV3MyQrCodeEditAmountActivity.class.getName(), toAmount.getComponent().getClassName());
        // The edit-amount screen returns the amount as the int extra "amount".
        shadowOf(activity).receiveResult(toAmount, Activity.RESULT_OK, new Intent().putExtra("amount", 50000));
        // 50000 is shown as "50,000 đ".
        assertEquals("50,000 đ", activity.moneyView.getText().toString());
        // Waits for a bitmap other than first, then expects the payload to end in amount:50000.
        assertEquals("bank:FENBENO|receiver_id:0912345678|transfer_type:MYQRTRANSFER|amount:50000", waitForQr(() -> activity.qrBitmap, first));

        // A new instance shows the same amount without any result delivered, so the amount is read
        // from storage.
        UIV3ActivityMyQrCode reopened = Robolectric.buildActivity(UIV3ActivityMyQrCode.class).setup().get();
        assertEquals("50,000 đ", reopened.moneyView.getText().toString());
        assertEquals("bank:FENBENO|receiver_id:0912345678|transfer_type:MYQRTRANSFER|amount:50000", waitForQr(() -> reopened.qrBitmap, null));
    }

    @Test
    public void profileCodeCarriesTheStoredAmount() throws Exception {
        signIn();
        // The amount is written straight into the session preferences under "qrcode_amount", the
        // value the profile's code is expected to carry.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).prefs.putInt("qrcode_amount", 50000);

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The my-QR row replaces the profile fragment with QrCodeFragment in R.id.fragment; the
        // idle lets that transaction commit.
        profile.findViewById(com.brivinia.soft.vn.smartdealer.R.id.lnMyQr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QrCodeFragment code = (QrCodeFragment) profile.getSupportFragmentManager().findFragmentById(com.brivinia.soft.vn.smartdealer.R.id.fragment);
        assertEquals("bank:FENBENO|receiver_id:0912345678|transfer_type:MYQRTRANSFER|amount:50000", waitForQr(() -> code.qrBitmap, null));
    }
}
