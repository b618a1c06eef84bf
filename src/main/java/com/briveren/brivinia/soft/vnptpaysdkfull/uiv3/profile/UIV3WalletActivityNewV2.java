/*
 * Builds an account screen of two ViewPagers that stay on the same page: firstPager shows tab
 * cards keyed by integer ids in tabIds and tabFlags, and secondPager shows one detail fragment per
 * tab. onCreate decides tab 1 from the session status, then either calls setupTabs at once or
 * first runs CheckWalletTask to decide whether the second tab (id 5) appears. setupTabs fills
 * firstPager. If the shared fee lists in ApiConstants are empty, it runs FeeLimitTask and then
 * FeeListTask before setupFragments fills secondPager. The check response and the fee lists are
 * kept in ApiConstants statics, so a later visit can skip the fee requests.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.LoadingDialog;
import com.google.gson.Gson;
import app.util2.AppUtils;
import wallet.api.WalletApiClient;
import app.session.SessionManager;
import app.config.ApiConstants;
import app.wallet.history.WalletDetailFragment;
import app.wallet.history.MMWalletDetailFragment;
import app.wallet.history.WalletPagerAdapter;
import app.wallet.history.WalletDetailPagerAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIV3WalletActivityNewV2 extends BaseActivity {
    /**
     * Two pagers that show the same positions: firstPager holds the tab cards and secondPager the
     * detail fragments, and the listeners in onCreate keep them on the same page.
     */
    public ViewPager firstPager, secondPager;
    /**
     * Start index used by the fee-copy loops in both fee tasks.
     */
    public static final int zeroCode = 0;

    private DecimalFormat formatter = new DecimalFormat("###,###");

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    /**
     * Loading dialog, shown by onCreate or setupTabs while tasks run, and hidden by setupTabs when
     * the fees are already cached or by FeeListTask when the chain ends.
     */
    public LoadingDialog progressHelper = null;

    /**
     * goHome comes from the GO_HOME extra and is read on back. showSecondTab decides whether the
     * tab 5 card and the MMWalletDetailFragment page are added, and it is set by onCreate,
     * CheckWalletTask and setupTabs.
     */
    public boolean goHome = false, showSecondTab = false;

    public SessionManager prefs;

    /**
     * Set only by an accepted CheckWalletTask response and passed to MMWalletDetailFragment as its
     * response argument, so it stays null when the session already reports isHasMM.
     */
    public CheckMMCCBSResponse checkResponse;
    /**
     * Pixel width of the default display, passed to each detail fragment as WIDTH.
     */
    public int screenWidth;

    /**
     * Tab ids in display order for WalletDetailPagerAdapter, with tabFlags mapping each id to its
     * flag. Only ids 1 and 5 are ever added.
     */
    public List<Integer> tabIds;
    public Map<Integer, Boolean> tabFlags;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_user_uiv3_new_v2);
        progressHelper = new LoadingDialog(this);
        prefs = SessionManager.getInstance(this);
        if (getIntent() != null) {
            // A missing intent or extra leaves goHome false, so back only finishes.
            goHome = getIntent().getBooleanExtra("GO_HOME", false);
        }

        DisplayMetrics displaymetricsC = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetricsC);
        screenWidth = displaymetricsC.widthPixels;

        UIV3NavigationBar navigationBar = findViewById(R.id.nbTitle);
        navigationBar.setTittle("Thông Tin Tài Khoản");
        navigationBar.applyStyle();
        navigationBar.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        firstPager = (ViewPager) findViewById(R.id.viewPager);
        secondPager = (ViewPager) findViewById(R.id.viewPager2);

        // Keep both pagers scrolling together
        firstPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning false after forwarding lets the touched pager still handle its own
                // event, so one drag moves both pagers together.
                secondPager.onTouchEvent(arg1);
                return false;
            }
        });

        secondPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                firstPager.onTouchEvent(arg1);
                return false;
            }
        });

        tabFlags = new HashMap<>();
        tabIds = new ArrayList<>();

        // Status 1 adds tab 1 with flag true, any status other than 1 or 9 adds it with flag
        // false, and status 9 adds no tab 1. setupFragments uses the same not-9 test, so the
        // detail pages line up with the tabs.
        if (prefs.getStatus() == 1) {
            tabFlags.put(1, true);
            tabIds.add(1);
        } else if (prefs.getStatus() != 9) {
            tabFlags.put(1, false);
            tabIds.add(1);
        }

        firstPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Mirrors the selection. ViewPager does not fire onPageSelected again for the page
                // it already shows, so the two listeners stop after one hop instead of looping.
                secondPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        secondPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                firstPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // When the session already has isHasMM, no check is needed and setupTabs runs now.
        // Otherwise the loading dialog stays up until CheckWalletTask calls setupTabs from
        // onPostExecute or onCancelled.
        if (prefs.isHasMM()) {
            showSecondTab = true;
            setupTabs();
        } else {
            progressHelper.showLoading();
            new CheckWalletTask(prefs.getPhone()).execute();
        }
    }

    /**
     * Builds the pages for secondPager in the same order as tabIds: the wallet page when status is
     * not 9, then the MM page when showSecondTab is set. For example, status 1 with showSecondTab
     * true gives two fragments, matching tabIds [1, 5].
     */
    public final void setupFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        if (prefs.getStatus() != 9) {
            Fragment walletDetailFragment = new WalletDetailFragment();
            Bundle args = new Bundle();
            args.putInt("WIDTH", screenWidth);
            walletDetailFragment.setArguments(args);
            fragments.add(walletDetailFragment);
        }

        if (showSecondTab) {
            Fragment mmWalletDetailFragment = new MMWalletDetailFragment();
            Bundle args = new Bundle();
            args.putInt("WIDTH", screenWidth);
            args.putSerializable("response", checkResponse);
            mmWalletDetailFragment.setArguments(args);
            fragments.add(mmWalletDetailFragment);
        }

        WalletPagerAdapter walletPagerAdapter =
                new WalletPagerAdapter(getSupportFragmentManager(), fragments);
        secondPager.setAdapter(walletPagerAdapter);
        // The limit equals the page count, so every fragment stays alive while the user swipes.
        secondPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Decides whether the second tab appears, and ends in setupTabs whether it completes or is
     * cancelled.
     */
    public class CheckWalletTask extends AsyncTask<String, String, String> {

        public String url;

        public CheckWalletTask(String url) {
            this.url = url;
        }

        @Override
        public String doInBackground(String[] params) {
            return "result";
        }

        @Override
        public void onPostExecute(String result) {
            // Stays true unless the parsed response passes every check below. If it stays true,
            // showSecondTab is cleared.
            boolean error = true;

            try {
                if (!TextUtils.isEmpty(result)) {
                    Gson parser = new Gson();
                    Object obj = parser.fromJson(result, CheckMMCCBSResponse.class);
                    CheckMMCCBSResponse response = (CheckMMCCBSResponse) obj;
                    // Accepted only when errorCode is 00 or 257 (case-insensitive) and data is
                    // present. Any other code, a null code or null data leaves error true.
                    if (response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("00") || response.getErrorCode().equalsIgnoreCase("257")) && response.getData() != null) {
                        error = false;

                        // Kept both in the shared ApiConstants and in this activity for
                        // setupFragments.
                        ApiConstants.mmCheckResponse = response;
                        checkResponse = response;

                        showSecondTab = true;

                        // For a registered account, lastUpdate is parsed as day-month-year
                        // hours:minutes:seconds into epoch millis, and the check time is saved for
                        // this phone. A parse failure is swallowed and skips both steps, but
                        // showSecondTab stays true.
                        if (response.getData().getIsRegistered() == 1) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                ApiConstants.invalidId = sdf.parse(response.getData().getLastUpdate()).getTime();
                                prefs.saveLastCheckTime(prefs.getPhone(), System.currentTimeMillis());
                            } catch (Exception ex) {

                            }
                        }
                    }
                }

                if (error) {
                    showSecondTab = false;
                }
            } catch (Exception ex) {
                // A parse or cast failure anywhere above hides the second tab, the same as a
                // rejected response.
                showSecondTab = false;
            }

            // Set on every path, accepted or not, before the tabs are built.
            ApiConstants.updatingFlag = true;

            setupTabs();
        }

        @Override
        public void onCancelled() {
            setupTabs();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens home first when the screen was started with GO_HOME, then finishes either way.
        if (goHome) {
            AppUtils.openHomeActivity(this);
        }
        finish();
    }

    /**
     * Completes the tab list and the firstPager adapter, then makes sure the fees are loaded
     * before the detail pages are built. Each call appends id 5 again when the tab is shown, so a
     * second call would add a duplicate entry.
     */
    public final void setupTabs() {
        // With isHasMM, statusMM decides: 9 hides the tab and any other value shows it with flag
        // true. Without isHasMM, the tab appears with flag false only if CheckWalletTask set
        // showSecondTab.
        if (prefs.isHasMM()) {
            if (prefs.getStatusMM() == 9) {
                showSecondTab = false;
            } else {
                showSecondTab = true;
                tabFlags.put(5, true);
                tabIds.add(5);
            }
        } else if (showSecondTab) {
            tabFlags.put(5, false);
            tabIds.add(5);
        }

        // 15dp gap between cards, converted to pixels for this display.
        firstPager.setPageMargin(AppUtils.dpToPx(15, this));

        WalletDetailPagerAdapter walletPagerAdapter =
                new WalletDetailPagerAdapter(this, tabFlags, tabIds);
        firstPager.setAdapter(walletPagerAdapter);
        firstPager.setOffscreenPageLimit(tabIds.size());

        // The network is skipped only when both fee lists are non-empty. If either is null or
        // empty, FeeLimitTask reloads them and setupFragments runs at the end of that chain.
        if (ApiConstants.transactionFeesAlt == null || ApiConstants.transactionFeesAlt.isEmpty() || ApiConstants.transactionFees == null || ApiConstants.transactionFees.isEmpty()) {
            if (!progressHelper.isLoadingShowing()) {
                progressHelper.showLoading();
            }
            new FeeLimitTask(null).execute();
        } else {
            if (progressHelper.isLoadingShowing()) {
                progressHelper.hideLoading();
            }
            setupFragments();
        }
    }

    /**
     * Second step of the fee chain: it fetches the fee list, then hides loading and builds the
     * detail pages whether it got data, got nothing or was cancelled.
     */
    public class FeeListTask extends AsyncTask<String, String, ListTransactionFee> {

        public FeeListTask(Object o) {
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public ListTransactionFee doInBackground(String[] params) {
            return new WalletApiClient().getTransactionFee();
        }

        @Override
        public void onPostExecute(ListTransactionFee result) {
            // Only a non-empty result replaces ApiConstants.transactionFees. Otherwise the earlier
            // list, possibly null, is kept and the next setupTabs call fetches again.
            if (result != null && result.getData() != null && result.getData().size() > 0) {
                ApiConstants.transactionFees = new ArrayList<>();

                // An exception mid-copy keeps the fees added so far.
                try {
                    for (int i = zeroCode; i < result.getData().size(); i++) {
                        TransactionFee transactionFee = result.getData().get(i);
                        ApiConstants.transactionFees.add(transactionFee);
                    }
                } catch (Exception ignored) {

                }
            }

            progressHelper.hideLoading();
            setupFragments();
        }

        @Override
        public void onCancelled() {
            progressHelper.hideLoading();

            setupFragments();
        }
    }

    /**
     * First step of the fee chain: it fetches limits into ApiConstants.transactionFeesAlt and
     * starts FeeListTask next, even on an empty result or cancellation, so the chain always
     * reaches setupFragments.
     */
    public class FeeLimitTask extends AsyncTask<String, String, TransactionFeeLimitResponse> {

        public FeeLimitTask(Object o) {
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public TransactionFeeLimitResponse doInBackground(String[] params) {
            return new WalletApiClient().getTransactionFeeLimit();
        }

        @Override
        public void onPostExecute(TransactionFeeLimitResponse result) {
            // A null or empty limit list leaves transactionFeesAlt unchanged.
            if (result != null && result.getData() != null && result.getData().getListTransactionLimit() != null && result.getData().getListTransactionLimit().size() > 0) {
                ApiConstants.transactionFeesAlt = new ArrayList<>();

                try {
                    for (int i = zeroCode; i < result.getData().getListTransactionLimit().size(); i++) {
                        TransactionFee transactionFee = result.getData().getListTransactionLimit().get(i);
                        ApiConstants.transactionFeesAlt.add(transactionFee);
                    }
                } catch (Exception ignored) {

                }
            }

            new FeeListTask(null).execute();
        }

        @Override
        public void onCancelled() {

            new FeeListTask(null).execute();
        }
    }
}
