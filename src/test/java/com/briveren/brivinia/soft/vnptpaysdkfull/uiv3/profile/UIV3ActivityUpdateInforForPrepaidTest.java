/*
 * Drives the prepaid update-info activity under Robolectric, with a login stored in a fresh
 * SessionManager singleton before the activity is built, so the name field starts filled from that
 * login. Clicking continue swaps an IdNumberFragment into the frame and passes the name in its
 * arguments. The test then types ID numbers into that fragment and checks that the send button
 * follows the length rule. Background loads started by the screen are drained after each test.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.SessionManager;
import app.wallet.history.IdNumberFragment;

/**
 * Update name and ID: the session name is offered, then the ID step takes 8 to 12 characters. The update
 * itself goes to a route whose base the native lib hides.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityUpdateInforForPrepaidTest {
    @After
    public void finishLoads() throws InterruptedException {
        // Waits for loads the activity started so they do not run into the next test.
        BackgroundTasks.finish();
    }

    @Test
    public void nameStepLeadsToTheIdStep() {
        // Drops the cached singleton so only the login saved below is seen, not one left by an
        // earlier test.
        SessionManager.instance = null;
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\"}", WalletUser.class);
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginInfo(user, null, "tok", "abc12345");

        UIV3ActivityUpdateInforForPrepaid activity = Robolectric.buildActivity(UIV3ActivityUpdateInforForPrepaid.class).setup().get();
        // Runs the work the activity posted to the main looper during setup before its views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        UIV3InputNormalView name = activity.findViewById(R.id.input_name);
        assertEquals("NGUYEN VAN AN", name.getText());
        View next = activity.findViewById(R.id.button_continue);
        assertTrue(next.isEnabled());
        next.performClick();
        // The fragment transaction from the click lands only once the looper runs, so
        // findFragmentById would still see the old step without this idle.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(step instanceof IdNumberFragment);
        assertEquals("NGUYEN VAN AN", step.getArguments().getString("name"));
        // The ID step reuses the input_name and button_continue ids, so both are looked up under
        // the fragment's own view rather than the activity.
        UIV3InputNormalView id = step.getView().findViewById(R.id.input_name);
        View send = step.getView().findViewById(R.id.button_continue);
        // Seven characters is below the 8-character minimum, so send stays disabled.
        id.getEditext().setText("1234567");
        assertFalse(send.isEnabled());
        // Nine characters falls inside 8 to 12 and enables send.
        id.getEditext().setText("012345678");
        assertTrue(send.isEnabled());
    }
}
