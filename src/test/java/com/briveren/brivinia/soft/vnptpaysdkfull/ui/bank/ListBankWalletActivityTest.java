package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.BackgroundTasks;
import app.bank.list.BankAdapter;
import app.payment.checkout.ApiResponse;
import app.payment.flow.ListBankWalletFragment;

/** The banks a wallet can link (the wallet server is absent here). */
@RunWith(RobolectricTestRunner.class)
public class ListBankWalletActivityTest {
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Test
    public void bankMappingBuildsTheGridWhenTheAccountQueryAnswersWithoutHoldingTheScreen() throws Exception {
        // Offline at start, so the screen does not fetch the mapping itself (the wallet endpoints need HidingUtil).
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ListBankWalletActivity activity = Robolectric.buildActivity(ListBankWalletActivity.class).setup().get();
        ListBankWalletFragment banks = (ListBankWalletFragment) activity.fragment;
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> queries = BackgroundTasks.slowStatusServer(answer);

        banks.onSuccess(0, null, new ApiResponse(new JSONObject("{\"errorCode\":\"00\",\"data\":"
                + "{\"listBankMapping\":[{\"bank\":{\"id\":5,\"code\":\"VCB\"}},{\"bank\":{\"id\":6,\"code\":\"BIDV\"}}]}}")));
        assertNull(banks.bankGridView.getAdapter()); // the account query is out

        // It answers with a linked VCB account (status 3): the grid is built with VCB as the active bank.
        WalletBankCustom vcb = new Gson().fromJson("{\"code\":\"VCB\",\"bankId\":5,\"status\":3}", WalletBankCustom.class);
        banks.loadBankTask.onPostExecute(Collections.singletonList(vcb));
        BankAdapter grid = (BankAdapter) banks.bankGridView.getAdapter();
        assertEquals(2, grid.getCount());
        assertEquals("VCB", grid.selectedCode);

        answer.countDown();
        for (Thread query : queries) {
            query.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
