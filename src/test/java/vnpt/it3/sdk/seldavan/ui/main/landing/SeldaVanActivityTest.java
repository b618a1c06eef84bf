/*
 * Drives the e-contract landing activity, which gets an InputData as JSON under seldavan_extra and
 * checks the contract on the server named there. With a base URL where nothing answers, the test
 * waits for the error dialog, closes it, and reads the SeldaVanResult JSON from the result. In the
 * second test, a failed first run is followed by a run against a local HttpServer. The server
 * records each check and answers that a draft contract exists, so the activity goes on to
 * SeldavanHopDongActivity. open builds each activity, and idleAWhile steps the main looper between
 * real waits.
 */
package vnpt.it3.sdk.seldavan.ui.main.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vnpt.it3.sdk.seldavan.data.model.InputData;
import vnpt.it3.sdk.seldavan.data.model.SeldaVanResult;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;

/** The e-contract screen checks the contract on its server; when that fails the dealer gets an unsigned result back. */
@RunWith(RobolectricTestRunner.class)
public class SeldaVanActivityTest {

    @Test
    public void contractServerDownGivesAnUnsignedResult() throws Exception {
        SeldaVanActivity activity = open("HD-7", "http://127.0.0.1:9/", "tkey");

        // The check may fail on another thread, so the loop alternates idling the main looper with
        // real 10 ms sleeps for up to 5 s. It stops only on a dialog that has a btnDong button, so
        // any other dialog does not end the wait.
        Dialog error = null;
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            error = ShadowDialog.getLatestDialog();
            if (error != null && error.findViewById(R.id.btnDong) != null) break;
            Thread.sleep(10);
        }
        assertNotNull(error);
        error.findViewById(R.id.btnDong).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Closing the error finishes with RESULT_OK even though nothing was signed. The failure
        // travels in the result's success flag, next to the contract id HD-7.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SeldaVanResult result = new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("seldavan_result"), SeldaVanResult.class);
        assertEquals("HD-7", result.getContractId());
        assertFalse(result.isSuccess());
    }

    /** After a failed try, the dealer's next contract is checked on its own server with its own tokens. */
    @Test
    public void nextContractIsCheckedWithItsOwnServerAndTokens() throws Exception {
        SeldaVanActivity first = open("HD-7", "http://127.0.0.1:9/", "tkey");
        // Waits up to 5 s, only until the first run shows any dialog, then finishes it, so a
        // failed try comes before the second run.
        for (long end = System.currentTimeMillis() + 5000; ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end; ) {
            idleAWhile();
        }
        first.finish();

        List<String> checks = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free loopback port, which is read back through
        // getAddress() for the second base URL. A backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Each request is recorded as its query and its Token-Key header in one string, e.g.
            // "contractId=HD-8 key-8". The list is synchronized because the handler runs on the
            // server's thread, not the test thread.
            checks.add(exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("Token-Key"));
            // An existing contract with status LC_DRAFT_CREATE is the answer the test expects to
            // lead to SeldavanHopDongActivity.
            byte[] body = "{\"object\":{\"contractExist\":true,\"contractStatus\":\"LC_DRAFT_CREATE\"}}".getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SeldaVanActivity next = open("HD-8", "http://127.0.0.1:" + server.getAddress().getPort() + "/", "key-8");
        Intent started = null;
        // Polls for the next started activity for up to 5 s, with idleAWhile as the step between
        // tries.
        for (long end = System.currentTimeMillis() + 5000; started == null && System.currentTimeMillis() < end; idleAWhile()) {
            started = shadowOf(next).getNextStartedActivity();
        }
        // A delay of 0 stops the server at once, without waiting for exchanges in progress.
        server.stop(0);

        // There must be exactly one check, for HD-8 with key-8. No request may carry HD-7 or tkey,
        // so nothing from the failed first run was reused.
        assertEquals(Collections.singletonList("contractId=HD-8 key-8"), checks);
        assertNotNull(started);
        assertEquals(SeldavanHopDongActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Serialises an InputData with the given contract id, base URL and token key into
     * seldavan_extra; the token id and access token are always "tid" and "acc". It then creates,
     * starts and resumes the activity and runs two seconds of main-looper time.
     */
    private static SeldaVanActivity open(String contractId, String baseUrl, String tokenKey) {
        InputData input = new InputData();
        input.setContractId(contractId);
        input.setBaseUrl(baseUrl);
        input.setTokenId("tid");
        input.setTokenKey(tokenKey);
        input.setAccessToken("acc");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeldaVanActivity.class)
                .putExtra("seldavan_extra", new Gson().toJson(input));
        SeldaVanActivity activity = Robolectric.buildActivity(SeldaVanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /**
     * Sleeping before idling lets work finished on other threads in the meantime reach the main
     * thread before the looper runs.
     */
    private static void idleAWhile() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
