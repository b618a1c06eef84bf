/*
 * Robolectric tests for the profile edit screen and for CustomerInfor's parcelling. The screen
 * tests reset the SessionManager singleton, save a WalletUser parsed from JSON and build
 * UIV3ActivityEditProfile, which fills its fields from that saved user. The parcel test writes a
 * customer and reads it back to compare dates and province.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CustomerInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.session.SessionManager;

/**
 * Profile edit: the checks made before the update is sent. The update itself goes to a route whose base the
 * native lib hides. The customer info it reads keeps its dates through a parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityEditProfileTest {

    @Test
    public void badOrClearedEmailIsRefusedBeforeSending() {
        // Clearing the singleton makes getInstance build a new one on this test's application.
        // Otherwise a session left by an earlier test would be reused.
        SessionManager.instance = null;
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\",\"email\":\"an@mail.vn\"}", WalletUser.class);
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginInfo(user, null, "tok", "abc12345");

        UIV3ActivityEditProfile activity = Robolectric.buildActivity(UIV3ActivityEditProfile.class).setup().get();
        assertEquals("an@mail.vn", activity.emailInput.getText().toString());
        assertEquals("NGUYEN VAN AN", activity.nameInput.getText().toString());

        // "an@" has no domain, so the confirm click must stop at the e-mail check with the
        // invalid_email text.
        activity.emailInput.setText("an@");
        activity.confirmButton.performClick();
        assertEquals(View.VISIBLE, activity.emailError.getVisibility());
        assertEquals(activity.getString(R.string.invalid_email), activity.emailError.getText().toString());

        // An empty field gets its own message, warning_empty_input, not the invalid-format one.
        activity.emailInput.setText("");
        activity.confirmButton.performClick();
        assertEquals(activity.getString(R.string.warning_empty_input), activity.emailError.getText().toString());
    }

    @Test
    public void customerDatesSurviveParcelling() {
        Parcel parcel = Parcel.obtain();
        // Reading from an empty parcel yields a blank customer to fill in.
        CustomerInfor customer = CustomerInfor.CREATOR.createFromParcel(parcel);
        customer.setCreateDate(new Date(1000L));
        customer.setLastUpdate(new Date(2000L));
        customer.setProvinceCode("HNI");
        // Rewinds so the write starts at the beginning, and rewinds again before reading it back.
        // The dates are 1000 ms and 2000 ms past the epoch, so their exact values can be compared.
        parcel.setDataPosition(0);
        customer.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CustomerInfor copy = CustomerInfor.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(new Date(1000L), copy.getCreateDate());
        assertEquals(new Date(2000L), copy.getLastUpdate());
        assertEquals("HNI", copy.getProvinceCode());
    }

    @Test
    public void unknownSexIsNotShownAsMale() {
        SessionManager.instance = null;
        // A sex of -1 matches no choice. The screen must show the empty-sex view rather than fall
        // back to a default.
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\",\"sex\":-1}", WalletUser.class);
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginInfo(user, null, "tok", "abc12345");

        UIV3ActivityEditProfile activity = Robolectric.buildActivity(UIV3ActivityEditProfile.class).setup().get();
        assertEquals(View.VISIBLE, activity.sexEmptyView.getVisibility());
    }
}
