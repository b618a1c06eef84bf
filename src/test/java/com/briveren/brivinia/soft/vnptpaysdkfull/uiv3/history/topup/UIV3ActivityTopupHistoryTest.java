/*
 * Checks that the top-up history activity shows a two-tab pager and sorts history entries into
 * lists keyed by the first '#' field of each entry's detail. The test calls the static
 * HistoryPagerFragment.groupHistory directly on the pager, so no history is loaded from the
 * network. It then reads the pager's historyByType map.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.topup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.history.topup.HistoryPagerFragment;

/**
 * Top-up and card-purchase history. The wallet history itself is fetched with a key from the native
 * HidingUtil; what the screen does with it is tested here: sent top-ups and card purchases go to their tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityTopupHistoryTest {
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    /**
     * Builds a history entry with only the send flag and the '#'-separated detail set; nothing
     * else is read by the grouping checked here.
     */
    private static TransactionHistory entry(boolean sent, String detail) {
        TransactionHistory history = new TransactionHistory();
        history.setSendMoney(sent);
        history.setDetail(detail);
        return history;
    }

    @Test
    public void historyIsSplitIntoTopUpsAndCards() {
        SessionManager.instance = null; // the singleton would keep the previous test's login
        UIV3ActivityTopupHistory activity = Robolectric.buildActivity(UIV3ActivityTopupHistory.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryPagerFragment pager = (HistoryPagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Two pages: one for top-ups and one for cards.
        assertEquals(2, pager.viewPager.getAdapter().getCount());

        // Three entries start with "3", but one is not a sent entry. Key "3" must therefore hold 2
        // entries, which shows unsent entries are left out. Key "10" holds its single sent entry.
        // The "7" entry is passed, but nothing is asserted about it.
        HistoryPagerFragment.groupHistory(pager, Arrays.asList(
                entry(true, "3#0912345678#VNP"),
                entry(true, "10#0987654321#VT"),
                entry(false, "3#0912345678#VNP"),
                entry(true, "7#x#y"),
                entry(true, "3#0911111111#MB")));

        assertEquals(2, pager.historyByType.get("3").size());
        assertEquals(1, pager.historyByType.get("10").size());
    }
}
