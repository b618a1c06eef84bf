/*
 * Robolectric tests of the data-package purchase screen. The first test gives the screen's config
 * callback a package answer and then opens the package list with an eligibility answer naming two
 * packages, to check the period tabs. The second opens a package's detail screen, starts its
 * eligibility check, and leaves the screen before the reply comes. It then checks that the loading
 * dialog closes and that no error reaches RxJava's global handler.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnpdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetAndCheckPackageResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.buy.vnpdata.BuyDataPackageListFragment;
import app.buy.vnpdata.BuyVnpDataCallback;
import app.buy.vnpdata.PackageDetailFragment;
import app.dialog.LoadingDialog;
import app.wallet.network.BankConfigAsyncObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages a number may buy are shown from the package config answer, one tab per period, shortest first; a
 * package's eligibility reply that comes after the user has gone back is let go.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3BuyVnpDataActivityTest {
    /**
     * D15G comes in 30-day and 7-day periods, MAX in a 1-day period, and OTHER in a 90-day period.
     * OTHER also has no package code.
     */
    static final String CONFIG = "{\"data\":["
            + "{\"name\":\"D15G\",\"description\":\"15GB\",\"periods\":[{\"period_type\":\"30\",\"period\":\"30 ngày\",\"price\":\"70000\",\"package_code\":\"D15G\"},"
            + "{\"period_type\":\"7\",\"period\":\"7 ngày\",\"price\":\"20000\",\"package_code\":\"D15G7\"}]},"
            + "{\"name\":\"MAX\",\"description\":\"max\",\"periods\":[{\"period_type\":\"1\",\"period\":\"1 ngày\",\"price\":\"5000\",\"package_code\":\"MAX1\"}]},"
            + "{\"name\":\"OTHER\",\"periods\":[{\"period_type\":\"90\",\"period\":\"90 ngày\",\"price\":\"1\"}]}]}";

    @Test
    public void eligiblePackagesAreGroupedByPeriod() {
        UIV3BuyVnpDataActivity activity = Robolectric.buildActivity(UIV3BuyVnpDataActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The package config answer, as the screen's config request hands it on.
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", "00");
        answer.addProperty("data", CONFIG);
        // onNext is called directly with the parsed answer, so the callback stores the config
        // without any request.
        new BankConfigAsyncObserver(new LoadingDialog(activity), new BuyVnpDataCallback(activity))
                .onNext(new Gson().fromJson(answer, ConfigBankResponseNew.class));

        // What step one does with the GET_PACKAGE answer for an eligible number.
        Bundle data = new Bundle();
        // Only D15G and max are named, with a comma and a space between them.
        data.putSerializable("data", new Gson().fromJson("{\"package\":\"D15G, max\"}", GetAndCheckPackageResponseData.class));
        data.putString("phone", "0912345678");
        BuyDataPackageListFragment list = new BuyDataPackageListFragment();
        list.setArguments(data);
        // commit is asynchronous, and the idle below runs the transaction before the pager is
        // read.
        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frame, list).commit();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = list.getView().findViewById(R.id.tag_top_viewpager);
        // Three tabs, 1, 7 and 30 days: D15G gives two, "max" matches MAX despite the case, and
        // OTHER's 90-day period is left out.
        assertEquals(3, pager.getAdapter().getCount());
        // The tabs are sorted by period, shortest first, though the config lists 30 days before 7.
        assertEquals("1 ngày", pager.getAdapter().getPageTitle(0));
        assertEquals("7 ngày", pager.getAdapter().getPageTitle(1));
        assertEquals("30 ngày", pager.getAdapter().getPageTitle(2));
    }

    @Test
    public void eligibilityReplyAfterBackIsLetGo() throws InterruptedException {
        UIV3BuyVnpDataActivity activity = Robolectric.buildActivity(UIV3BuyVnpDataActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // As a package row opens it.
        Bundle data = new Bundle();
        // Package details as a row would pass them, with the phone as a second argument.
        data.putSerializable("data", new Gson().fromJson("{\"name\":\"D15G\",\"period\":\"30 ngày\",\"price\":\"70000\",\"package_code\":\"D15G\"}", GetVnpDataConfigDataDetail.class));
        data.putString("phone", "0912345678");
        PackageDetailFragment detail = new PackageDetailFragment();
        detail.setArguments(data);
        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frame, detail).commit();
        shadowOf(Looper.getMainLooper()).idle();

        // A reply that crashes ends here (on a device it ends the app).
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The register click starts the eligibility check and shows the loading dialog.
            detail.getView().findViewById(R.id.btnRegister).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            // Leaves the detail screen at once, before the check can reply.
            activity.getSupportFragmentManager().popBackStackImmediate();
            // The check has no server here, so its reply is a failure; it ends the loading dialog.
            for (int i = 0; i < 500 && loading.isShowing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The dialog must be closed and the error handler must have caught nothing.
            assertTrue(!loading.isShowing() && crashes.isEmpty());
        } finally {
            // Restores the default handler in finally, so a failure here does not carry over to
            // other tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
