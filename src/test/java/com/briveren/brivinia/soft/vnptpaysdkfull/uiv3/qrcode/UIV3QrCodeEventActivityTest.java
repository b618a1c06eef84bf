/*
 * Feeds a raw event QR string to the event activity and checks how it is split into promotion id,
 * expiry, image URL and code. With no login in the session, continue shows a dialog asking the
 * user to log in.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An event QR is read into its promotion fields; without a login, Continue asks to log in. */
@RunWith(RobolectricTestRunner.class)
public class UIV3QrCodeEventActivityTest {

    @Test
    public void eventQrIsReadAndContinueAsksForALogin() {
        SessionManager.instance = null; // the singleton would keep the previous test's login
        // Fields are pipe-separated key:value pairs, and the image value keeps the colon inside
        // its URL.
        Intent intent = new Intent().putExtra("QR_CONTENT",
                "ctkm_id:KM7|expire_date:20261231|image:https://img.example/a.png|code:LX1:extra");
        UIV3QrCodeEventActivity activity = Robolectric.buildActivity(UIV3QrCodeEventActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("KM7", activity.promotionId);
        assertEquals("20261231", activity.expireDate);
        assertEquals("https://img.example/a.png", activity.imageUrl);
        // The code value is LX1:extra, yet only LX1 is kept, so text after a second colon in that
        // field is dropped.
        assertEquals("LX1", activity.code);

        activity.findViewById(R.id.continue_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The singleton was reset and no login was saved, so continue stops at this dialog.
        assertTrue(dialog.isShowing());
        assertEquals("Bạn vui lòng đăng nhập để sử dụng tính năng",
                ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
    }
}
