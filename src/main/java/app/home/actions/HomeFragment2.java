/*
 * Builds the wallet home screen: bottom navigation, a balance header that depends on login, a
 * collapsing app bar whose action tabs move and fade with the scroll offset, and service groups
 * with banners drawn from a configuration JSON. onCreateView renders any cached configuration
 * straight away. AppVersionCheckTask may then start ConfigFetchTask, which caches the fresh JSON
 * and renders again. Every renderServices call also consumes pending promotion, reminder or
 * notification state, part of which lives in static ApiConstants fields. Request codes double as
 * feature codes, so onActivityResult can reopen a feature through openFeature after login.
 * onResume and onStop restart and stop banner auto swipe.
 */
package app.home.actions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponseRaw;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.UrlRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.UrlResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.VNTaxiServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentHistoryListActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.HomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize.SwipePagerView;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.login.LoginActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivitySignUpInputIdentifi;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.SnappyAppBarLayoutBehavior;
import com.brivinia.soft.vn.smartdealer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.session.SessionManager;
import app.prefs.WalletPrefs;
import app.config.ApiConstants;
import app.config.NotificationHelper;
import app.config.DeviceUtils;
import app.util2.AppUtils;
import app.payment.checkout.WalletUserCallback;
import app.database.CustomerDbHelper;
import app.database.BankRecord;
import app.context.WalletApplication;
import app.service.home.BannerPagerAdapter;
import wallet.api.WalletApiClient;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import app.dialog.callback.ActionCallback;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class HomeFragment2 extends Fragment implements View.OnClickListener{
    public static final String TAG = HomeFragment2.class.getName();
    /**
     * Step code read from STEP_CODE when FROM_PROMOTIONS is set. renderServices maps NAPTIEN,
     * LIENKET and QUATANG to feature codes 9, 1000 and 1001. Each create...Intent helper resets it
     * to empty.
     */
    public String promotionStep = "";
    /**
     * Read from NEW_REFRESH_MONEY in the arguments. renderServices calls refreshBalance only on
     * the plain path, when no promotion, reminder or notification object is pending.
     */
    public boolean needRefresh = false;
    public boolean fromPromotions = false;
    /**
     * Read from FROM_REMINDS. renderServices routes ApiConstants.notificationRemind once, then
     * clears this flag together with the activity's copy.
     */
    public boolean fromReminds = false;
    public SessionManager session;
    public LinearLayout loggedInLayout;
    public LinearLayout loggedOutLayout;
    public android.widget.TextView balanceView;
    /**
     * balanceValue is the raw balance string from the session, and every display passes it through
     * Long.parseLong, so it has to be plain digits. userPhone is the number refreshBalance sends
     * to AppUtils.checkPhoneNumber.
     */
    public String userPhone = "", balanceValue = "";
    public LinearLayout tabBackground;
    public LinearLayout toolbarTabs;
    public LinearLayout tabForeground;
    public LinearLayout titleLayout;
    /**
     * The six tab holders. updateHeaderScroll sets their layout weight to the collapse fraction.
     */
    public List<View> tabViews;
    public List<ImageView> tabIcons;
    public List<TextView> tabTitles;
    public CustomTextView cashInTitle;
    public CustomTextView cashOutTitle;
    public CustomTextView transferTitle;
    public CustomTextView qrTitle;
    public FrameLayout notificationContainer;
    public CustomTextView notificationCount;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public CircleImageView avatarView;
    public LoadingDialog loadingDialog;
    public AHBottomNavigation bottomNavigation;
    public LinearLayout serviceContainer;
    /**
     * Preference store holding the cached config JSON and its version number. AppVersionCheckTask
     * and ConfigFetchTask write to it through its editor.
     */
    public WalletPrefs configStore;
    /**
     * Every banner pager renderServices has added. onResume starts their auto swipe and onStop
     * cancels it.
     */
    public List<SwipePagerView> bannerPagers;
    /**
     * Config written back out with the full generic type after each successful parse; it stays
     * null until a cached or fetched config parses.
     */
    public String configJson = null;
    public DisplayMetrics displayMetrics;
    /**
     * Header geometry in pixels, measured once after the first layout. A headerHeight of 0 means
     * nothing is measured yet, and it makes the offset listener post a measuring pass instead of
     * animating.
     */
    public int headerHeight = 0;
    public int tabHeight = 0;
    public int titleOffset = 0;
    public int tabOffset = 0;
    public ArrayList<AHBottomNavigationItem> bottomNavItems = new ArrayList<>();
    /**
     * Groups thousands with the default locale's separator. For example 1234567 becomes 1,234,567
     * with a comma separator, and the callers then append Đ.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public LinearLayout tabContainer;
    public ImageView alertIcon;
    public Typeface typeface;

    /**
     * Sets up navigation, the header, the app bar animation and the cached services in a single
     * pass. A session timeout flag sends the user to sign in before anything else is shown. The
     * last step starts the version check that may refresh the configuration.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment, container, false);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        session = SessionManager.getInstance(getActivity());
        // This local typeface shadows the field. The bottom navigation titles use the local copy,
        // while renderServices uses the field loaded just above.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        bottomNavigation = (AHBottomNavigation) view.findViewById(R.id.bottom_navigation);
        // Five tabs are added in this order: home, promotions, support, history, personal. The
        // library reports selections by position, so index 0 is always home.
        AHBottomNavigationItem homeTab = new AHBottomNavigationItem("Trang chủ", R.drawable.icon_home, R.color.blue);
        AHBottomNavigationItem promotionTab = new AHBottomNavigationItem("Ưu đãi", R.drawable.icon_promotion, R.color.blue_btn_bg_pressed_color);
        AHBottomNavigationItem contactTab = new AHBottomNavigationItem("Hỗ trợ", R.drawable.ho_tro, R.color.blue_gray);
        AHBottomNavigationItem historyTab = new AHBottomNavigationItem("Lịch sử", R.drawable.icon_history, R.color.blue_gray);
        AHBottomNavigationItem informationTab = new AHBottomNavigationItem("Cá nhân", R.drawable.icon_account, R.color.blue_gray);
        bottomNavItems.add(homeTab);
        bottomNavItems.add(promotionTab);
        bottomNavItems.add(contactTab);
        bottomNavItems.add(historyTab);
        bottomNavItems.add(informationTab);
        bottomNavigation.setTitleTypeface(typeface);
        bottomNavigation.addItems(bottomNavItems);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setCurrentItem(0);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.colorBlue));
        bottomNavigation.setInactiveColor(getResources().getColor(R.color.colorGray));
        // The navigation listener receives this fragment, so tab selections can act on its state.
        bottomNavigation.setOnTabSelectedListener(new MainNavListener(this));
        String name = session.getUsername();
        balanceValue = session.getAvailableBalance2();
        userPhone = session.getPhone();
        bannerPagers = new ArrayList<>();
        configStore = new WalletPrefs(this.getContext());
        // An exception while reading the arguments is swallowed, and any flag not yet read keeps
        // its default value.
        try {
            if (getArguments() != null) {
                fromPromotions = getArguments().getBoolean("FROM_PROMOTIONS", false);
                if (fromPromotions) {
                    promotionStep = getArguments().getString("STEP_CODE");
                }
                needRefresh = getArguments().getBoolean("NEED_REFRESH_MONEY", false);

                fromReminds = getArguments().getBoolean("FROM_REMINDS", false);
            }
        } catch (Exception ignored) {
        }
        // A timed-out session starts sign-in for request code 2. When that returns OK,
        // onActivityResult marks the session logged in and then finishes the host activity,
        // because 2 is not among the codes it reopens.
        boolean sessionTimeOut = getArguments() != null && getArguments().getBoolean("sessionTimeOut", false);
        if (sessionTimeOut) {
            // A stored phone number means a known user, who goes to the welcome screen with
            // isLogin set. With no phone number the user goes to the full login screen.
            if (session.getPhone() != null && !session.getPhone().equals("")) {
                Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                intent.putExtra("isLogin", true);

                if (sessionTimeOut) {
                    intent.putExtra("sessionTimeOut", sessionTimeOut);
                    startActivityForResult(intent, 2);
                } else {
                    startActivity(intent);
                }
                // Passing 0 for both animations removes the transition, so the sign-in screen
                // appears with no visible animation.
                getActivity().overridePendingTransition(0, 0);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("sessionTimeOut", sessionTimeOut);
                startActivityForResult(intent, 2);
            }
        }

        ((HomeActivity) getActivity()).setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
        // getSupportActionBar can be null, so the title and up button are set only when an action
        // bar was actually installed.
        if (((HomeActivity)getActivity()).getSupportActionBar() != null) {
            ((HomeActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((HomeActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        // Second row of action tabs inside the toolbar. It stays hidden until updateHeaderScroll
        // sees the app bar fully collapsed.
        toolbarTabs = (LinearLayout) view.findViewById(R.id.ll_tab_toolbar);
        toolbarTabs.setVisibility(View.GONE);
        View btnTab = view.findViewById(R.id.tab_cashin_toolbar);
        btnTab.setOnClickListener(this);

        btnTab = view.findViewById(R.id.tab_cashout_toolbar);
        btnTab.setOnClickListener(this);

        btnTab = view.findViewById(R.id.tab_transfer_toolbar);
        btnTab.setOnClickListener(this);

        btnTab = view.findViewById(R.id.tab_qr_toolbar);
        btnTab.setOnClickListener(this);

        ImageView imHome = (ImageView) view.findViewById(R.id.ivLogoHome);

        LinearLayout lnLogin = (LinearLayout) view.findViewById(R.id.lnLogin);


        loggedInLayout = (LinearLayout) view.findViewById(R.id.lnLogged);
        loggedOutLayout = (LinearLayout) view.findViewById(R.id.lnNotLogin);

        balanceView = (android.widget.TextView) view.findViewById(R.id.tvActiveBalance);
        avatarView = (CircleImageView) view.findViewById(R.id.profile_image);

        serviceContainer = (LinearLayout) view.findViewById(R.id.lnInput);

        // Picks the header block for the current session. onResume and onActivityResult make the
        // same choice again, because the login state can change while other screens are open.
        if (session.isLoggedIn()) {
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);
            // A null or empty stored balance leaves the text as it is; otherwise it must be a plain
            // integer string, because Long.parseLong throws on grouped input.
            if (balanceValue != null && !balanceValue.equalsIgnoreCase("")) {
                balanceView.setText(amountFormat.format(Long.parseLong(balanceValue)) + "Đ");
            }

            loadAvatar();
        } else {
            loggedInLayout.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
        }
        SquareRelativeLayout btnLogin = (SquareRelativeLayout) view.findViewById(R.id.lnBtLogin);
        btnLogin.setOnClickListener(this);
        SquareRelativeLayout btnRegister = (SquareRelativeLayout) view.findViewById(R.id.lnBtRegister);
        btnRegister.setOnClickListener(this);


        // Clears the activity title. The collapsing toolbar title is also blanked on every offset
        // change, so no title text is drawn over the header.
        getActivity().setTitle(null);

        // Each header action has both a title and an icon registered with this fragment's onClick.
        // The four titles are kept in fields because updateHeaderScroll resizes their text.
        cashInTitle = (CustomTextView) view.findViewById(R.id.tab_title_cashin);
        cashInTitle.setOnClickListener(this);
        btnTab = (ImageView) view.findViewById(R.id.tab_cashin);
        btnTab.setOnClickListener(this);

        cashOutTitle = (CustomTextView) view.findViewById(R.id.tab_title_cashout);
        cashOutTitle.setOnClickListener(this);
        btnTab = (ImageView) view.findViewById(R.id.tab_cashout);
        btnTab.setOnClickListener(this);

        transferTitle = (CustomTextView) view.findViewById(R.id.tab_title_transfer);
        transferTitle.setOnClickListener(this);
        btnTab = (ImageView) view.findViewById(R.id.tab_transfer);
        btnTab.setOnClickListener(this);

        qrTitle = (CustomTextView) view.findViewById(R.id.tab_title_qr);
        qrTitle.setOnClickListener(this);
        btnTab = (ImageView) view.findViewById(R.id.tab_qr);
        btnTab.setOnClickListener(this);

        alertIcon = (ImageView) view.findViewById(R.id.ivAlert);
        alertIcon.setColorFilter(getResources().getColor(R.color.blue_gray));
        alertIcon.setOnClickListener(this);

        LinearLayout layoutPromotion = (LinearLayout) view.findViewById(R.id.promotionLayout2);
        layoutPromotion.setOnClickListener(this);

        // Display metrics used for the 10 dp conversions in the offset maths.
        displayMetrics = getResources().getDisplayMetrics();
        tabContainer = (LinearLayout) view.findViewById(R.id.tab_view);
        tabViews = new ArrayList<>();
        tabViews.add(view.findViewById(R.id.tab_holder_1));
        tabViews.add(view.findViewById(R.id.tab_holder_2));
        tabViews.add(view.findViewById(R.id.tab_holder_3));
        tabViews.add(view.findViewById(R.id.tab_holder_4));
        tabViews.add(view.findViewById(R.id.tab_holder_5));
        tabViews.add(view.findViewById(R.id.tab_holder_6));
        tabBackground = (LinearLayout) view.findViewById(R.id.ll_tab_background);
        tabForeground = (LinearLayout) view.findViewById(R.id.ll_tab_foreground);
        titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
        tabIcons = new ArrayList<>();
        tabIcons.add(((ImageView)view.findViewById(R.id.tab_cashin)));
        tabIcons.add(((ImageView)view.findViewById(R.id.tab_cashout)));
        tabIcons.add(((ImageView)view.findViewById(R.id.tab_transfer)));
        ((ImageView)view.findViewById(R.id.tab_transfer)).setColorFilter(getResources().getColor(R.color.intro_indicator_drawable_selected));
        tabIcons.add(((ImageView)view.findViewById(R.id.tab_qr)));
        tabTitles = new ArrayList<>();
        tabTitles.add(((TextView)view.findViewById(R.id.tab_title_cashin)));
        tabTitles.add(((TextView)view.findViewById(R.id.tab_title_transfer)));
        tabTitles.add(((TextView) view.findViewById(R.id.tab_title_qr)));
        tabTitles.add(((TextView)view.findViewById(R.id.tab_title_cashout)));
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar);
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        // Installs a behavior with AppBarScrollBehavior as its drag callback. Collapsing and then
        // expanding with animation leaves the bar expanded.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarScrollBehavior());
        params.setBehavior(behavior);
        appBarLayout.setExpanded(false, true);
        appBarLayout.setExpanded(true, true);

        CoordinatorLayout.LayoutParams appbarParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        appbarParams.setBehavior(new SnappyAppBarLayoutBehavior());

        // Runs on every move of the app bar. verticalOffset is 0 when fully expanded and equals
        // minus the total scroll range when fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                collapsingToolbar.setTitle("");
                if (headerHeight == 0) {
                    // sizes are only known after layout, so measure once on the next frame
                    appBarLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the runnable because several offset events can
                            // post runnables before the first one runs; only the first of them
                            // measures.
                            if (headerHeight == 0) {
                                headerHeight = appBarLayout.getHeight();
                                tabHeight = tabContainer.getHeight();
                                // Half the height gap between tab background and foreground, plus
                                // the title height. For example a 200 px background, 120 px
                                // foreground and 60 px title give 40 + 60 = 100 px.
                                titleOffset = ((tabBackground.getHeight() - tabForeground.getHeight()) / 2) + titleLayout.getHeight();
                                // The same half gap plus 10 dp. With the numbers above at density
                                // 3 this is 40 + 30 = 70 px.
                                tabOffset = (int) (((tabBackground.getHeight() - tabForeground.getHeight()) / 2) + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics));
                                // Uses the offset captured from the event that posted this
                                // runnable, so the first frame is laid out with the measured
                                // sizes.
                                updateHeaderScroll(HomeFragment2.this, verticalOffset);


                            }
                        }
                    });
                } else {
                    updateHeaderScroll(HomeFragment2.this, verticalOffset);
                }
            }
        });
        // A cached config renders the services before any network call. Parse errors are swallowed
        // and leave serviceGroups and banners as they were.
        if (configStore.getConfigService() != null && !configStore.getConfigService().equalsIgnoreCase("")) {
            try {
                ConfigServiceResponse response = new ConfigServiceResponse();
                String json = configStore.getConfigService();
                response = new Gson().fromJson(configStore.getConfigService(), ConfigServiceResponse.class);
                serviceGroups = response.getListServiceGroup();
                banners = response.getListBanner();
                configJson = new Gson().toJson(response, new ConfigServiceTypeToken().getType());
            } catch (Exception e) {
            }

            // renderServices also carries out the pending promotion, reminder and notification
            // routing. With no cached groups, that routing waits until ConfigFetchTask renders.
            if (serviceGroups != null && serviceGroups.size() > 0) {
                renderServices();
            }
        }

        // Checks the published config version. Its result decides whether ConfigFetchTask
        // downloads a fresh configuration.
        new AppVersionCheckTask().execute();

        // The badge views are looked up here. onResume fills them from the notification badge
        // count.
        notificationContainer = (FrameLayout) view.findViewById(R.id.count_notification_container);
        notificationCount = (CustomTextView) notificationContainer.findViewById(R.id.countNotification);

        return view;
    }

    /**
     * Turns the app bar offset into a collapse fraction and moves, fades and shrinks the header to
     * match. The fraction is 0 when expanded and 1 when fully collapsed; for example an offset of
     * -150 with a 300 px scroll range gives 0.5.
     */
    public static void updateHeaderScroll(HomeFragment2 fragment, int verticalOffset) {
        float percentage = (float) -verticalOffset / fragment.appBarLayout.getTotalScrollRange();
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) fragment.tabContainer.getLayoutParams());
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, fragment.displayMetrics);
        // Side margins shrink from 10 dp to 0 as the bar collapses. At a fraction of 0.5 and
        // density 3, 30 px becomes 15 px.
        params.rightMargin = params.leftMargin = (int) (offset * ( 1 - percentage));
        fragment.tabContainer.setLayoutParams(params);
        // Tab row y is the header bottom minus the row height, shifted by the offset and pushed
        // down by titleOffset times the fraction. For example header 600, row 150, offset -150,
        // titleOffset 100 and fraction 0.5 give 600 - 150 - 150 + 50 = 350.
        fragment.tabContainer.setY(fragment.headerHeight - fragment.tabHeight + verticalOffset + (fragment.titleOffset * percentage));
        // The background fades out over the first 20% of the collapse: fraction 0 gives alpha 1,
        // 0.1 gives 0.5, and anything above 0.2 gives 0.
        fragment.tabBackground.setAlpha((percentage > .2f) ? 0f : (.2f - percentage)/.2f);
        fragment.titleLayout.setAlpha( 1 - percentage);
        // The title drifts up by at most tabOffset pixels while it fades out.
        fragment.titleLayout.setTranslationY(-fragment.tabOffset * percentage);
        // Title text shrinks in a straight line from 13 sp at full expansion to 0 sp at full
        // collapse.
        fragment.cashInTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - percentage));
        fragment.cashOutTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - percentage));
        fragment.transferTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - percentage));
        fragment.qrTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - percentage));
        // Only an exact fraction of 1, meaning the offset equals minus the full range, swaps in
        // the toolbar tab row. Any smaller collapse keeps the large header visible.
        if (percentage == 1) {
            fragment.tabBackground.setVisibility(View.INVISIBLE);
            fragment.titleLayout.setVisibility(View.INVISIBLE);
            fragment.tabForeground.setVisibility(View.INVISIBLE);
            fragment.toolbarTabs.setVisibility(View.VISIBLE);
        } else {
            fragment.toolbarTabs.setVisibility(View.GONE);
            fragment.tabForeground.setVisibility(View.VISIBLE);
            fragment.tabBackground.setVisibility(View.VISIBLE);
            fragment.titleLayout.setVisibility(View.VISIBLE);
        }
        // Holder weights follow the fraction from 0 to 1, so the holders claim a share of the
        // row's spare width only as the bar collapses.
        for (View view : fragment.tabViews) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.weight = percentage;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Filled from the cached or fetched config. renderServices builds one section per group and
     * attaches the banners whose group matches that group's id.
     */
    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<BannerDetail> banners = new ArrayList<>();

    /**
     * Rebuilds the service area from serviceGroups, then acts on any pending promotion, reminder
     * or notification. Rendering exceptions are swallowed, so a bad group stops the remaining
     * sections while the routing part below still runs.
     */
    public final void renderServices() {
        try {
            // Clearing first keeps a second call, such as the one after a config fetch, from
            // duplicating the sections.
            serviceContainer.removeAllViews();

            for (ServiceGroup group : serviceGroups) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                LinearLayout tab = new LinearLayout(getContext());
                // Margins here and in the views below are raw pixels, not dp.
                params.setMargins(40, 10, 40, 10);
                tab.setLayoutParams(params);
                tab.setOrientation(LinearLayout.HORIZONTAL);
                tab.setGravity(Gravity.CENTER);

                View spacer = new View(getContext());

                LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 25);

                spacerParams.setMargins(0, 0, 0, 0);
                spacer.setLayoutParams(spacerParams);
                spacer.setBackgroundColor(getResources().getColor(R.color.colorBackground));

                serviceContainer.addView(spacer);

                CustomTextView titleText = new CustomTextView(getContext(), null);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                titleParams.setMargins(0, 15, 0, 15);
                titleText.setLayoutParams(titleParams);
                titleText.setGravity(Gravity.CENTER);
                titleText.setText(group.getName());

                int titleColor = getContext().getResources().getColor(R.color.colorTextPrimary);
                titleText.setTextColor(titleColor);
                titleText.setTypeface(typeface);
                titleText.setTextSize(14f);

                tab.addView(titleText);

                serviceContainer.addView(tab);

                View divider = new View(getContext());
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                dividerParams.setMargins(0, 5, 0, 5);
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(getResources().getColor(R.color.gray_border));

                serviceContainer.addView(divider);

                CustomGridView mGridView = new CustomGridView(getContext());
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                mParams.setMargins(0, 0, 0, 0);
                mGridView.setLayoutParams(mParams);
                mGridView.setNumColumns(4);

                ArrayList<HomeItem> serviceList = new ArrayList<>();
                ArrayList<HomeItem> mServiceList = new ArrayList<>();
                // Group 1 shows every service in config order, with no sorting, no status filter
                // and no read-more entry. A group id other than 1 or 2 gets an empty grid.
                if (group.getServiceGroupId() == 1 && group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig config : group.getListService()) {
                        HomeItem ser = new HomeItem(config.getImgUrl(), config.getServiceName(), config.getServiceCode());
                        ser.setConfig(config.getConfig());
                        ser.setConfig(config.getConfig());
                        ser.setPriority(config.getPriority());
                        ser.setStatus(config.getStatus());
                        ser.setSubGroupId(config.getSubGroupId());
                        mServiceList.add(ser);
                    }
                }

                // In group 2 the sort and cut run again after each added service. Each pass keeps
                // only active services, so the final list holds the 11 active services with the
                // lowest priority values.
                if (group.getServiceGroupId() == 2 && group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig config : group.getListService()) {
                        HomeItem ser = new HomeItem(config.getImgUrl(), config.getServiceName(), config.getServiceCode());
                        ser.setConfig(config.getConfig());
                        ser.setPriority(config.getPriority());
                        ser.setStatus(config.getStatus());
                        ser.setSubGroupId(config.getSubGroupId());
                        mServiceList.add(ser);
                        // keep at most 11 active services, ordered by priority
                        ArrayList<HomeItem> items = new ArrayList<>();
                        Collections.sort(mServiceList, new HomeItemPriorityComparator());
                        int count = 0;
                        for (int i = 0; i < mServiceList.size(); i++) {
                            if (mServiceList.get(i).getStatus() == 1) {
                                count++;
                                items.add(mServiceList.get(i));
                                if (count == 11) {
                                    break;
                                }
                            }
                        }
                        mServiceList = items;
                    }

                    // Added after the capped list, so the group 2 grid holds at most 12 cells. An
                    // empty group 2 gets no read-more entry because this is inside the guard.
                    HomeItem readmore = new HomeItem(R.drawable.icon_readmore, "Tất cả dịch vụ", "ALL_SERVICE");
                    readmore.setServiceCode("ALL_SERVICE");
                    mServiceList.add(readmore);
                }
                serviceList.addAll(mServiceList);
                // The adapter receives the click listener that wraps this fragment, so grid taps
                // can reach its methods.
                ServiceGridAdapter serviceAdapter = new ServiceGridAdapter(getActivity(), serviceList, new ServiceItemClickListener(this));
                mGridView.setAdapter(serviceAdapter);

                serviceContainer.addView(mGridView);

                ArrayList<BannerDetail> subBanners = new ArrayList<>();
                if (banners != null && banners.size() > 0) {
                    for (BannerDetail banner : banners) {
                        // Matches a banner group string against the numeric group id, ignoring
                        // case; for example bannerGroup "2" belongs to group 2. Banners with no
                        // group are skipped.
                        if (banner.getBannerGroup() != null && banner.getBannerGroup().equalsIgnoreCase("" + group.getServiceGroupId())) {
                            subBanners.add(banner);
                        }
                    }
                }

                // A pager is added only when the group has banners. Banner clicks go to openBanner
                // with the banner code and content URL.
                if (subBanners.size() > 0) {
                    SwipePagerView banner = new SwipePagerView(getContext());
                    banner.setBanners(subBanners, new BannerPagerAdapter.OnBannerClickListener() {
                        @Override
                        public void onBannerClicked(BannerDetail info) {
                            openBanner(info.getBannerCode(), info.getContentUrl());
                        }
                    });
                    serviceContainer.addView(banner);
                    bannerPagers.add(banner);
                }
            }
        } catch (Exception e) {
        }
        // featureCode is also the request code that openFeature and onActivityResult use: 9 is
        // cash-in, 1000 the bank wallet list and 1001 promotions. An unknown step leaves it at 0,
        // which starts nothing.
        int featureCode = 0;
        Intent intent = null;
        if (fromPromotions) {
            if (promotionStep.equalsIgnoreCase("NAPTIEN")) {
                featureCode = 9;
            } else if (promotionStep.equalsIgnoreCase("LIENKET")) {
                featureCode = 1000;
            } else if (promotionStep.equalsIgnoreCase("QUATANG")) {
                featureCode = 1001;
            }
            if (session.isLoggedIn()) {
                if (featureCode == 9) {
                    intent = createCashInIntent();
                } else if (featureCode == 1000) {
                    intent = createBankWalletIntent();
                } else if (featureCode == 1001) {
                    intent = createPromotionIntent();
                }
                // Returns right after starting the screen. The create...Intent helper has already
                // cleared the promotion state, so the next render takes another branch.
                if (intent != null) {
                    startActivity(intent);
                    return;
                }
            } else {
                // A logged-out user is asked to sign in. Accepting starts the welcome screen for a
                // result, with featureCode as the request code, so onActivityResult opens the
                // promoted feature after login.
                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getActivity());
                dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessage("Bạn vui lòng đăng nhập để tiếp tục tham gia Chương trình.");
                if (dialog.cancelButton != null) {
                    dialog.cancelButton.setText("Bỏ qua");
                }
                dialog.setCancelText(getActivity().getString(R.string.bus_exceed_choose_accept));
                SkipDialogAction ignoreaction = new SkipDialogAction();
                // The button held in cancelButton runs the no-op SkipDialogAction; the one held in
                // okButton runs the login action.
                dialog.cancelButton.setOnClickListener(new DialogConfirmListener(dialog, ignoreaction));
                final int requestCode = featureCode;
                ActionCallback loginaction = new ActionCallback() {
                    @Override
                    public void onAccept() {
                        Intent loginIntent = new Intent(getActivity(), WelcomeActivity.class);
                        loginIntent.putExtra("loginForView", true);
                        loginIntent.putExtra("sessionTimeOut", true);
                        startActivityForResult(loginIntent, requestCode);
                    }

                };
                dialog.okButton.setOnClickListener(new DialogCancelListener(dialog, loginaction));
                dialog.show();
            }

        } else if (fromReminds) {
            // Service ids 1 and 2 open bill payment. Id 32 is routed by provider code to
            // BillPaymentActivity or EVNActivity, or by a provinceId of WATER to WaterActivity.
            // The checks run in order, and any other reminder starts nothing.
            NotificationRemind remind = ApiConstants.notificationRemind;
            if (remind != null && remind.serviceId != null && (remind.serviceId.equalsIgnoreCase("1") || remind.serviceId.equalsIgnoreCase("2"))) {
                Intent is = new Intent(getContext(), BillPaymentActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("REMIND_OBJECT", remind);
                is.putExtras(b);
                startActivity(is);
            } else if (remind != null && remind.serviceId != null && remind.serviceId.equalsIgnoreCase("32")
                    && remind.serviceProviderId != null && remind.serviceProviderId.equalsIgnoreCase("MBP")) {
                Intent is = new Intent(getContext(), BillPaymentActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("REMIND_OBJECT", remind);
                is.putExtras(b);
                startActivity(is);
            } else if (remind != null && remind.serviceId != null && remind.serviceId.equalsIgnoreCase("32")
                    && remind.serviceProviderId != null && remind.serviceProviderId.toUpperCase().startsWith("EVN")) {
                Intent is = new Intent(getContext(), EVNActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("REMIND_OBJECT", remind);
                is.putExtras(b);
                startActivity(is);
            } else if (remind != null && remind.serviceId != null && remind.serviceId.equalsIgnoreCase("32")
                    && !TextUtils.isEmpty(remind.provinceId) && remind.provinceId.equalsIgnoreCase("WATER")) {
                Intent is = new Intent(getContext(), WaterActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("REMIND_OBJECT", remind);
                is.putExtras(b);
                startActivity(is);
            }
            // Cleared whether or not a screen opened, so each reminder is acted on at most once.
            // The activity's flag is reset as well so it matches.
            ApiConstants.notificationRemind = null;
            fromReminds = false;
            if (getActivity() != null){
                ((HomeActivity)getActivity()).fromReminds = false;
            }
        } else {
            // Plain open: with no pending notification object, the only work left is the optional
            // balance refresh.
            if (ApiConstants.notificationObject == null) {
                if (needRefresh) {
                    refreshBalance();
                }
                return;
            }
            // The notification's flags choose the identification list or the cash-in introduction,
            // checked in that order. The object is then cleared so it fires once.
            if (session.isLoggedIn()) {
                if (ApiConstants.notificationObject.isGoToIdentified) {
                    Intent is = new Intent(getActivity(), ListIdentificationActivity.class);
                    startActivity(is);
                } else if (ApiConstants.notificationObject.isGoToCashinIntroduce) {
                    Intent is = new Intent(getActivity(), CashInIntroduceFromNotificationActivity.class);
                    startActivity(is);
                }
                ApiConstants.notificationObject = null;
            } else {
                // When logged out, the accept action opens the welcome screen for result 1003 or
                // 1002 using the same flags. onActivityResult then calls openFeature, which opens
                // the target screen.
                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getActivity());
                dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng");
                if (dialog.cancelButton != null) {
                    dialog.cancelButton.setText("Bỏ qua");
                }
                dialog.setCancelText(getActivity().getString(R.string.bus_exceed_choose_accept));
                LoginDialogAction ignoreaction = new LoginDialogAction();
                dialog.cancelButton.setOnClickListener(new DialogConfirmListener(dialog, ignoreaction));
                ActionCallback signup = new ActionCallback() {
                    @Override
                    public void onAccept() {
                        Intent is = new Intent(getActivity(), WelcomeActivity.class);
                        is.putExtra("loginForView", true);
                        is.putExtra("sessionTimeOut", true);
                        if (ApiConstants.notificationObject == null) {
                            return;
                        }
                        if (ApiConstants.notificationObject.isGoToIdentified) {
                            startActivityForResult(is, 1003);
                        } else if (ApiConstants.notificationObject.isGoToCashinIntroduce) {
                            startActivityForResult(is, 1002);
                        }
                        // Cleared as soon as sign-in starts. From here on the request code alone
                        // carries the target through onActivityResult.
                        ApiConstants.notificationObject = null;
                    }
                };
                dialog.okButton.setOnClickListener(new DialogCancelListener(dialog, signup));
                dialog.show();
            }
        }
    }

    /**
     * Sorts by ascending priority, so lower numbers come first; for example priorities 5, 1, 3
     * sort to 1, 3, 5.
     */
    public class HomeItemPriorityComparator implements Comparator<HomeItem>{
        @Override
        public int compare(HomeItem homeItem1, HomeItem homeItem2) {
            if(homeItem1.getPriority() > homeItem2.getPriority()) {
                return 1;
            }
            if(homeItem1.getPriority() < homeItem2.getPriority()) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Resets shared ApiConstants checkout state each time the home screen comes back. It then
     * updates the badge, the banners, the balance and the fee caches.
     */
    @Override
    public void onResume() {
        super.onResume();
        ApiConstants.linkedBankCode = "";
        ApiConstants.stringList.clear();
        session = SessionManager.getInstance(getActivity());

        // isSignup in the arguments shows the identity-document prompt. Nothing here clears the
        // flag, so the prompt appears on every resume while it is set.
        if (getArguments() != null && getArguments().getBoolean("isSignup")) {
            TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            dialog.setMessage("Bạn vui lòng bổ sung thông tin giấy tờ tùy thân để sử dụng ví.");
            if (dialog.cancelButton != null) {
                dialog.cancelButton.setText("Bỏ qua");
            }
            dialog.setCancelText(getString(R.string.bus_exceed_choose_accept));
            SignupDialogAction ignoreaction = new SignupDialogAction();
            dialog.cancelButton.setOnClickListener(new DialogConfirmListener(dialog, ignoreaction));
            ActionCallback signup = new ActionCallback() {
                @Override
                public void onAccept() {
                    Intent is = new Intent(getActivity(), ActivitySignUpInputIdentifi.class);
                    startActivity(is);
                }
            };
            dialog.okButton.setOnClickListener(new DialogCancelListener(dialog, signup));
            dialog.show();
        }

        // A badge count of 0 hides the counter. A negative count matches neither branch and leaves
        // the badge unchanged.
        if (NotificationHelper.getInstance().badgeCount.get() == 0) {
            if (notificationContainer != null && notificationCount != null) {
                notificationContainer.setVisibility(View.GONE);
            }
        } else if (NotificationHelper.getInstance().badgeCount.get() > 0) {
            // The count is read again here, so the inner else covers it dropping to 0 between the
            // two reads. For example 1500 shows 999+ and 42 shows 42.
            AtomicInteger badgeCount = NotificationHelper.getInstance().badgeCount;
            if (notificationContainer != null && notificationCount != null) {
                int count = badgeCount.get();
                if (count > 0) {
                    if (count > 999) {
                        notificationCount.setText("999+");
                    } else {
                        notificationCount.setText(String.valueOf(count));
                    }
                    notificationContainer.setVisibility(View.VISIBLE);
                } else {
                    notificationCount.setText("");
                    notificationContainer.setVisibility(View.GONE);
                }
            }
        }
        ApiConstants.selectedGiftCard = null;
        // Restarts the auto swipe that onStop cancelled.
        for (SwipePagerView banner: bannerPagers) {
            banner.startAutoSwipe();
        }
        if (session.isLoggedIn()) {
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);
            if (session.getAvailableBalance2() != null && !session.getAvailableBalance2().equalsIgnoreCase("")) {
                balanceValue = session.getAvailableBalance2();
                balanceView.setText(amountFormat.format(Long.parseLong(balanceValue)) + "Đ");
            }
            // With a token, the fee and limit lists are downloaded only while their ApiConstants
            // caches are null or empty. Once filled, later resumes skip the download.
            if (session.getToken() != null && !session.getToken().equalsIgnoreCase("")) {
                if (ApiConstants.transactionFees == null || ApiConstants.transactionFees.size() <= 0) {
                    new TransactionFeeTask().execute();
                }
                if (ApiConstants.transactionFeesAlt == null || ApiConstants.transactionFeesAlt.size() <= 0) {
                    new TransactionLimitTask().execute();
                }
            }
        }
    }

    /**
     * Stops every banner's auto swipe by dropping all pending handler messages and clearing its
     * scheduled flag. onResume can then start it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        for (SwipePagerView banner: bannerPagers) {
            Handler handler = banner.autoSwipeHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                banner.autoSwipeScheduled = false;
            }
        }
    }

    /**
     * Starts the screen for a feature code, mostly using that code as the request code so
     * onActivityResult sees it again. Codes 1000 to 1003 and promotional cash-in start without a
     * result, 24 runs the redirect URL request, and unknown codes do nothing.
     */
    public final void openFeature(int featureCode) {
        Intent intent = null;
        if (featureCode == 9) {
            // After a promotion, cash-in goes through createCashInIntent, which also clears the
            // promotion state.
            if (fromPromotions) {
                intent = createCashInIntent();
                startActivity(intent);
            } else {
                intent = new Intent(getActivity(), CashInActivity.class);
                startActivityForResult(intent, 9);
            }
        } else if (featureCode == 10) {
            intent = new Intent(getActivity(), CashOutActivity.class);
            startActivityForResult(intent, 10);
        } else if (featureCode == 11) {
            intent = new Intent(getActivity(), WalletTransferActivityV2.class);
            startActivityForResult(intent, 11);
        } else if (featureCode == 17) {
            intent = new Intent(getActivity(), MydataActivity.class);
            startActivityForResult(intent, 17);
        } else if (featureCode == 1) {
            intent = new Intent(getActivity(), ProfileActivity.class);
            startActivityForResult(intent, 1);
        } else if (featureCode == 21) {
            intent = new Intent(getActivity(), PVIActivity.class);
            startActivityForResult(intent, 21);
        } else if (featureCode == 1000) {
            intent = createBankWalletIntent();
            startActivity(intent);
        } else if (featureCode == 1001) {
            intent = createPromotionIntent();
            startActivity(intent);
        } else if (featureCode == 16) {
            intent = new Intent(getActivity(), TransactionHistoryActivity.class);
            startActivityForResult(intent, 16);
        } else if (featureCode == 19) {
            intent = new Intent(getActivity(), AutoPayActivity.class);
            startActivityForResult(intent, 19);
        } else if (featureCode == 24) {
            requestVnTaxiUrl();
        } else if (featureCode == 1003) {
            // Opening the target consumes the pending notification, so it is cleared here as well
            // as in the login prompt.
            intent = new Intent(getActivity(), ListIdentificationActivity.class);
            startActivity(intent);
            ApiConstants.notificationObject = null;
        } else if (featureCode == 1002) {
            intent = new Intent(getActivity(), CashInIntroduceFromNotificationActivity.class);
            startActivity(intent);
            ApiConstants.notificationObject = null;
        }
    }

    /**
     * Resets the promotion state on this fragment and its activity before building the intent, so
     * the promotion path runs only once. The target screen gets FROM_PROMOTIONS set to true.
     */
    public final Intent createBankWalletIntent() {
        fromPromotions = false;
        promotionStep = "";
        ((HomeActivity)getActivity()).clearPromotionExtras();
        Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        return intent;
    }

    /**
     * Same reset as createBankWalletIntent, but the target is PromotionActivity.
     */
    public final Intent createPromotionIntent() {
        fromPromotions = false;
        promotionStep = "";
        ((HomeActivity)getActivity()).clearPromotionExtras();
        Intent intent = new Intent(getActivity(), PromotionActivity.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        return intent;
    }

    /**
     * Same reset as createBankWalletIntent, but the target is CashInActivity.
     */
    public final Intent createCashInIntent() {
        fromPromotions = false;
        promotionStep = "";
        ((HomeActivity)getActivity()).clearPromotionExtras();
        Intent intent = new Intent(getActivity(), CashInActivity.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        return intent;
    }

    /**
     * Builds the redirect URL request from fixed service and provider codes plus the session's
     * phone and email. The request then runs in the URL task defined below.
     */
    public final void requestVnTaxiUrl() {
        UrlRequest request = new UrlRequest();
        request.setServiceCode("52");
        request.setServiceProviderCode("VNTAXI");
        request.setPhoneNumber(session.getPhone());
        request.setEmail(session.getEmail());
        new VnTaxiUrlTask(request).execute();
    }

    /**
     * Shows a loading dialog and asks AppUtils.checkPhoneNumber about the user. On success the
     * balance is read back from the session and redisplayed, and a parse failure is only logged.
     * All three callbacks dismiss the dialog.
     */
    public void refreshBalance() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        AppUtils.checkPhoneNumber(userPhone, getActivity(), new WalletUserCallback () {

            @Override
            public void onSuccess(WalletUserResponse response) {
                try {
                    balanceValue = session.getAvailableBalance2();
                    balanceView.setText(amountFormat.format(Long.parseLong(balanceValue)) + "Đ");
                } catch (Exception ex) {
                    Log.d(TAG, "exception = " + ex.getMessage());
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onErrorCode(String errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onNoData() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * With an avatar URL, Glide loads it at 72 by 72 px with the default avatar as placeholder and
     * no animation. Without one, it decodes a JPEG named after the user id from a fixed absolute
     * folder, and falls back to the default drawable when decoding returns null.
     */
    public final void loadAvatar() {
        if (session.getAvatarUrl() != null && !session.getAvatarUrl().equals("")) {
            Glide.with(getActivity())
                    .load(session.getAvatarUrl())
                    .placeholder(R.drawable.uiv3_avatar)
                    .override(72, 72)
                    .dontAnimate()
                    .into(avatarView);
        } else {
            String avatarName = session.getUserId();
            String filePath = "/"
                    + "FENBENO/Avatar"
                    + "/"
                    + avatarName
                    + ".jpg";

            Bitmap bm = BitmapFactory.decodeFile(filePath);
            if (bm != null) {
                avatarView.setImageBitmap(bm);
            } else {
                avatarView.setImageDrawable(getResources()
                        .getDrawable(R.drawable.uiv3_avatar));
            }
        }
    }

    /**
     * Fetches a partner redirect URL in the background and answers with a consent dialog or an
     * error message. The result dialog is built in the constructor, so the task is created on the
     * main thread while the fragment has an activity, as AsyncTask requires.
     */
    public class VnTaxiUrlTask extends AsyncTask<String, Void, String> {
        public final HomeFragment2 fragment = HomeFragment2.this;
        public MessageDialog resultDialog;
        public UrlRequest request;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public VnTaxiUrlTask(UrlRequest request) {
            MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            if (dialog.titleView != null) {
                dialog.titleView.setText("Thông Báo");
            }
            UrlDialogAction action = new UrlDialogAction();
            dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, action));
            this.resultDialog = dialog;
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            // The raw JSON string returned here goes to onPostExecute on the main thread.
            return VNTaxiServiceCommon.getUriRedirect(request);
        }

        @Override
        public void onPostExecute(final String result) {
            loadingDialog.dismiss();
            // A null or empty body shows the busy message. equalsIgnoreCase returns false for
            // null, so evaluating both sides of the single | does not throw.
            if (result == null | "".equalsIgnoreCase(result)) {
                resultDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                resultDialog.show();
                return;
            }
            try {
                UrlResponse response = null;
                response = new Gson().fromJson(result, UrlResponse.class);
                if (response == null) {
                    resultDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                    resultDialog.show();
                    return;
                }
                // A response without an error code ends quietly, with no dialog.
                if (response.getErrorCode() == null) {
                    return;
                }
                String message = null;
                // Code 00 parses the data field as a second JSON string and shows the consent
                // dialog. Continue runs AliRedirectAction with that data, and cancel runs a no-op.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    UrlResponseData data = null;
                    data = new Gson().fromJson(response.getData(), UrlResponseData.class);
                    TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getActivity());
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Bạn đang được chuyển sang hệ thống đối tác của Acme Wallet. Bằng việc chọn \"Tiếp tục\", bạn đồng ý Acme Wallet và các đối tác có thể sử dụng thông tin của bạn để cung cấp dịch vụ tốt hơn.");
                    if (dialog.cancelButton != null) {
                        dialog.cancelButton.setText("Hủy");
                    }
                    if (dialog.okButton != null) {
                        dialog.okButton.setText("Tiếp tục");
                        dialog.okButton.setVisibility(View.VISIBLE);
                    }
                    NoOpAcceptF ignoreaction = new NoOpAcceptF();
                    dialog.cancelButton.setOnClickListener(new DialogConfirmListener(dialog, ignoreaction));
                    AliRedirectAction action = new AliRedirectAction(this, data);
                    dialog.okButton.setOnClickListener(new DialogCancelListener(dialog, action));
                    dialog.show();
                    return;
                } else if (response.getErrorCode().equals("-99")) {
                    message = response.getErrorDescription();
                } else if (ApiConstants.serviceMessages.get(response.getErrorCode()) == null) {
                    message = "Có lỗi xảy ra, vui lòng thử lại.";
                } else {
                    message = ApiConstants.serviceMessages.get(response.getErrorCode());
                }
                resultDialog.setMessage(message);
                resultDialog.show();
            } catch (Exception ex) {
                // Exceptions are only logged, so a malformed body ends with no dialog at all.
                Log.d(TAG, " exception = " + ex.getMessage());
            }
        }
    }

    /**
     * Request codes match the feature codes from openFeature and the login prompts, so a single
     * code names both the screen that returned and the feature to reopen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 1 returning OK reloads the avatar and reopens the profile screen, but only
                // while the session is logged in.
                case 1:
                    if (session.isLoggedIn()) {
                        loadAvatar();
                        openFeature(requestCode);
                    }
                    break;
                // Success marks the session logged in and refreshes the header. Codes in the list
                // below reopen their feature, even when the returning screen was that feature
                // itself. Others, such as 2 from the session-timeout login, finish the host
                // activity.
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                case 24:
                case 25:
                case 1000:
                case 1001:
                case 1002:
                case 1003:
                    session.setLoggedIn(true);
                    loggedInLayout.setVisibility(View.VISIBLE);
                    loggedOutLayout.setVisibility(View.GONE);
                    if (session.getAvailableBalance2() != null && !session.getAvailableBalance2().equalsIgnoreCase("")) {
                        balanceValue = session.getAvailableBalance2();
                        balanceView.setText(amountFormat.format(Long.parseLong(balanceValue)) + "Đ");
                    }
                    if ((16 == requestCode || 19 == requestCode ||
                            9 == requestCode || 10 == requestCode ||
                            11 == requestCode || 17 == requestCode ||
                            21 == requestCode || 1000 == requestCode ||
                            1001 == requestCode || 24 == requestCode ||
                            1002 == requestCode || requestCode == 1003) && session.isLoggedIn()) {
                        openFeature(requestCode);
                    } else {
                        getActivity().finish();
                    }
                    break;
            }
        } else {
            // Any other result resyncs the header with the session. Code 2 and codes 1000 to 1003
            // fall to default here and change nothing.
            switch (requestCode) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                case 24:
                case 25:
                    if (session.isLoggedIn()) {
                        loggedInLayout.setVisibility(View.VISIBLE);
                        loggedOutLayout.setVisibility(View.GONE);
                        balanceView.setText(amountFormat.format(Long.parseLong(session.getAvailableBalance2())) + "Đ");
                        loadAvatar();
                    } else {
                        loggedInLayout.setVisibility(View.GONE);
                        loggedOutLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * With no content URL, the banner code picks a native screen: TOPUP, VNTRIP or DALLENOR.
     * Otherwise the URL opens in the promotion web view, with the code passed as ACTION.
     */
    private void openBanner(String code, String contentUrl) {
        Intent intent = null;
        if (getActivity() != null) {
            Objects.requireNonNull((HomeActivity) getActivity());
            try {
                Bundle bundle = new Bundle();
                bundle.putString("bannerCode", code == null ? "" : code);
                bundle.putString("contentUrl", contentUrl == null ? "" : contentUrl);
                // nothing records this banner event, so the attempt always ends in the catch
                throw new NullPointerException();
            } catch (Exception e) {
            }
        }
        // TextUtils.isEmpty treats null and empty the same way. A URL made only of spaces takes
        // the else branch and then, after trim, starts nothing.
        if (TextUtils.isEmpty(contentUrl)) {
            if (!TextUtils.isEmpty(code)) {
                if (code.equalsIgnoreCase("TOPUP")) {
                    intent = new Intent(getContext(), UIV3TopupActivity.class);
                } else if (code.equalsIgnoreCase("VNTRIP")) {
                    intent = new Intent(getContext(), VnTripActivity.class);
                } else if (code.toUpperCase().equalsIgnoreCase("DALLENOR")){
                    try {
                        // Looks up the DALLENOR service in the cached config and passes its
                        // configured url to the DALLENOR screen.
                        ConfigServiceResponse response = new ConfigServiceResponse();
                        // Parses the stored JSON again rather than reading serviceGroups, so it
                        // sees every cached group.
                        response = new Gson().fromJson(configStore.getConfigService(), ConfigServiceResponse.class);
                        if (response != null && response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
                            for (ServiceGroup g: response.getListServiceGroup()) {
                                if (g != null && g.getListService() != null && g.getListService().size() > 0) {
                                    for (ServiceConfig ser: g.getListService()) {
                                        // A service with a null code throws here, the outer catch
                                        // ends the search, and no intent is set.
                                        if (ser.getServiceCode().equalsIgnoreCase("DALLENOR")) {
                                            DallenorInstance instance = new DallenorInstance();
                                            try {
                                                if (ser.getConfig() == null) {
                                                    // This break leaves only the inner loop. Later
                                                    // groups are still scanned, and a later DALLENOR entry
                                                    // can still set the intent.
                                                    break;
                                                }
                                                // The service config is itself a JSON string, and
                                                // its url field reaches the screen as the URL extra.
                                                // A parse failure is caught, and no intent is
                                                // created from that entry.
                                                instance = new Gson().fromJson(ser.getConfig(), DallenorInstance.class);
                                                intent = new Intent(getActivity(), DallenorActivity.class);
                                                intent.putExtra("URL", instance.url);
                                            } catch (Exception e) {

                                            }
                                            // Stops at the first matching service in this group,
                                            // even when parsing it failed. Later groups are still
                                            // scanned, so a later match replaces the intent.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            try {
                if (!TextUtils.isEmpty(contentUrl.trim())) {
                    intent = new Intent(getContext(), PromotionActivityWebview.class);
                    Bundle b = new Bundle();
                    b.putString("URL", contentUrl);
                    // ACTION carries the banner code unchanged, null included.
                    b.putString("ACTION", code);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Downloads transaction fees into ApiConstants.transactionFees. The cache is replaced only
     * when the response has data, so after a failed call the list stays empty and the next resume
     * tries again.
     */
    public class TransactionFeeTask extends AsyncTask<String, Void, ListTransactionFee> {
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        @Override
        public void onPreExecute() {
            loadingDialog.dialog.setCancelable(true);
        }

        @Override
        public ListTransactionFee doInBackground(String... strings) {
            WalletApiClient apiClient = new WalletApiClient();
            return apiClient.getTransactionFee();
        }

        @Override
        public void onPostExecute(ListTransactionFee result) {
            if (result != null && result.getData() != null && result.getData().size() > 0) {
                ApiConstants.transactionFees = new ArrayList<>();
                try {
                    for (int i = 0; i < result.getData().size(); ++i) {
                        TransactionFee originalData = result.getData().get(i);
                        ApiConstants.transactionFees.add(originalData);
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Downloads transaction limits into ApiConstants.transactionFeesAlt. The cache is replaced
     * only when the response has a non-empty limit list, so an empty reply leaves the cache as it
     * was.
     */
    public class TransactionLimitTask extends AsyncTask<String, Void, TransactionFeeLimitResponse> {
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        @Override
        public void onPreExecute() {
            loadingDialog.dialog.setCancelable(true);
        }

        @Override
        public TransactionFeeLimitResponse doInBackground(String... strings) {
            WalletApiClient apiClient = new WalletApiClient();
            return apiClient.getTransactionFeeLimit();
        }

        @Override
        public void onPostExecute(TransactionFeeLimitResponse result) {
            if (result != null && result.getData() != null && result.getData().getListTransactionLimit() != null
                    && result.getData().getListTransactionLimit().size() > 0) {
                ApiConstants.transactionFeesAlt = new ArrayList<>();
                try {
                    for (int i = 0; i < result.getData().getListTransactionLimit().size(); ++i) {
                        TransactionFee originalData = result.getData().getListTransactionLimit().get(i);
                        ApiConstants.transactionFeesAlt.add(originalData);
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The config download in progress, or null. It is set just before execute and cleared when the
     * task finishes or is cancelled.
     */
    public ConfigFetchTask configTask = null;

    /**
     * Posts a secure code to the config endpoint and parses the reply. On success it caches the
     * raw JSON and renders the services again.
     */
    public class ConfigFetchTask extends AsyncTask<String, Void, ConfigServiceResponseRaw> {
        public LoadingDialog loadingDialog;
        /**
         * Builds the loading dialog from the activity, or from the context when there is no
         * activity. A construction failure leaves it null, and every later use checks for null.
         */
        public ConfigFetchTask() {
            try {
                if (getActivity() != null) {
                    loadingDialog = new LoadingDialog(getActivity());
                } else {
                    loadingDialog = new LoadingDialog(getContext());
                }
            } catch (Exception ignored) {
            }
        }
        @Override
        public void onPreExecute() {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        @Override
        public ConfigServiceResponseRaw doInBackground(String... params) {
            String result = "";
            String timeStampStr = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
            timeStampStr = timeStampStr.replaceAll("-", "");
            timeStampStr = timeStampStr.replaceAll(" ", "");
            timeStampStr = timeStampStr.replaceAll(":", "");
            timeStampStr = timeStampStr.trim();
            // secureCode is the SHA-256 hex of the key that HidingUtil decrypts. It is the only
            // field in the JSON body.
            String key = new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment());

            String secureCode = DeviceUtils.sha256Hex(key);
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/config/getConfig");

                Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/config/getConfig");

                JSONObject parent = new JSONObject();

                parent.put("secureCode", secureCode);

                String json = parent.toString();

                StringEntity se = new StringEntity(json);
                httpPost.setEntity(se);

                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");

                httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

                // The session token, when present, is sent as X-Auth-Token alongside the other
                // headers.
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")) {
                    httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
                }

                HttpResponse httpResponse = httpClient.execute(httpPost);

                InputStream inputStream = null;

                // When the request throws, result stays empty. Gson yields null for an empty
                // string and fails on any non-JSON text, so onPostExecute sees a null response in
                // both cases.
                inputStream = httpResponse.getEntity().getContent();

                if(inputStream != null) {
                    result = AppUtils.readStreamAsString(inputStream);
                } else {
                    result = "Did not work!";
                }
            } catch (Exception e) {
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            }
            Log.e("------Result", result);
            ConfigServiceResponse response = null;
            try {
                response = new Gson().fromJson(result, ConfigServiceResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            // Keeps the raw text together with the parsed object, so onPostExecute can cache
            // exactly what the server sent.
            ConfigServiceResponseRaw item = new ConfigServiceResponseRaw();
            item.result = result;
            item.response = response;
            return item;
        }

        @Override
        public void onCancelled() {
            configTask = null;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onPostExecute(ConfigServiceResponseRaw raw) {
            configTask = null;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ConfigServiceResponse result = raw.response;
            // Only errorCode 00 with at least one service group replaces the cache. Any other
            // reply keeps the old config and leaves the screen unchanged.
            if (result != null && result.getErrorCode() != null
                    && result.getErrorCode().equalsIgnoreCase("00")
                    && result.getListServiceGroup() != null && result.getListServiceGroup().size() > 0) {
                try {
                    // The raw reply is committed before it is read back through getConfigService
                    // below.
                    configStore.editor.putString("configService", raw.result);
                    configStore.editor.commit();
                } catch (Exception ignored) {
                }
                try {
                    ConfigServiceResponse response = new ConfigServiceResponse();
                    response = new Gson().fromJson(configStore.getConfigService(), ConfigServiceResponse.class);
                    Gson jp = new Gson();
                    Type typeClass = new ConfigServiceResponseType().getType();
                    configJson = jp.toJson(response, typeClass);
                    serviceGroups = response.getListServiceGroup();
                    banners = response.getListBanner();
                } catch (Exception ignored) {
                }
                // Rendering again also reruns the pending promotion, reminder or notification
                // routing inside renderServices.
                if (serviceGroups != null && serviceGroups.size() > 0) {
                    renderServices();
                }
            }
        }
    }

    /**
     * Fetches the published config version. A newer version is saved and forces a config download,
     * and a config that is not cached also starts one.
     */
    public class AppVersionCheckTask extends AsyncTask<String, Void, Result> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Result doInBackground(String... params) {
            String response = AppUtils.fetchSdkConfigVersion();
            Result result = null;

            try {
                result = new Gson().fromJson(response, Result.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return result;
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(Result result) {
            boolean forceRefresh = false;
            if (result != null && result.getErrorCode() != null
                    && result.getErrorCode().equalsIgnoreCase("00")
                    && configStore.getVersionConfig() < result.getConfigVersion()) {
                forceRefresh = true;
                configStore.editor.putInt("versionConfig", result.getConfigVersion());
                configStore.editor.commit();
            }
            // A null Result, from a failed call or parse, still leads to a download when no config
            // is cached.
            if (forceRefresh || configStore.getConfigService() == null) {
                configTask = new ConfigFetchTask();
                configTask.execute();
            }
        }
    }

    public BillHistoryTask billTask = null;
    /**
     * Loads saved customer records for one bill type from the local database and drops invalid
     * ones. It opens the history list when any records remain, otherwise bill payment, both with
     * request code 6.
     */
    public class BillHistoryTask extends AsyncTask<String, Void, List<BankRecord>> {
        public String billType;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public BillHistoryTask(String billType) {
            this.billType = billType;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public List<BankRecord> doInBackground(String... strings) {
            CustomerDbHelper dbHelper = new CustomerDbHelper(getActivity());
            List<BankRecord> list = new ArrayList<>();
            String serviceName = "VNPT";
            // A bill type longer than one character, such as "12", goes to the multi-type query. A
            // single character such as "2" goes to the single-type query.
            if (billType.length() > 1) {
                list = dbHelper.findCustomersByServiceAndTypes(serviceName, billType);
            } else {
                list = dbHelper.findCustomersByServiceAndType(serviceName, billType);
            }
            List<BankRecord> resultList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (BankRecord item : list) {
                    boolean isValid = true;
                    // records of type "2" need a 10-digit account number
                    if (item.serviceType.equalsIgnoreCase("2")) {
                        // For example "0123456789" passes, while "12345" and "01234abcde" are
                        // dropped. Records of any other type are always kept.
                        isValid = item.customerId == null || item.customerId.length() != 10 || !TextUtils.isDigitsOnly(item.customerId) ? false : true;
                    }
                    if (isValid) {
                        resultList.add(item);
                    }
                }
            }
            return resultList;
        }

        @Override
        public void onCancelled() {
            billTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(List<BankRecord> result) {
            billTask = null;
            loadingDialog.dismiss();
            Intent intent = null;
            if (result != null) {
                if (result.size() > 0) {
                    intent = new Intent(getActivity(), BillPaymentHistoryListActivity.class);
                    Bundle b = new Bundle();
                    // The list goes into a bundle under listBill, nested in the BUNDLE extra. The
                    // cast works because resultList is an ArrayList, which is Serializable.
                    b.putSerializable("listBill", (Serializable) result);
                    intent.putExtra("BUNDLE", b);
                    startActivityForResult(intent, 6);
                } else {
                    intent = new Intent(getActivity(), BillPaymentActivity.class);
                    startActivityForResult(intent, 6);
                }
            } else {
                intent = new Intent(getActivity(), BillPaymentActivity.class);
                startActivityForResult(intent, 6);
            }
        }
    }
}
