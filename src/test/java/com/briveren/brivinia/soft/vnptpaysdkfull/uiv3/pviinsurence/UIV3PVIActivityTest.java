/*
 * Walks the PVI insurance purchase across its screens. The first test goes from the home screen's
 * buy button to the second activity's fee form. It fills amount, number of people and start date,
 * and checks that continue stays off until all three are set. The second test builds the third
 * activity directly with its fee extras for a stored user with no birth date or gender. It picks
 * both through the form and the single person row and expects continue to unlock.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.google.gson.Gson;

import com.brivinia.soft.vn.smartdealer.R;

import app.BackgroundTasks;
import app.session.SessionManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying PVI insurance opens the fee form; amount, people and start date unlock the fee count. */
@RunWith(RobolectricTestRunner.class)
public class UIV3PVIActivityTest {
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Test
    public void feeFormNeedsAStartDateBeforeCounting() {
        UIV3PVIActivity home = Robolectric.buildActivity(UIV3PVIActivity.class).setup().get();
        home.findViewById(R.id.btnBuy).performClick();
        // The started intent is reused to build the form, so the form gets whatever extras the
        // home screen set.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UIV3PVISecondActivity.class.getName(), open.getComponent().getClassName());

        UIV3PVISecondActivity form = Robolectric.buildActivity(UIV3PVISecondActivity.class, open).setup().get();
        form.moneyBox.container.performClick();
        assertTrue(form.chooseMoneyBox.isShown());
        // The second amount option fills the box as 50,000,000 đ, grouped by commas, and closes
        // the chooser.
        form.money2Container.performClick();
        assertEquals("50,000,000 đ", form.moneyBox.getText());
        assertFalse(form.chooseMoneyBox.isShown());

        form.numberBox.container.performClick();
        // The number box opens a dialog that holds a NumberPicker.
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.number_picker);
        // The picker's change listener is called with old value 1 and new value 3, and that call
        // is what sets the box to 3.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, 3);
        assertEquals("3", form.numberBox.getText());
        // Amount and people alone leave continue disabled, because the start date is still
        // missing.
        assertFalse(form.continueButton.isEnabled());

        form.timeBox.container.performClick();
        // Confirming the calendar without moving it still sets timeStart to a positive value, the
        // last field continue waits for.
        form.calendarDialog.confirmButton.performClick();
        assertTrue(form.timeStart > 0);
        assertTrue(form.continueButton.isEnabled());
    }

    @Test
    public void buyerWithoutStoredBirthDateOrGenderCanPickThemAndGoOn() {
        // The fresh singleton holds only this user, whose JSON has no birth date or gender, so
        // both must be chosen on screen.
        SessionManager.instance = null;
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\","
                + "\"email\":\"an@mail.vn\",\"address\":\"12 Hang Bai\",\"idNumber\":\"012345678901\"}", WalletUser.class);
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginInfo(user, null, "tok", "abc12345");
        // numberUser 1 matches the single personInfoViews row used below, and the fee is 150000
        // both real and total.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UIV3PVIThirdActivity.class)
                .putExtra("numberUser", 1).putExtra("realFee", 150000).putExtra("totalFee", 150000);
        UIV3PVIThirdActivity info = Robolectric.buildActivity(UIV3PVIThirdActivity.class, open).setup().get();
        assertFalse(info.continueButton.isEnabled());

        // The activity's maleContainer sets the buyer's gender, and the row at index 0 has its own
        // gender choice, picked later.
        info.maleContainer.performClick();
        info.dobBox.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 with day 5 shows as 05/03 once the positive
        // button is pressed.
        picker.getDatePicker().updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the dialog's click run before the box text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/03/1990", info.dobBox.getText());
        info.personInfoViews.get(0).maleContainer.performClick();
        // Continue opens only after the buyer's gender, the birth date and the person's gender are
        // all set.
        assertTrue(info.continueButton.isEnabled());
    }
}
