package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.greenhouse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.BackgroundTasks;
import app.greenhouse.payment.GreenhouseInquireFragment;
import app.greenhouse.payment.GreenhouseStepOneFragment;
import app.session.SessionManager;

/**
 * School fees: an answer that arrives after the user has left the screen is dropped without a crash. (The real requests
 * can't be signed here, their key being in the native HidingUtil, so the server's empty answer is handed to the task.)
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3GreenHouseActivityTest {

    @Test
    public void leavingWhileTheRemindersLoadDoesNotCrash() throws Exception {
        SessionManager.instance = null; // the singleton would keep the previous test's login
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> requests = BackgroundTasks.slowStatusServer(answer);
        // A logged-in user's reminders choose the first tab; the user leaves before they arrive.
        ActivityController<UIV3GreenHouseActivity> screen = Robolectric.buildActivity(UIV3GreenHouseActivity.class).setup();
        GreenhouseStepOneFragment stepOne = screen.get().greenHouseFragment;
        screen.pause().stop().destroy();

        stepOne.new FetchRemindTask(null).onPostExecute("");
        answer.countDown();
        for (Thread request : requests) {
            request.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingWhileTheInquiryIsOutDoesNotCrash() throws Exception {
        SessionManager.instance = null;
        ActivityController<UIV3GreenHouseActivity> screen = Robolectric.buildActivity(UIV3GreenHouseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GreenhouseInquireFragment inquire = (GreenhouseInquireFragment) screen.get().greenHouseFragment.fragments.get(0);
        inquire.idInput.setContent("HS001");
        inquire.nextButton.performClick();
        screen.pause().stop().destroy();

        inquire.new InquireTask("HS001", "32", "GREENHOUSE").onPostExecute("");
        BackgroundTasks.finish();
    }
}
