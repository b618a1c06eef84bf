package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.NumberPicker;

import com.brivinia.soft.vn.smartdealer.R;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 75: buying PVI insurance opens the fee form; amount, people and start date unlock the fee count. */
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
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UIV3PVISecondActivity.class.getName(), open.getComponent().getClassName());

        UIV3PVISecondActivity form = Robolectric.buildActivity(UIV3PVISecondActivity.class, open).setup().get();
        form.moneyBox.container.performClick();
        assertTrue(form.chooseMoneyBox.isShown());
        form.money2Container.performClick();
        assertEquals("50,000,000 đ", form.moneyBox.getText());
        assertFalse(form.chooseMoneyBox.isShown());

        form.numberBox.container.performClick();
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.number_picker);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, 3);
        assertEquals("3", form.numberBox.getText());
        assertFalse(form.continueButton.isEnabled());

        form.timeBox.container.performClick();
        form.calendarDialog.confirmButton.performClick();
        assertTrue(form.timeStart > 0);
        assertTrue(form.continueButton.isEnabled());
    }
}
