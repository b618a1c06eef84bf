/*
 * Checks two paths of PromotionActivity. The first stores a service configuration in shared
 * preferences, opens VoucherDetailFragment for a voucher and presses continue. It then lays out
 * the RecyclerView that appears and reads the services listed. The second starts a
 * VoucherLoadTask, destroys the screen and only then hands the task its answer; it passes if
 * nothing throws.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.google.gson.Gson;

import app.BackgroundTasks;
import app.promotion.draw.PromotionFragment;
import app.promotion.draw.VoucherDetailFragment;
import app.session.SessionManager;

/**
 * A voucher's detail shows its value, and "use" lists the services the voucher is valid for; vouchers that arrive after
 * the user has left the screen are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

    /**
     * Three services sit in one group. The voucher below must match two of them, with the top-up
     * service listed first.
     */
    private static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":["
            + "{\"serviceCode\":\"FILM\",\"serviceName\":\"Vé xem phim\"},"
            + "{\"serviceCode\":\"TOPUP\",\"serviceName\":\"Nạp tiền điện thoại\"},"
            + "{\"serviceCode\":\"ELECTRIC\",\"serviceName\":\"Tiền điện\"}]}]}";

    @Test
    public void voucherUseListsItsServices() {
        // The configuration is written with commit() before the activity is built, so it is
        // already stored when the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE)
                .edit().putString("configService", CONFIG).commit();
        PromotionActivity activity = Robolectric.buildActivity(PromotionActivity.class).setup().get();

        MyVoucherDetail voucher = new MyVoucherDetail(7, "U1", "1", "KM50", "C1", "|115#|100#", "2026-12-01",
                "2026-12-31", "1", "50000", "", "", 0, 0f, 0, null, "", "Giảm 50k");
        Bundle args = new Bundle();
        args.putSerializable("voucherDetail", voucher);
        VoucherDetailFragment detail = new VoucherDetailFragment();
        detail.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, detail).commitNow();
        // The click is what opens the service list; idling the looper runs what the click posted.
        activity.findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A RecyclerView creates view holders only when it is laid out, so without measure and
        // layout findViewHolderForAdapterPosition would return null. 1080 by 1920 gives the rows
        // room.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The item count comes from the adapter and would hold without layout; the row text read
        // next needs the layout.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Nạp tiền điện thoại", ((TextView) first.itemView.findViewById(R.id.serviceText)).getText().toString());
    }

    @Test
    public void leavingWhileTheVouchersLoadDoesNotCrash() throws Exception {
        SessionManager.instance = null; // the singleton would keep the previous test's login
        // The session is marked logged in before the screen is built, so the screen starts in its
        // logged-in state.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        ActivityController<PromotionActivity> screen = Robolectric.buildActivity(PromotionActivity.class).setup();
        PromotionFragment promotion = (PromotionFragment) screen.get().fragment;
        // VoucherLoadTask is an inner class, so it is bound to the fragment of the screen that is
        // about to be destroyed.
        PromotionFragment.VoucherLoadTask load = promotion.new VoucherLoadTask();
        load.onPreExecute();
        screen.pause().stop().destroy();

        // The server's answer (the real request can't be signed here: its key is in the native HidingUtil).
        load.onPostExecute(new Gson().fromJson("{\"data\":{}}", ListVoucherResponse.class));
        // The class has no @After step, so finish is called here. The test passes if the answer on
        // the destroyed screen throws nothing.
        BackgroundTasks.finish();
    }
}
