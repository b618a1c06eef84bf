package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 24, wallet sign-up: name, then password, then the confirm screen, each carrying what came before. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySignUpInputNameTest {
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Test
    public void nameThenPasswordReachTheConfirmScreen() {
        Intent in = new Intent().putExtra("phoneNumber", "0912345678").putExtra("userTempId", "77");
        ActivitySignUpInputName name = Robolectric.buildActivity(ActivitySignUpInputName.class, in).setup().get();
        name.nameInput.getEditext().setText("AN B");
        assertFalse(name.continueButton.isEnabled());
        name.nameInput.getEditext().setText("NGUYEN VAN AN");
        assertTrue(name.continueButton.isEnabled());
        name.continueButton.performClick();
        Intent toPassword = shadowOf(name).getNextStartedActivity();
        assertEquals(ActivitySignUpCreatePassword.class.getName(), toPassword.getComponent().getClassName());
        assertEquals("NGUYEN VAN AN", toPassword.getStringExtra("fullName"));
        assertEquals("0912345678", toPassword.getStringExtra("phoneNumber"));
        assertEquals("77", toPassword.getStringExtra("userTempId"));

        ActivitySignUpCreatePassword password = Robolectric.buildActivity(ActivitySignUpCreatePassword.class, toPassword).setup().get();
        password.passwordInput.getEditText().setText("abc 1234");
        assertFalse(password.continueButton.isEnabled());
        password.passwordInput.getEditText().setText("abc12345");
        assertTrue(password.continueButton.isEnabled());
        password.continueButton.performClick();
        Intent toConfirm = shadowOf(password).getNextStartedActivity();
        assertEquals(ActivitySignUpPasswordConfirm.class.getName(), toConfirm.getComponent().getClassName());
        assertEquals("abc12345", toConfirm.getStringExtra("password"));
        assertEquals("NGUYEN VAN AN", toConfirm.getStringExtra("fullName"));
        Robolectric.buildActivity(ActivitySignUpPasswordConfirm.class, toConfirm).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
