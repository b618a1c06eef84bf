/*
 * Drives MainActivity for the job tests against FakeBackend. install() runs in a field
 * initializer, so the backend is in place before any activity is built. Tests start from start()
 * for the login screen, loggedIn() or loggedInDealer() for a saved token, or open() for the home
 * screen with scripted user details. The helpers find views in the current tab's primary
 * navigation fragment and act on them. settle() alternates backend.settle() with looper time, and
 * open() clears the recorded requests so that a test sees only its own.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.enums.AppConfig;
import app.network.api.FakeBackend;
import app.ui.host.HomeHostFragment;
import app.ui.host.PersonalFragment;
import preferences.PrefsHelper;

/** The launcher run as the program starts it, with the dealer backend answered by FakeBackend; steps shared by the job tests. */
public class DealerApp {
    /**
     * The id 7 and the token tok-1 are what later tests expect: the change-password request
     * carries user_id=7, and a refused change keeps "tok-1".
     */
    public static final String LOGIN_OK = "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"errorMessage\":\"OK\","
            + "\"item\":{\"id\":7,\"username\":\"0912345678\",\"access_token\":\"tok-1\"}}}";
    /**
     * Its type 2 and status 2 match the defaults open() uses.
     */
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

    /** Logged in as LoginResponseObserver leaves it: the token in the api_cache prefs. */
    public DealerApp loggedIn() {
        // Unlike start(), the prefs are not cleared here, and the token is saved only after the
        // activity has started. Start-up therefore sees whatever the prefs held before.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The token "tok" differs from the "tok-1" that logging in through LOGIN_OK leaves behind.
        prefs().put("prefToken", "tok");
        return this;
    }

    /** Logged in, as a dealer role (type 2). */
    public DealerApp loggedInDealer() {
        loggedIn();
        AppConfig.pageIndex = 2;
        return this;
    }

    /** An agency dealer (type 2, the premium role) with a confirmed account (status 2), on the home screen. */
    public DealerApp open() {
        return open(2, 2);
    }

    /** Logged in as LoginFragment leaves it (token saved, then action_to_home). type 2 or 4 is the premium role, 3 the
     *  trial role; status 1 is a not yet confirmed account. */
    public DealerApp open(int type, int status) {
        // The answer is registered before the activity is built, so the user detail request from
        // the home screen gets it. For example, open(3, 1) gives a trial role with an unconfirmed
        // account.
        backend.answer("user/get-detail", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{\"id\":7,"
                + "\"full_name\":\"Dealer A\",\"type\":" + type + ",\"status\":" + status + ",\"balance\":\"1000\",\"total_order\":\"3\"}}}");
        loggedIn();
        // The home screen is reached by navigating directly instead of through the login form.
        homeNav().navigate(R.id.action_to_home);
        settle();
        // Clearing the log here means only requests made by the test itself are counted.
        backend.requests.clear();
        return this;
    }

    public void settle() {
        // The first settle answers pending calls. Looper time then delivers them, which can send
        // more calls, and the second settle answers those.
        backend.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        backend.settle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public NavController homeNav() {
        return ((HomeHostFragment) activity.pagerAdapter.getFragment(0)).navHost.getNavController();
    }

    public NavController personalNav() {
        return ((PersonalFragment) activity.pagerAdapter.getFragment(3)).navHost.getNavController();
    }

    /** The screen shown in the current tab. */
    public Fragment screen() {
        Fragment tab = activity.pagerAdapter.getFragment(activity.binding.pager.getCurrentItem());
        // Only the home and personal tabs are handled; any other current tab fails the
        // PersonalFragment cast.
        NavHostFragment host = tab instanceof HomeHostFragment ? ((HomeHostFragment) tab).navHost : ((PersonalFragment) tab).navHost;
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        // The cast to T is unchecked, so a wrong type fails at the caller's assignment. An id not
        // found in the screen gives null.
        return (T) screen().requireView().findViewById(id);
    }

    public void click(int id) {
        view(id).performClick();
        // Only main-looper work runs here; network answers wait for settle().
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
        // An EditTextField takes input through its inputView; anything else must itself be an
        // EditText, or the cast fails.
        EditText input = field instanceof EditTextField ? ((EditTextField) field).inputView : (EditText) field;
        input.setText(text);
        idle();
    }

    /** Logs in as a collaborator from the login screen, as the user does. */
    public void logIn() {
        // answer() returns the backend, which lets the two answers be chained.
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

    /** Taps a row of the shown list (of the current screen when within is null). */
    public void tapRow(View within, int listId, int position) {
        // With within null, the whole window is searched, dialogs excluded.
        RecyclerView list = (within != null ? within : activity.getWindow().getDecorView()).findViewById(listId);
        // Laying the list out at 1080 by 1920 gives view holders to the rows that fit. A position
        // outside them has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener() != null) {
            // The library's own row-click glue calls RecyclerView 1.2's getBindingAdapterPosition, which the
            // RecyclerView 1.1 on the class path lacks: hand the tap to the adapter's item listener as that glue does.
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            adapter.getOnItemClickListener().onItemClick(adapter, row, position);
        } else {
            row.performClick();
        }
        // A tap can send requests, so this waits for answers rather than just idling.
        settle();
    }

    public PrefsHelper prefs() {
        // This is the same "api_cache" instance that start() clears.
        return PrefsHelper.getInstance("api_cache", activity);
    }

    /** The text of the last toast shown (ToastyUtil puts it in the toast's own view). */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
