package com.brivinia.soft.vn.smartdealer.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.network.api.FakeBackend;
import app.ui.host.HomeFragment2;
import app.ui.host.PersonalFragment;
import preferences.PrefsHelper;

/** The launcher run as the program starts it, with the dealer backend answered by FakeBackend; steps shared by the job tests. */
public class DealerApp {
    public static final String LOGIN_OK = "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"errorMessage\":\"OK\","
            + "\"item\":{\"id\":7,\"username\":\"0912345678\",\"access_token\":\"tok-1\"}}}";
    public static final String USER_DETAIL = "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{\"id\":7,"
            + "\"full_name\":\"Nguyen Van A\",\"type\":2,\"status\":2,\"ref_code\":\"CTV7\",\"ref_message\":\"Join me with code CTV7\"}}}";

    public final FakeBackend backend = FakeBackend.install();
    public MainActivity activity;

    /** Starts the app and skips the intro to the login screen. */
    public DealerApp start() {
        // A fresh install: the app keeps one PrefsHelper for the whole process, which outlives a test.
        PrefsHelper.getInstance("api_cache", RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(R.id.tvCancel).performClick();
        idle();
        return this;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public NavController homeNav() {
        return ((HomeFragment2) activity.pagerAdapter.getFragment(0)).navHost.getNavController();
    }

    public NavController personalNav() {
        return ((PersonalFragment) activity.pagerAdapter.getFragment(3)).navHost.getNavController();
    }

    /** The screen shown in the current tab. */
    public Fragment screen() {
        Fragment tab = activity.pagerAdapter.getFragment(activity.binding.pager.getCurrentItem());
        NavHostFragment host = tab instanceof HomeFragment2 ? ((HomeFragment2) tab).navHost : ((PersonalFragment) tab).navHost;
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        return (T) screen().requireView().findViewById(id);
    }

    public void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Taps the link set as a ClickableSpan in a text view. */
    public void clickLink(int id) {
        TextView text = view(id);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        idle();
    }

    /** Types into a plain EditText or into the input of an EditTextField. */
    public void type(int id, String text) {
        View field = view(id);
        EditText input = field instanceof EditTextField ? ((EditTextField) field).inputView : (EditText) field;
        input.setText(text);
        idle();
    }

    /** Logs in as a collaborator from the login screen, as the user does. */
    public void logIn() {
        backend.answer("user/login", LOGIN_OK).answer("user/get-detail", USER_DETAIL);
        type(R.id.edtPhoneNumber, "0912345678");
        type(R.id.edtPassword, "secret1");
        click(R.id.btnLogin);
        backend.settle();
    }

    /** Logs in, then opens the personal tab. */
    public void openPersonalTab() {
        logIn();
        // As the tab does, but without the smooth scroll: that would lay out the pay tab on the way, which fails now.
        activity.binding.pager.setCurrentItem(3, false);
        idle();
        backend.settle();
    }

    public PrefsHelper prefs() {
        return PrefsHelper.getInstance("api_cache", activity);
    }

    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
