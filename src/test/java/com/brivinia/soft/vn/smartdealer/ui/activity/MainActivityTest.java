/*
 * Runs MainActivity's start screens with Retrofit aimed at an address where nothing answers, so
 * every screen takes its no-answer path. @Before builds a fresh activity for each test and
 * advances the main looper clock so that delayed start-up work runs. Tests read the home tab's
 * navigation state through homeNav(), and read the latest toast and dialog through Robolectric's
 * shadows.
 */
package com.brivinia.soft.vn.smartdealer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.brivinia.soft.vn.model.entities.eventbus.ItemStatusAndSearch;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.enums.StatusType;
import app.network.api.ApiConfig;
import app.ui.host.HomeHostFragment;
import dialog.FilterBottomDialog;

/** The app's start: splash, the four tabs, then the dealer intro and login of the home tab's graph. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // The dealer backend is pointed at this machine, where nothing answers.
        ApiConfig.retrofit = ApiConfig.retrofit.newBuilder().baseUrl("http://127.0.0.1:9/").build();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor runs every task due within 3 s of looper time, including delayed posts that
        // idle() alone would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private NavController homeNav() {
        // The home tab is page 0 of the pager adapter, and its host fragment owns the nav graph
        // the tests check.
        HomeHostFragment home = (HomeHostFragment) activity.pagerAdapter.getFragment(0);
        return home.navHost.getNavController();
    }

    private static String toastText() {
        // The toast's view must be a TextView. getLatestToast() returns null when no toast has
        // been shown.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private void idle() {
        // idle() runs only tasks that are already due; it does not move the looper clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsFourTabsAndTheIntro() {
        assertNotNull(activity.binding);
        assertEquals(4, activity.binding.tabLayout.getTabCount());
        assertEquals(R.id.introFragment, homeNav().getCurrentDestination().getId());
    }

    @Test
    public void introPagesThenGoesToLogin() {
        // The first tap turns the intro's page and stays on introFragment. Only the second tap
        // leaves for loginFragment.
        View next = activity.findViewById(R.id.tvNext);
        next.performClick();
        idle();
        assertEquals(R.id.introFragment, homeNav().getCurrentDestination().getId());
        next.performClick();
        idle();
        assertEquals(R.id.loginFragment, homeNav().getCurrentDestination().getId());
    }

    @Test
    public void loginAsksForThePhoneThenThePassword() {
        // tvCancel skips the intro and goes to login, which every later login test relies on.
        activity.findViewById(R.id.tvCancel).performClick();
        idle();
        assertEquals(R.id.loginFragment, homeNav().getCurrentDestination().getId());
        // The empty phone number is reported before the password. Once the phone is filled in, the
        // password message comes next.
        activity.findViewById(R.id.btnLogin).performClick();
        idle();
        assertEquals(activity.getString(R.string.msg_error_input_phone_number_field), toastText());
        ((EditText) activity.findViewById(R.id.edtPhoneNumber)).setText("0912345678");
        activity.findViewById(R.id.btnLogin).performClick();
        idle();
        assertEquals(activity.getString(R.string.msg_error_input_password_field), toastText());
        assertTrue(activity.findViewById(R.id.edtPhoneNumber).isShown());
    }

    @Test
    public void forgotPasswordOpensFromLogin() {
        activity.findViewById(R.id.tvCancel).performClick();
        idle();
        activity.findViewById(R.id.tvForgotPassword).performClick();
        idle();
        assertEquals(R.id.forgotPasswordFragment, homeNav().getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.btnConfirmNewPass).isShown());
    }

    @Test
    public void statusFilterListsOnlyTheTabsGroups() {
        // Both calls pass STATUS_ALL and differ only in the last argument, which picks the group
        // listed. "qr_code" gives six statuses, "order" gives eight, and both lists share the
        // first three.
        activity.onStatusTabSelected(0, new ItemStatusAndSearch(StatusType.STATUS_ALL, "", "", "qr_code"));
        assertEquals(Arrays.asList(StatusType.STATUS_ALL, StatusType.STATUS_SUCCESS, StatusType.STATUS_FAILS,
                StatusType.STATUS_SENT_INVITE, StatusType.STATUS_UN_CONFIRM, StatusType.STATUS_CONFIRM), listedStatuses());
        activity.onStatusTabSelected(0, new ItemStatusAndSearch(StatusType.STATUS_ALL, "", "", "order"));
        assertEquals(Arrays.asList(StatusType.STATUS_ALL, StatusType.STATUS_SUCCESS, StatusType.STATUS_FAILS,
                StatusType.STATUS_INCOMPLETE, StatusType.STATUS_CREATE, StatusType.STATUS_PROCESSING,
                StatusType.STATUS_OVERDUE_COMPLETE, StatusType.STATUS_OVERDUE_SUCCESS), listedStatuses());
    }

    private static List<StatusType> listedStatuses() {
        List<StatusType> listed = new ArrayList<>();
        // The dialog is read without idling, so onStatusTabSelected must show it synchronously.
        for (FilterBottomDialog.ItemBottom item : ((FilterBottomDialog) ShadowDialog.getLatestDialog()).items) {
            listed.add(item.status);
        }
        return listed;
    }
}
