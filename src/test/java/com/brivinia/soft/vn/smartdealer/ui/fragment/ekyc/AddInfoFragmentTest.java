/*
 * Drives the contract step of account authentication on a real MainActivity. The add-info
 * destination gets identity data and empty image files as arguments, the business and tax numbers
 * are typed, and the render call is answered with a contract id and a base URL. The test then
 * checks that the multipart render request holds both numbers and that SeldaVanActivity is started
 * for result with the rendered values. Finally, an OK result naming the same contract must lead to
 * a save-contract call.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.brivinia.soft.vn.model.entities.seldaVan.ImageFileData;
import com.brivinia.soft.vn.model.entities.seldaVan.SeldaVanData;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.network.api.FakeBackend;
import app.ui.host.HomeHostFragment;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import vnpt.it3.sdk.seldavan.data.model.InputData;
import vnpt.it3.sdk.seldavan.ui.main.landing.SeldaVanActivity;

/** The e-contract of an authenticated dealer is rendered, signed in the contract screens and saved. */
@RunWith(RobolectricTestRunner.class)
public class AddInfoFragmentTest {

    private FakeBackend backend;
    private MainActivity activity;

    @Before
    public void start() {
        // The fake backend is installed before the activity is built, so every call the activity
        // makes while starting goes to it.
        backend = FakeBackend.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper clock by three seconds, so that timed start-up work has run
        // before the test navigates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Wraps a string as a multipart/form-data body, the type the SeldaVanData fields take.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(value, MediaType.parse("multipart/form-data"));
    }

    @Test
    public void contractIsRenderedOpenedAndSavedWhenSigned() {
        Bundle args = new Bundle();
        // SeldaVanData takes its fields by position, two of them left null; they reach the screen
        // only through the Parcelable argument named SeldaVan.
        args.putParcelable("SeldaVan", new SeldaVanData(text("NGUYEN VAN A"), text("01/01/1990"), text("012345678"),
                text("01/01/2015"), text("Ha Noi"), null, null, text("Ha Noi")));
        args.putParcelable("imageFile", new ImageFileData(null, null, null));
        ((HomeHostFragment) activity.pagerAdapter.getFragment(0)).navHost.getNavController().navigate(R.id.addInfoFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditTextField) activity.findViewById(R.id.edtDKKD)).setText("0101234567");
        ((EditTextField) activity.findViewById(R.id.edtMst)).setText("8001234567");
        // Idles the looper so the screen has taken the typed values before continue is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        backend.answer("seldavan/render", "{\"success\":true,\"data\":{\"errorCode\":0,\"contractId\":\"HD-7\","
                + "\"tokenId\":\"tid\",\"tokenKey\":\"tkey\",\"accessToken\":\"acc\",\"baseUrl\":\"http://127.0.0.1:9/\"}}");
        activity.findViewById(R.id.btnContinue).performClick();
        backend.settle();

        String render = backend.request("seldavan/render");
        assertNotNull(render);
        // The render body is multipart, so each field is matched by its form name and its value
        // separately; the message prints the whole body on failure.
        assertTrue(render, render.contains("name=\"dkkd_number\"") && render.contains("0101234567"));
        assertTrue(render, render.contains("name=\"tax_number\"") && render.contains("8001234567"));
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SeldaVanActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The activity is started with request code 1, which the later receiveResult answers.
        assertEquals(1, opened.requestCode);
        // The launch extra is InputData as JSON, so Gson reads it back to check the contract id
        // and base URL taken from the render answer.
        InputData input = new Gson().fromJson(opened.intent.getStringExtra("seldavan_extra"), InputData.class);
        assertEquals("HD-7", input.getContractId());
        assertEquals("http://127.0.0.1:9/", input.getBaseUrl());

        backend.answer("seldavan/save-contract", "{\"success\":true,\"data\":{\"errorCode\":0}}");
        // Delivering RESULT_OK with a JSON result for contract HD-7 must make the screen call
        // save-contract with that id.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("seldavan_result",
                "{\"contractId\":\"HD-7\",\"signId\":\"S-1\",\"success\":true}"));
        backend.settle();
        String save = backend.request("seldavan/save-contract");
        assertNotNull(save);
        assertTrue(save, save.contains("contract_id=HD-7"));
    }
}
