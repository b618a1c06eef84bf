/*
 * Opens the refer-a-friend page from the personal tab and checks the dealer's code and name shown
 * there. It then checks that sharing starts a chooser around a send intent whose text carries the
 * code.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.referfriend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Refer a friend: the dealer's code is shown and its message shared. */
@RunWith(RobolectricTestRunner.class)
public class ReferFriendFragmentTest {

    @Test
    public void referralCodeIsShownAndItsMessageShared() {
        DealerApp app = new DealerApp().start();
        app.openPersonalTab();
        app.click(R.id.tvReferFriends);
        assertEquals(R.id.referFriendFragment, app.personalNav().getCurrentDestination().getId());
        // The code and the name are set nowhere in this test; they are expected to come from the
        // session DealerApp starts.
        assertEquals("CTV7", ((TextView) app.view(R.id.tvCode)).getText().toString());
        assertEquals("Nguyen Van A", ((TextView) app.view(R.id.tvName)).getText().toString());

        app.click(R.id.btnShare);
        // The started activity is a chooser, and the send intent is read from its EXTRA_INTENT.
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Join me with code CTV7", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
