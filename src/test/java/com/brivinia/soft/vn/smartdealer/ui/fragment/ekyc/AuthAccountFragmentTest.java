/*
 * Covers two entry points of authentication in the home host. The first test answers
 * user/get-detail before the activity starts and opens the authentication info screen. It checks
 * that the name, id number and contract file name are shown, then grants storage and camera
 * permission and expects one download of the contract URL. The second test opens the
 * not-authenticated screen, moves to the add-info step with the update button, and checks that the
 * typed tax number reaches the render request.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;

import app.network.api.FakeBackend;
import app.ui.host.HomeHostFragment;

/** "Account not authenticated" leads to the add-info step; the authentication info is filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class AuthAccountFragmentTest {

    @Test
    public void authenticationInfoShowsTheDealersIdentityAndContract() {
        FakeBackend backend = FakeBackend.install();
        // The answer is registered before the activity is built, so it is ready whenever the
        // screen asks for it.
        backend.answer("user/get-detail", "{\"success\":true,\"data\":{\"errorCode\":0,\"item\":{\"full_name\":\"NGUYEN VAN A\","
                + "\"id_number\":\"012345678\",\"tax_number\":\"8001234567\",\"seldavan_file\":\"http://127.0.0.1:9/files/hd-7.pdf\"}}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Navigation goes through the home tab's own NavController, found at pager index 0.
        NavController nav = ((HomeHostFragment) activity.pagerAdapter.getFragment(0)).navHost.getNavController();
        nav.navigate(R.id.authenticInfoFragment);
        backend.settle();

        assertEquals(R.id.authenticInfoFragment, nav.getCurrentDestination().getId());
        assertNotNull(backend.request("user/get-detail"));
        assertEquals("NGUYEN VAN A", ((TextView) activity.findViewById(R.id.nameUser)).getText().toString());
        assertEquals("012345678", ((TextView) activity.findViewById(R.id.cmt_number)).getText().toString());
        // Only the last path segment of seldavan_file is shown, so the full URL reads as hd-7.pdf.
        assertEquals("hd-7.pdf", ((TextView) activity.findViewById(R.id.contract)).getText().toString());

        // Tapping the contract downloads it once storage and camera may be used.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.contract).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one download is queued, and it points at the seldavan_file URL unchanged.
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://127.0.0.1:9/files/hd-7.pdf", shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void authenticateOpensTheAddInfoStepThatRendersTheContract() {
        FakeBackend backend = FakeBackend.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NavController nav = ((HomeHostFragment) activity.pagerAdapter.getFragment(0)).navHost.getNavController();
        nav.navigate(R.id.authAccountFragment);
        // Only the looper is idled here; backend.settle is kept for the steps that send requests.
        shadowOf(Looper.getMainLooper()).idle();

        // btnUpdate leads from the not-authenticated screen to addInfoFragment within the same
        // NavController.
        activity.findViewById(R.id.btnUpdate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.addInfoFragment, nav.getCurrentDestination().getId());

        ((EditTextField) activity.findViewById(R.id.edtMst)).setText("8001234567");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnContinue).performClick();
        backend.settle();
        // No render answer is registered in this test, yet the request is still logged, so the
        // check is on what was sent, not on the reply.
        String render = backend.request("seldavan/render");
        assertTrue(render, render.contains("name=\"tax_number\"") && render.contains("8001234567"));
    }
}
