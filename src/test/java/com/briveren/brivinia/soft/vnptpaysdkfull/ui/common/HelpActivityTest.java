/*
 * Builds HelpActivity and clicks entries of its three-item list. Each click must start
 * HelpDetailActivity. That intent is then used to build the detail activity, whose fragment
 * container must hold the page for the entry: entry 1 gives GuideDetailFragment and entry 2 gives
 * ContactHelpFragment2.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help: the list's guide and contact entries open their detail pages. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private static Intent pick(HelpActivity help, int position) {
        ListView list = help.helpListView;
        // populateItems creates the list's child views; getChildAt needs them because no real
        // layout pass runs.
        shadowOf(list).populateItems();
        // The same index is passed as both position and id.
        list.performItemClick(list.getChildAt(position), position, position);
        // The intent the click started, or null if the click started none.
        return shadowOf(help).getNextStartedActivity();
    }

    @Test
    public void guideAndContactOpenTheirDetailPages() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(3, help.helpListView.getAdapter().getCount());

        Intent guide = pick(help, 1);
        assertEquals(HelpDetailActivity.class.getName(), guide.getComponent().getClassName());
        HelpDetailActivity guideDetail = Robolectric.buildActivity(HelpDetailActivity.class, guide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment classes are matched by simple name as strings, so they are never referenced
        // directly.
        assertTrue(guideDetail.getSupportFragmentManager().findFragmentById(R.id.fragment).getClass().getSimpleName().equals("GuideDetailFragment"));

        Intent contact = pick(help, 2);
        HelpDetailActivity contactDetail = Robolectric.buildActivity(HelpDetailActivity.class, contact).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ContactHelpFragment2", contactDetail.getSupportFragmentManager().findFragmentById(R.id.fragment).getClass().getSimpleName());
    }
}
