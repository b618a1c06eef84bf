/*
 * Robolectric tests of the hospital insurance first step, taken from the pager adapter as
 * fragments.get(0). One test enters a count too large for an int; the other destroys the screen
 * before a fee reply arrives, so the task's callback runs against a finished activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import app.insurance.hospital.form.HospitalStepOneFragment;
import app.pvi.person.form.PersonPagerAdapter;

/** Hospital insurance, first step: the count of extra people bought with the package, and its fee. */
@RunWith(RobolectricTestRunner.class)
public class PVIHospitalActivityTest {

    @Test
    public void extraPeopleCountTooLongForAnIntIsOverTheMaximum() {
        PVIHospitalActivity activity = Robolectric.buildActivity(PVIHospitalActivity.class).setup().get();
        HospitalStepOneFragment step = (HospitalStepOneFragment) ((PersonPagerAdapter) activity.viewPager.getAdapter()).fragments.get(0);

        // The extra-people option is turned on first, so the count field takes part in validation.
        step.buyMoreCheck.setChecked(true);
        // 99999999999 has eleven digits, more than Integer.MAX_VALUE (2147483647); the step must
        // show its error and disable next, not fail to parse the count.
        step.numberInput.setText("99999999999");

        assertEquals(View.VISIBLE, step.numberError.getVisibility());
        assertFalse(step.nextButton.isEnabled());
    }

    @Test
    public void aFeeThatArrivesAfterTheScreenWasLeftIsDropped() {
        // The controller is kept so the lifecycle can be driven after the task exists.
        ActivityController<PVIHospitalActivity> controller = Robolectric.buildActivity(PVIHospitalActivity.class).setup();
        HospitalStepOneFragment step = (HospitalStepOneFragment) ((PersonPagerAdapter) controller.get().viewPager.getAdapter()).fragments.get(0);
        // The task is created while the screen is alive, as it would be when a fee is asked for.
        HospitalStepOneFragment.FeeFetchTask task = step.new FeeFetchTask("1", 1, 2);

        controller.pause().stop().destroy();
        // A null reply delivered after destroy; the test passes only if this call throws nothing.
        task.onPostExecute(null);
    }
}
