package com.brivinia.soft.vn.smartdealer.ui.fragment.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import app.network.api.FakeBackend;
import app.ui.host.HomeFragment2;
import preferences.PrefsHelper;

/** A dealer logged in as LoginFragment leaves it (token saved, then action_to_home), on the home tab's graph. */
public class DealerHome {
    public final FakeBackend backend = FakeBackend.install();
    public MainActivity activity;

    /** An agency dealer (type 2, the premium role) with a confirmed account (status 2). */
    public DealerHome open() {
        return open(2, 2);
    }

    /** type 2 or 4 is the premium role, 3 the trial role; status 1 is a not yet confirmed account. */
    public DealerHome open(int type, int status) {
        backend.answer("user/get-detail", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{\"id\":7,"
                + "\"full_name\":\"Dealer A\",\"type\":" + type + ",\"status\":" + status + ",\"balance\":\"1000\",\"total_order\":\"3\"}}}");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PrefsHelper.getInstance("api_cache", activity).put("prefToken", "tok");
        nav().navigate(R.id.action_to_home);
        settle();
        backend.requests.clear();
        return this;
    }

    public NavController nav() {
        return ((HomeFragment2) activity.pagerAdapter.getFragment(0)).navHost.getNavController();
    }

    public Fragment current() {
        return ((HomeFragment2) activity.pagerAdapter.getFragment(0)).navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public void settle() {
        backend.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        backend.settle();
    }

    /** The text of the last toast shown (ToastyUtil puts it in the toast's own view). */
    public static String toast() {
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Taps a row of the shown list (of the current screen when within is null). */
    public void tapRow(View within, int listId, int position) {
        RecyclerView list = (within != null ? within : activity.getWindow().getDecorView()).findViewById(listId);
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
        settle();
    }
}
