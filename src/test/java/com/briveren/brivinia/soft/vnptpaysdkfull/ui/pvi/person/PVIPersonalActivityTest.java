/*
 * A Robolectric test that enters an eleven-digit count, beyond the int range, on the first
 * personal insurance step and expects the error shown and continue disabled.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.pvi.person.form.PersonCountFragment;
import app.pvi.person.form.PersonPagerAdapter;

/** Personal insurance, first step: the count of insured people. */
@RunWith(RobolectricTestRunner.class)
public class PVIPersonalActivityTest {

    @Test
    public void countTooLongForAnIntIsOverTheMaximum() {
        PVIPersonalActivity activity = Robolectric.buildActivity(PVIPersonalActivity.class).setup().get();
        // The first step is the adapter's fragment at index 0.
        PersonCountFragment step = (PersonCountFragment) ((PersonPagerAdapter) activity.viewPager.getAdapter()).fragments.get(0);

        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so it must count as over the
        // maximum rather than fail to parse.
        step.numberInput.setText("99999999999");

        assertEquals(View.VISIBLE, step.numberError.getVisibility());
        assertFalse(step.continueButton.isEnabled());
    }
}
