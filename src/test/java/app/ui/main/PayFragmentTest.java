/*
 * Builds the dealer app's main activity under Robolectric with a fake backend, then switches the
 * pager to page 2. It checks that the child fragment manager of the Pay page holds a
 * FragmentHomeUIV3 in pay_container, and that this fragment's view is on screen.
 */
package app.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import app.network.api.FakeBackend;

/** The Pay tab of the dealer app opens the wallet module's home. */
@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    @Test
    public void payTabShowsTheWalletHome() {
        // Installed before the activity is built, so any request sent while the activity sets up
        // goes to the fake.
        FakeBackend.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper clock by three seconds, so work posted with a delay during
        // startup runs before the pager is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.binding.pager.setCurrentItem(2);
        // Runs the work posted by the page change, so page 2 and its child transaction exist
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        PayFragment pay = (PayFragment) activity.pagerAdapter.getFragment(2);
        Fragment home = pay.getChildFragmentManager().findFragmentById(R.id.pay_container);
        // The message is the fragment that was found, so a failure shows null or the wrong class
        // instead of a bare false.
        assertTrue(String.valueOf(home), home instanceof FragmentHomeUIV3);
        assertTrue(home.getView().isShown());
    }
}
