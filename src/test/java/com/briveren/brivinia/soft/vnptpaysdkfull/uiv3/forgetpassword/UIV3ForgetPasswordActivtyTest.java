/*
 * Puts the password-reset activity on the identity-matched fragment with a blank phone number,
 * presses continue, and expects no loading dialog to remain.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.forgetpassword;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;

import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.forgetpass.ui.CompareSuccessFragment;

/** Forgotten password: the screen shown once the identity matches. Its 2FA request is signed with a key of the native HidingUtil. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ForgetPasswordActivtyTest {

    @Test
    public void continueWithAnEmptyNumberLeavesNoSpinner() {
        // The phone extra is a single space, so the number the fragment gets from
        // activity.phoneNumber has no digits.
        UIV3ForgetPasswordActivty activity = Robolectric.buildActivity(UIV3ForgetPasswordActivty.class,
                new Intent().putExtra("phone", " ")).setup().get();
        Bundle args = new Bundle();
        args.putString("phone", activity.phoneNumber);
        CompareSuccessFragment done = new CompareSuccessFragment();
        done.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, done).commitNow();

        // Continue is looked up on the activity; the test passes only if loadingDialog is not left
        // showing after the click.
        activity.findViewById(R.id.button_continue).performClick();

        assertFalse(activity.loadingDialog.isShowing());
    }
}
