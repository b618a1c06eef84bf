/*
 * Builds a bill-payment screen with three parts: a grid of services read from cached configuration
 * JSON, a list of saved bill reminders, and a list of automatic-payment receivers. The two lists
 * are fetched from the server each time the screen resumes while the session is logged in.
 * onCreate fills homeItems and allHomeItems from shared preferences and wires the grid and three
 * buttons that lead to an external wallet app. onResume starts RemindFetchTask and
 * ReceiverFetchTask, whose main-thread callbacks write remindItems, overflowRemindItems and
 * receivers and switch which sections are visible. Each list shows a short head (three reminders,
 * two receivers) with the rest in a second, expandable RecyclerView. showSpotlightGuide reads
 * those same fields after a delay to pick which sections to highlight.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.takusemba.spotlight.OnSpotlightStartedListener;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.SimpleTarget;
import com.takusemba.spotlight.Spotlight;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnpdata.UIV3BuyVnpDataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.ShadowLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.bill.history.ActivityErrorCallback;
import app.bill.history.ActivityFinishClickListener;
import app.bill.history.BillPaymentActivityHolder;
import app.bill.history.BillPaymentRemindDeleteHolder;
import app.bill.history.BillPaymentEmailRemindHolder;
import app.bill.history.BillPaymentRetryClickListener;
import app.bill.history.DeleteRemindClickListener;
import app.bill.history.EmptyInquiryClickListener;
import app.bill.history.NoOpClickListener4;
import app.bill.history.RemindItemOpenListener;
import app.bill.history.RemindItemPaymentListener;
import app.bill.history.BillPaymentRemindActionListener;
import app.bill.history.RemindItemSelectedHandler;
import app.bill.history.RemindSettingDialog;
import app.bill.history.ToggleMyBillsClickListener;
import app.bill.history.ToggleAutoPayBillsClickListener;
import app.bill.reminder.AutopayAdapter;
import app.bill.reminder.RemindAdapter;
import app.promotion.list.BottomSpacingDecoration;
import app.promotion.list.HomeItemAdapter;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util2.AppUtils;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

/**
 * Screen state is kept in public fields so that the listener classes and static helpers, which
 * receive the activity, can read and replace it. Writes happen in lifecycle methods, click
 * handlers or AsyncTask main-thread callbacks.
 */
public class UIV3BillPaymentActivityV2 extends BaseActivity {
    
    /**
     * Scrolled by showSpotlightGuide so the bill header is on screen before the guide starts.
     */
    public NestedScrollView nestedScrollView;
    /**
     * serviceRecycler holds the service grid. Each bill section has a head recycler
     * (myBillRecycler, autopayBillRecycler) and an overflow recycler (allMyBillRecycler,
     * allAutopayBillRecycler) for the items past the head.
     */
    public RecyclerView serviceRecycler,myBillRecycler,allMyBillRecycler,autopayBillRecycler,allAutopayBillRecycler;
    /**
     * Holds the first three reminders, or the whole list when it has three or fewer. After
     * updateRemindList it may be the very list that was passed in rather than a copy.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    /**
     * Holds reminders from the fourth onward. It is cleared and refilled on each update with more
     * than three items, and left as it was otherwise.
     */
    public List<RemindItem> overflowRemindItems = new ArrayList<>();
    /**
     * Replaced by a new adapter on every reminder update. It is also notified once before
     * replacement so the old adapter sees the cleared list.
     */
    public RemindAdapter remindAdapter;
    
    /**
     * Services shown as grid tiles: every configured service whose code is in the accepted set,
     * except BILLPAYMENT_V2.
     */
    public List<HomeItem> homeItems = new ArrayList<>();
    
    /**
     * The same services as homeItems plus any BILLPAYMENT_V2 entries. It is passed to every
     * RemindAdapter and AutopayAdapter.
     */
    public List<HomeItem> allHomeItems = new ArrayList<>();
    
    /**
     * Always enabled. Its click opens the same wallet-redirect dialog as the reminder header and
     * export buttons.
     */
    public UIV3Button continueButton;
    
    /**
     * Container of the reminder section. It is hidden when logged out or when a fetch yields no
     * matching reminders, and it is the my-bills spotlight target.
     */
    public RelativeLayout myBillLayout;
    public boolean isOpening = false;
    public boolean isReady = false;
    public static final int initialIndex = 0;
    /**
     * shadowServices wraps the service grid. shadowAutopay is the auto-pay setup card, shown
     * whenever there is no receiver list to show.
     */
    public ShadowLayout shadowServices,shadowAutopay;
    
    public UIV3NavigationBar navigationBar;
    /**
     * Created lazily in onResume and shared with RemindFetchTask; ReceiverFetchTask uses its own
     * dialog instead.
     */
    public LoadingDialog loadingDialog8;
    public SessionManager sessionManager;
    /**
     * Filled in onCreate from the session: userPhone from getEmail and accessToken from getPhone.
     * Both go into the reminder request, and accessToken is also the argument given to
     * ReceiverFetchTask.
     */
    public String userPhone = "", accessToken = "";
    /**
     * Arrow icons are reset to the down drawable on each list refresh, so a refreshed section
     * starts collapsed.
     */
    public ImageView ivExpandBill,ivExpandAutopay;
    /**
     * Expand rows for the two sections. Each is visible only when its list has more items than its
     * head shows: more than three reminders, or more than two receivers.
     */
    public LinearLayout llExpandBill,llExpandAutopay;
    
    public LinearLayout exportBillLayout;
    
    /**
     * Card holding the auto-pay lists. It is always shown or hidden opposite to shadowAutopay.
     */
    public ShadowLayout shadowListAutopay;
    /**
     * Filtered auto-pay receivers from the last successful fetch that returned data. It is null
     * before that, may be empty, and keeps its value when a later fetch fails or returns no data.
     */
    public List<ReceiverData> receivers;
    
    /**
     * The same view as the local reminderLayout in onCreate. It is kept as a field so the
     * spotlight guide can point at it.
     */
    public LinearLayout nhacNoCuocLayout;
    /**
     * Wallet id from the session, sent in GetRemindRequest as a decimal string.
     */
    public long accountId;
    /**
     * Builds the screen once. It reads session values, wires the navigation bar and the three
     * wallet-redirect buttons, fills the service lists from cached config and sets up the grid.
     * The bill sections are filled later, from onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSystemUiVisibility replaces all existing UI flags with this single one, which
        // requests dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.uiv3_bill_payment_activity_v2);
        sessionManager = SessionManager.getInstance(this);
        sessionManager.getUsername();
        sessionManager.getUserId();
        userPhone = sessionManager.getEmail();
        accessToken = sessionManager.getPhone();
        accountId = sessionManager.getWalletId();
        sessionManager.getAvailableBalance2();
        remindItems = new ArrayList<>();
        overflowRemindItems = new ArrayList<>();
        
        navigationBar = findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        navigationBar.setTittle("Dịch Vụ Viễn Thông");
        // The info button sets open_guild to false before calling showSpotlightGuide, because that
        // method returns early while the flag is true; this lets the guide be replayed on demand.
        navigationBar.setRightButton(R.drawable.ic_info_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionManager.prefs.preferences.edit().putBoolean("open_guild", false).apply();
                showSpotlightGuide();
            }
        });
        navigationBar.showRightButton();
        
        nestedScrollView = findViewById(R.id.nestedScrollView);
        serviceRecycler = findViewById(R.id.recycle);
        myBillRecycler = findViewById(R.id.recycleMyBill);
        allMyBillRecycler = findViewById(R.id.recycleAllMyBill);
        
        autopayBillRecycler = findViewById(R.id.recycleAutopayBill);
        allAutopayBillRecycler = findViewById(R.id.recycleAllAutopayBill);
        
        llExpandAutopay = findViewById(R.id.llExpandAutopay);
        ivExpandBill = findViewById(R.id.ivExpandBill);
        ivExpandAutopay = findViewById(R.id.ivExpandAutopay);
        llExpandBill = findViewById(R.id.llExpand);
        myBillLayout = findViewById(R.id.llMyBill);
        LinearLayout reminderLayout = findViewById(R.id.llNhacNoCuoc);
        exportBillLayout = findViewById(R.id.exportBill);
        shadowServices = findViewById(R.id.sd2);
        shadowAutopay = findViewById(R.id.sdAutopay);
        shadowListAutopay = findViewById(R.id.sdListAutopay);
        LinearLayout autopayBillLayout = findViewById(R.id.tvAutopayBill);
        nhacNoCuocLayout = findViewById(R.id.llNhacNoCuoc);
        // The reminder header, the export button and the continue button each build the same
        // two-button dialog. Only the positive button leads out of this screen.
        nhacNoCuocLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog dialog = new TwoButtonDialog(UIV3BillPaymentActivityV2.this);
                dialog.setTitleText("Thông Báo");
                TextView message = dialog.messageView;
                if (message != null) {
                    message.setText("Vui lòng truy cập ứng dụng ExampleWallet để thực hiện tính năng này!");
                }
                dialog.negativeButton.setText(LocalizedText.of("Hủy Bỏ"));
                dialog.applyNegativeButtonStyle();
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                // The inner action of the cancel button is empty, so pressing it does only what
                // TwoButtonDialog.PositiveClickListener itself does with the dialog.
                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    
                    }
                }));
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the external app is installed, its launch intent is started in a new
                        // task. Otherwise the store page is opened with a market: URI. If no
                        // activity handles that URI, the code falls back to the web store URL,
                        // which is started after the if/else.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("fenbeno.brivinia.vnpt.com.fenbeno");
                        if (launchIntent != null) {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            try {
                                launchIntent = new Intent(Intent.ACTION_VIEW);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.setData(Uri
                                    .parse("market://details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                                startActivity(launchIntent);
                                // Returning here stops the shared startActivity below from firing
                                // a second time after the market intent succeeded.
                                return;
                            } catch (ActivityNotFoundException anfe) {
                                launchIntent = new Intent(Intent.ACTION_VIEW);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.setData(Uri.parse(
                                    "http://play.google.com/store/apps/details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                            }
                        }
                        startActivity(launchIntent);
                    }
                }));
                dialog.showDialog();
            }
        });
        
        // Same flow as the reminder header dialog above: same message, the same empty cancel
        // action, and the same installed-app, market URI, web URL order.
        exportBillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog dialog = new TwoButtonDialog(UIV3BillPaymentActivityV2.this);
                dialog.setTitleText("Thông Báo");
                TextView message = dialog.messageView;
                if (message != null) {
                    message.setText("Vui lòng truy cập ứng dụng ExampleWallet để thực hiện tính năng này!");
                }
                dialog.negativeButton.setText(LocalizedText.of("Hủy Bỏ"));
                dialog.applyNegativeButtonStyle();
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    
                    }
                }));
                // Tries the launch intent first, then the market: URI, and only on
                // ActivityNotFoundException the web URL.
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("fenbeno.brivinia.vnpt.com.fenbeno");
                        if (launchIntent != null) {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            try {
                                launchIntent = new Intent(Intent.ACTION_VIEW);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.setData(Uri
                                    .parse("market://details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                                startActivity(launchIntent);
                                return;
                            } catch (ActivityNotFoundException anfe) {
                                launchIntent = new Intent(Intent.ACTION_VIEW);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.setData(Uri.parse(
                                    "http://play.google.com/store/apps/details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                            }
                        }
                        startActivity(launchIntent);
                    }
                }));
                dialog.showDialog();
            }
        });
        
        // The service config is cached as JSON under configService in this preference file. When
        // the key is absent or empty, both service lists stay empty.
        SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        
        SharedPreferences.Editor edit = prefs.edit();
        
        if (prefs.getString("configService", null) != null &&
            !prefs.getString("configService", null).equalsIgnoreCase("")) {
            // Any parsing or null failure inside this block is swallowed. Both lists then keep
            // whatever was added before the failure, so a bad entry midway leaves a partial grid.
            try {
                ConfigServiceResponse configServiceResp = new ConfigServiceResponse();
                Gson myparser = new Gson();
                configServiceResp = myparser.fromJson(
                    prefs.getString("configService", null), ConfigServiceResponse.class);
                // Services are nested inside groups and are flattened here in group order, then in
                // list order within each group; that order becomes the tile order.
                List<ServiceGroup> data = configServiceResp.getListServiceGroup();
                if (data != null && !data.isEmpty()) {
                    // Handle services (Dịch vụ lấy từ trang config)
                    for (ServiceGroup group : data) {
                        List<ServiceConfig> serviceConfigs = group.getListService();
                        for (ServiceConfig config : serviceConfigs) {
                            // Only these seven codes are accepted, compared case-insensitively.
                            // For example, a service with code VNP_DATA goes into both lists.
                            // BILLPAYMENT_V2 goes only into allHomeItems, so it never becomes a
                            // grid tile, but the adapters can still look it up.
                            if (config.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE") ||
                                config.getServiceCode().equalsIgnoreCase("STATIC_PHONE") ||
                                config.getServiceCode().equalsIgnoreCase("VNP_DATA") ||
                                config.getServiceCode().equalsIgnoreCase("INTERNET_VNPT") ||
                                config.getServiceCode().equalsIgnoreCase("VNTT") ||
                                config.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")||
                                config.getServiceCode().equalsIgnoreCase("BILLING_PAYMENT")) {
                                String iconUrl = config.getImgUrl();
                                // Each tile carries its icon URL, display name and service code;
                                // the click handler below routes on the code alone.
                                HomeItem service = new HomeItem(iconUrl, config.getServiceName(),
                                    config.getServiceCode());
                                if(!config.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")){
                                    homeItems.add(service);
                                }
                                allHomeItems.add(service);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        // Four columns, so seven accepted services lay out as two rows of four and three.
        GridLayoutManager layoutManager;
        layoutManager = new GridLayoutManager(this, 4);
        serviceRecycler.setLayoutManager(layoutManager);
        // Adds the same 5dp dimension resource twice as spacing under each grid tile.
        BottomSpacingDecoration itemDecoration =
            new BottomSpacingDecoration(this, R.dimen.dimen_5dp, R.dimen.dimen_5dp);
        serviceRecycler.addItemDecoration(itemDecoration);
        
        HomeItemAdapter adapter =
            new HomeItemAdapter(this, homeItems, new HomeItemAdapter.OnHomeItemClickListener() {
                @Override
                public void onHomeItemClick(HomeItem item) {
                    if (item.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")) {
                        Intent intent =
                            new Intent(UIV3BillPaymentActivityV2.this, UIV3ActivityPostpaid.class);
                        startActivity(intent);
                    } else if (item.getServiceCode().equalsIgnoreCase("STATIC_PHONE")) {
                        Intent intent =
                            new Intent(UIV3BillPaymentActivityV2.this, UIV3ActivityStatic.class);
                        startActivity(intent);
                    } else if (item.getServiceCode().equalsIgnoreCase("VNP_DATA")) {
                        Intent intent =
                            new Intent(UIV3BillPaymentActivityV2.this, UIV3BuyVnpDataActivity.class);
                        startActivity(intent);
                    }else if (item.getServiceCode().equalsIgnoreCase("BILLING_PAYMENT")) {
                        Intent intent =
                            new Intent(UIV3BillPaymentActivityV2.this, UIV3ActivityBillOrder.class);
                        startActivity(intent);
                    }
                    else if (item.getServiceCode().equalsIgnoreCase("INTERNET_VNPT")) {
                        Intent intent =
                            new Intent(UIV3BillPaymentActivityV2.this, UIV3ActivityInternetVNPT.class);
                        startActivity(intent);
                    } else if (item.getServiceCode().equalsIgnoreCase("VNTT")) {
                        // Only VNTT forwards the tapped item itself, as a Serializable extra under
                        // the key DATA. The other screens open without extras.
                        Intent intent =
                            new Intent(UIV3BillPaymentActivityV2.this, UIV3VnttActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DATA", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        
        serviceRecycler.setAdapter(adapter);
        // Show the services section when the service list exists
        if (homeItems != null) {
            shadowServices.setVisibility(View.VISIBLE);
        } else {
            shadowServices.setVisibility(View.GONE);
        }
        // Handle continue button
        continueButton = findViewById(R.id.button_continue);
        continueButton.setEnabledState(true, true);
        // Opens the same wallet-redirect dialog as the other two buttons.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog dialog = new TwoButtonDialog(UIV3BillPaymentActivityV2.this);
                dialog.setTitleText("Thông Báo");
                TextView message = dialog.messageView;
                if (message != null) {
                    message.setText("Vui lòng truy cập ứng dụng ExampleWallet để thực hiện tính năng này!");
                }
                dialog.negativeButton.setText(LocalizedText.of("Hủy Bỏ"));
                dialog.applyNegativeButtonStyle();
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    
                    }
                }));
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("fenbeno.brivinia.vnpt.com.fenbeno");
                        if (launchIntent != null) {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            try {
                                launchIntent = new Intent(Intent.ACTION_VIEW);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.setData(Uri
                                    .parse("market://details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                                startActivity(launchIntent);
                                return;
                            } catch (ActivityNotFoundException anfe) {
                                launchIntent = new Intent(Intent.ACTION_VIEW);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.setData(Uri.parse(
                                    "http://play.google.com/store/apps/details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                            }
                        }
                        startActivity(launchIntent);
                    }
                }));
                dialog.showDialog();
            }
        });
        
    }
    
    /**
     * The superclass handles the position first. Then 101 opens the auto-pay settings screen and
     * 102 opens UIV3NhacNoCuoc; any other value starts nothing.
     */
    @Override
    public void handleAction(int position) {
        super.handleAction(position);
        Intent intent;
        if (position == 101) {
            intent = new Intent(this, UIV3AutoPaySettingActivity.class);
        } else if (position == 102) {
            intent = new Intent(this, UIV3NhacNoCuoc.class);
        } else {
            return;
        }
        startActivity(intent);
    }
    
    /**
     * Scrolls to the bill header. Unless open_guild is already true, it then sets the flag and
     * after 500 ms shows a spotlight whose targets depend on remindItems and receivers at that
     * moment. Any exception, including a failed view lookup, is swallowed and no guide appears.
     */
    public void showSpotlightGuide() {
        try {
            // The scroll happens on every call, even when the guide has already been shown and the
            // method returns next.
            nestedScrollView.smoothScrollTo(0, findViewById(R.id.tvMyBill).getTop());
            if (sessionManager.prefs.getBoolean("open_guild")) {
                return;
            }
            // The guide is shown only once
            sessionManager.prefs.preferences.edit().putBoolean("open_guild", true).apply();
            
            // When called from onResume, this delay stacks on the 500 ms post there, so the
            // spotlight starts about 1000 ms after resume. The reminder and receiver fetches may
            // or may not have finished by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The reminder header target; every target combination chosen below includes
                    // it except the one used when both lists have items.
                    SimpleTarget reminderTarget = new SimpleTarget.Builder(UIV3BillPaymentActivityV2.this)
                        .setPoint(nhacNoCuocLayout)
                        .setRadius(240f)
                        .setTitle("Nhắc cước")
                        .setDescription("Nhấn vào đây để cài đặt thông báo khi đến kỳ thanh toán")
                        .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                            @Override
                            public void onStarted(SimpleTarget target) {
                            }
                            
                            @Override
                            public void onEnded(SimpleTarget target) {
                            }
                        })
                        .build();
                    
                    // Larger radius than the other two targets because it circles the whole
                    // my-bills container.
                    SimpleTarget myBillsTarget = new SimpleTarget.Builder(UIV3BillPaymentActivityV2.this)
                        .setPoint(myBillLayout)
                        .setRadius(340f)
                        .setTitle("Hoá đơn của tôi")
                        .setDescription(
                            "Xem các hóa đơn đã tra cứu tại đây. Quẹt sang trái để xóa hóa đơn đã lưu")
                        .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                            @Override
                            public void onStarted(SimpleTarget target) {
                            }
                            
                            @Override
                            public void onEnded(SimpleTarget target) {
                            }
                        })
                        .build();
                    
                    // Points at the head auto-pay recycler rather than its card.
                    SimpleTarget autopayBillsTarget =
                        new SimpleTarget.Builder(UIV3BillPaymentActivityV2.this).setPoint(findViewById(R.id.recycleAutopayBill))
                            .setRadius(240f)
                            .setTitle("Hoá đơn tự động thanh toán")
                            .setDescription(
                                "Quản lý các hóa đơn đang thanh toán tự động tại đây.")
                            .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                                @Override
                                public void onStarted(SimpleTarget target) {
                                }
                                
                                @Override
                                public void onEnded(SimpleTarget target) {
                                }
                            })
                            .build();
                    
                    // The overlay closes when touched outside, so the user can leave the guide at
                    // any step.
                    Spotlight spotlight = Spotlight.with(UIV3BillPaymentActivityV2.this).setOverlayColor(
                            ContextCompat.getColor(UIV3BillPaymentActivityV2.this,R.color.bg_splotlight))
                        .setDuration(1000L)
                        .setAnimation(new DecelerateInterpolator(2f))
                        .setClosedOnTouchedOutside(true)
                        .setOnSpotlightStartedListener(new OnSpotlightStartedListener() {
                            @Override
                            public void onStarted() {
                            }
                        });
                    
                    // Targets by which lists are non-empty. Both: only the my-bills target.
                    // Reminders only: my bills, then the reminder header. Receivers only: the
                    // auto-pay list, then the reminder header. Neither: the reminder header alone.
                    // An empty but non-null receivers list counts as none.
                    if (remindItems != null && remindItems.size() > 0 &&
                        receivers != null && receivers.size() > 0) {
                        spotlight.setTargets(myBillsTarget);
                        spotlight.setOnSpotlightEndedListener(() -> {
                        });
                    } else if (remindItems != null && remindItems.size() > 0) {
                        spotlight.setTargets(myBillsTarget, reminderTarget);
                    } else if (receivers != null && receivers.size() > 0) {
                        spotlight.setTargets(autopayBillsTarget, reminderTarget);
                    } else {
                        spotlight.setTargets(reminderTarget);
                    }
                    spotlight.start();
                }
            }, 500); // 500ms delay
        } catch (Exception e) {
        }
    }
    
    /**
     * Groups whole numbers by thousands using the default locale's grouping separator; for
     * example, 1234567 becomes 1,234,567 in an English locale.
     */
    DecimalFormat formatter = new DecimalFormat("###,###");
    
    /**
     * Runs on every return to the screen, so while logged in both lists are fetched again each
     * time and the guide check is repeated.
     */
    @Override
    public void onResume() {
        super.onResume();
        
        // Created before the tasks start so that RemindFetchTask.onPreExecute finds a dialog to
        // show.
        if (loadingDialog8 == null) {
            loadingDialog8 = new LoadingDialog(UIV3BillPaymentActivityV2.this);
        }
        
        if (sessionManager.isLoggedIn()) {
            // The request carries accessToken, userPhone and the wallet id in its third to fifth
            // positions, with empty strings in the other three.
            GetRemindRequest getRemindRequest =
                new GetRemindRequest("", "", accessToken, userPhone, accountId + "", "");
            // Each task updates only its own section and its own fields, so their completion order
            // does not change the final layout.
            RemindFetchTask myTaskRemind = new RemindFetchTask(getRemindRequest);
            myTaskRemind.execute();
            
            ReceiverFetchTask myTask = new ReceiverFetchTask(accessToken);
            myTask.execute();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSpotlightGuide();
                }
            }, 500); // 500ms delay
        }else{
            // Logged out: both bill lists are hidden and the auto-pay setup card is shown instead;
            // no fetch or guide runs.
            myBillLayout.setVisibility(View.GONE);
            shadowListAutopay.setVisibility(View.GONE);
            shadowAutopay.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Splits listGroup into a head of at most three reminders and an overflow of the rest,
     * rebuilds both adapters and collapses the section. For example, five items put items 0–2 in
     * remindItems and items 3–4 in overflowRemindItems, with the expand row visible. Three items
     * make remindItems the passed list itself and hide the expand row. listGroup must be non-null.
     */
    public static void updateRemindList(UIV3BillPaymentActivityV2 activity,
                                         List<RemindItem> listGroup) {
        // Layout setup for the main bill list
        activity.allMyBillRecycler.setVisibility(View.GONE);
        activity.ivExpandBill.setBackground(activity.getDrawable(R.drawable.ic_arrow_down));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Focus and nested scrolling are turned off so the list scrolls with the outer
        // NestedScrollView instead of on its own.
        activity.myBillRecycler.setLayoutManager(layoutManager);
        activity.myBillRecycler.setFocusable(false);
        activity.myBillRecycler.setNestedScrollingEnabled(false);
        // Clear previous data safely
        if (activity.remindItems != null && activity.remindItems.size() > 0) {
            activity.remindItems.clear();
            activity.remindAdapter.notifyDataSetChanged();
        }
        // Decide which list is visible based on the item count
        if (listGroup.size() > 3) {
            // More than 3, show the first 3 items and a dropdown arrow
            for (int i = 0; i < 3; i++) {
                // Adding relies on remindItems being mutable; the field starts as an ArrayList, or
                // it is an earlier listGroup.
                activity.remindItems.add(listGroup.get(i));
            }
        } else {
            // Display all items without the dropdown
            activity.remindItems = listGroup;
            
        }
        // The head adapter uses RemindItemOpenListener and RemindItemPaymentListener; the overflow
        // adapter below uses different listener classes.
        activity.remindAdapter = new RemindAdapter(activity, activity.remindItems, activity.allHomeItems,
            new RemindItemOpenListener(activity),
            new RemindItemPaymentListener(activity));
        activity.myBillRecycler.setAdapter(activity.remindAdapter);
        
        if (listGroup.size() > 3) {
            activity.llExpandBill.setVisibility(View.VISIBLE);
            // Fill the expandable list with the remaining items
            if (activity.overflowRemindItems != null && activity.overflowRemindItems.size() > 0) {
                activity.overflowRemindItems.clear();
            }
            // Starts at index 3, the first item not placed in the head list.
            for (int i = 3; i < listGroup.size(); i++) {
                activity.overflowRemindItems.add(listGroup.get(i));
            }
            
            // Set up the second RecyclerView for the expanded list
            RecyclerView.LayoutManager lineManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            activity.allMyBillRecycler.setLayoutManager(lineManager);
            activity.allMyBillRecycler.setFocusable(false);
            activity.allMyBillRecycler.setNestedScrollingEnabled(false);
            
            // Built over overflowRemindItems, the same list object that was refilled above. The
            // listeners are BillPaymentRemindActionListener and RemindItemSelectedHandler.
            RemindAdapter line1Adapter = new RemindAdapter(activity, activity.overflowRemindItems, activity.allHomeItems,
                new BillPaymentRemindActionListener(activity),
                new RemindItemSelectedHandler(activity)
            );
            activity.allMyBillRecycler.setAdapter(line1Adapter);
        }else {
            // With three or fewer items the overflow recycler keeps its old adapter but stays
            // hidden, because it was set to GONE at the top.
            activity.llExpandBill.setVisibility(View.GONE);
        }
        
        // The toggle is wired even when the expand row is hidden.
        View.OnClickListener expandClickListener = new ToggleMyBillsClickListener(activity);
        activity.llExpandBill.setOnClickListener(expandClickListener);
    }
    
    /**
     * Opens the reminder settings dialog for one item, passed under the argument key data, and
     * gives the activity to the close, cancel and confirm listener holders. isAdd goes only to the
     * confirm holder. It uses the support fragment manager, so it must run while the activity can
     * still commit fragments.
     */
    public static void showReminderDialog(UIV3BillPaymentActivityV2 activity, RemindItem item, boolean isAdd) {
        RemindSettingDialog dialog = new RemindSettingDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        dialog.setArguments(bundle);
        
        // Each holder receives the activity; the confirm holder also gets the dialog itself.
        dialog.closeListener = new BillPaymentActivityHolder(activity);
        dialog.cancelListener = new BillPaymentEmailRemindHolder(activity);
        dialog.confirmListener = new BillPaymentRemindDeleteHolder(activity, dialog, isAdd);
        
        dialog.show(activity.getSupportFragmentManager(), "");
    }
    /**
     * Fetches the raw reminder JSON off the main thread. On the main thread it filters the
     * response into the list given to updateRemindList, and it shows loadingDialog8 while running.
     */
    public class RemindFetchTask extends AsyncTask<String, String, String> {
        public final UIV3BillPaymentActivityV2 outer = UIV3BillPaymentActivityV2.this;
        public GetRemindRequest request;
        
        public RemindFetchTask(GetRemindRequest _linkId) {
            // The request is stored at construction; doInBackground ignores its params and uses
            // this field.
            request = _linkId;
        }
        
        @Override
        public void onPreExecute() {
            try {
                // A loading dialog already showing from an earlier task is dismissed first so only
                // one is shown. Failures here are ignored.
                if (loadingDialog8 != null) {
                    if (loadingDialog8.isLoadingShowing()) {
                        loadingDialog8.dismissLoading();
                    }
                    loadingDialog8.showLoading();
                }
            } catch (Exception ignored) {
            
            }
        }
        
        @Override
        public void onCancelled() {
            loadingDialog8.dismissLoading();
        }
        
        @Override
        public String doInBackground(String... params) {
            // Returns the raw response text. An empty or null result is treated as a failed call
            // in onPostExecute.
            return RemindServiceCommon.getRemindList(request);
        }
        
        @Override
        public void onPostExecute(String result) {
            try {
                // Dismissed before anything else, whatever the outcome.
                loadingDialog8.dismissLoading();
            } catch (Exception ignored) {
            }
            try {
                // Empty response: a one-button message whose inner action is NoOpClickListener4.
                // The reminder section is left as it was.
                if (TextUtils.isEmpty(result)) {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3BillPaymentActivityV2.this);
                    dialog.setTitleText("Thông Báo");
                    TextView message = dialog.messageView;
                    if (message != null) {
                        message.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
                        dialog, new NoOpClickListener4()));
                    dialog.showDialog();
                } else {
                    Gson myparser = new Gson();
                    GetRemindResponse response = myparser.fromJson(result,GetRemindResponse.class);
                    // A parse that yields null, or a response without an error code, changes
                    // nothing on screen.
                    if (response != null && response.getErrorCode() != null) {
                        // 00 is the success path; any other code hides the reminder section.
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> groupRemindList = response.getRemindGroupItems();
                            List<RemindItem> remindList = new ArrayList<>();
                            if (groupRemindList != null && groupRemindList.size() > 0) {
                                for (RemindGroupItems items : groupRemindList) {
                                    // count is a string. Groups whose count is not a positive
                                    // integer are skipped. A non-numeric value, or any exception
                                    // while handling items, lands in the inner catch and abandons
                                    // only the rest of that group.
                                    String tongCong = items.getCount();
                                    if (!TextUtils.isEmpty(tongCong)) {
                                        try {
                                            int count = Integer.valueOf(tongCong);
                                            if (count > 0) {
                                                // This local name shadows the remindItems field; the
                                                // field is not changed here.
                                                List<RemindItem> remindItems = items.getListItems();
                                                if (remindItems != null && remindItems.size() > 0) {
                                                    for (RemindItem item : remindItems) {
                                                        // Each item takes its group's service code, provider
                                                        // code and group name, overwriting what it held,
                                                        // before the filter below reads the code.
                                                        item.setServiceCode(items.getServiceCode());
                                                        item.setServiceProviderCode(items.getServiceProviderCode());
                                                        item.setGroupName(items.getGroupName());
                                                        // Only items whose copied service code is one of
                                                        // these five values are kept. For example, a group
                                                        // with count 2, code 102 and two items adds both;
                                                        // the same group with code 5 adds none.
                                                        boolean checkListService = item.getServiceCode().equalsIgnoreCase("1")
                                                            || item.getServiceCode().equalsIgnoreCase("2")
                                                            || item.getServiceCode().equalsIgnoreCase("102")
                                                            || item.getServiceCode().equalsIgnoreCase("220")
                                                            || item.getServiceCode().equalsIgnoreCase("112");
                                                        if (checkListService) {
                                                            remindList.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                // The section is shown only when at least one item survived the
                                // filter; updateRemindList then replaces both lists.
                                if (remindList.size() > 0) {
                                    myBillLayout.setVisibility(View.VISIBLE);
                                    updateRemindList(UIV3BillPaymentActivityV2.this,remindList);
                                } else {
                                    myBillLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // Success with no groups hides the section the same way as an
                                // empty filter result.
                                myBillLayout.setVisibility(View.GONE);
                            }
                        } else {
                            myBillLayout.setVisibility(View.GONE);
                            // These four codes mark the session as logged out and show a message
                            // whose button runs BillPaymentRetryClickListener with this task
                            // instance. Other codes only hide the section.
                            if (response.getErrorCode().equalsIgnoreCase("112") ||
                                response.getErrorCode().equalsIgnoreCase("102") ||
                                response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                                SessionManager sessionManager =
                                    SessionManager.getInstance(UIV3BillPaymentActivityV2.this);
                                sessionManager.setLoggedIn(false);
                                OneButtonDialog dialog = new OneButtonDialog(UIV3BillPaymentActivityV2.this);
                                dialog.setTitleText("Thông Báo");
                                TextView message = dialog.messageView;
                                if (message != null) {
                                    message.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                                }
                                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
                                    dialog, new BillPaymentRetryClickListener(this)));
                                dialog.showDialog();
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
    
    /**
     * Fetches the auto-pay receiver list off the main thread and keeps the entries with accepted
     * service names in receivers. It shows the first two in autopayBillRecycler and the rest in
     * allAutopayBillRecycler.
     */
    public class ReceiverFetchTask extends AsyncTask<String, String, ListReceiverResponse> {
        public final UIV3BillPaymentActivityV2 activity = UIV3BillPaymentActivityV2.this;
        
        /**
         * onResume passes accessToken here; it is sent as the argument of
         * AppUtils.getReceiverList.
         */
        public final String phoneNumber;
        
        /**
         * This task has its own loading dialog, created with the task, so it can appear alongside
         * loadingDialog8 from RemindFetchTask.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3BillPaymentActivityV2.this);
        
        public ReceiverFetchTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
        
        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }
        
        @Override
        public void onCancelled() {
            // Cancellation only hides this task's dialog; no section visibility changes.
            loadingDialog.dismissLoading();
        }
        
        @Override
        public ListReceiverResponse doInBackground(String... params) {
            // A parse failure is logged and yields null, which onPostExecute treats like a failed
            // call.
            String res = "";
            ListReceiverResponse listReceiverResponse = null;
            res = AppUtils.getReceiverList(phoneNumber);
            try {
                Gson myparser = new Gson();
                listReceiverResponse =
                    myparser.fromJson(res, ListReceiverResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ",e.getMessage());
            }
            return listReceiverResponse;
        }
        
        @Override
        public void onPostExecute(ListReceiverResponse response) {
            loadingDialog.dismissLoading();
            // Three outcomes: success code 00, another code, or no usable response (null, or a
            // missing code).
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // receivers is replaced with a new list on each successful fetch that has
                        // data, so earlier entries never carry over.
                        receivers = new ArrayList<>();
                        for (ReceiverData data : response.getData()) {
                            // Kept: service names 112, 102, 220, 1 and 2, and name 32 only when
                            // the provider code is MBP or the provider name matches the fixed
                            // name. For example, a 32 entry from any other provider is dropped.
                            if (data.getServiceName().equalsIgnoreCase("112") ||
                                data.getServiceName().equalsIgnoreCase("102") ||
                                data.getServiceName().equalsIgnoreCase("220") ||
                                data.getServiceName().equalsIgnoreCase("1") ||
                                (data.getServiceName().equalsIgnoreCase("32") &&(data.getServiceProvider().equalsIgnoreCase("MBP") ||
                                        data.getServiceProviderName().equalsIgnoreCase("Mobifone"))) ||
                                data.getServiceName().equalsIgnoreCase("2")) {
                                receivers.add(data);
                            }
                        }
                        
                        // receivers is never null here. An empty filter result shows the setup
                        // card instead of the list, but the adapters below are still set.
                        if (receivers != null && receivers.size() > 0) {
                            shadowListAutopay.setVisibility(View.VISIBLE);
                            shadowAutopay.setVisibility(View.GONE);
                            
                        } else {
                            shadowListAutopay.setVisibility(View.GONE);
                            shadowAutopay.setVisibility(View.VISIBLE);
                        }
                        
                        // Resets the arrow so each refresh starts collapsed; the overflow
                        // visibility itself is left to the toggle listener.
                        ivExpandAutopay.setBackground(getDrawable(R.drawable.ic_arrow_down));
                        
                        RecyclerView.LayoutManager layoutManager =
                            new LinearLayoutManager(UIV3BillPaymentActivityV2.this,
                                LinearLayoutManager.VERTICAL, false);
                        autopayBillRecycler.setLayoutManager(layoutManager);
                        autopayBillRecycler.setFocusable(false);
                        autopayBillRecycler.setNestedScrollingEnabled(false);
                        
                        // For example, five receivers show items 0–1 here and items 2–4 in the
                        // overflow list. With two or fewer, the head adapter uses receivers itself
                        // and the expand row is hidden.
                        List<ReceiverData> visibleAutoPays;
                        if (receivers.size() > 2) {
                            visibleAutoPays = new ArrayList<>();
                            for (int i = 0; i < 2; i++) {
                                visibleAutoPays.add(receivers.get(i));
                            }
                        } else {
                            visibleAutoPays = receivers;
                        }
                        AutopayAdapter autopayAdapter =
                            new AutopayAdapter(UIV3BillPaymentActivityV2.this, visibleAutoPays, allHomeItems);
                        autopayBillRecycler.setAdapter(autopayAdapter);
                        
                        // Remaining items go into the expandable list
                        if (receivers.size() > 2) {
                            // The expand row appears only when there is at least a third receiver.
                            llExpandAutopay.setVisibility(View.VISIBLE);
                            
                            List<ReceiverData> overflowAutoPays = new ArrayList<>();
                            for (int i = 2; i < receivers.size(); i++) {
                                overflowAutoPays.add(receivers.get(i));
                            }
                            
                            // Set up the RecyclerView for the remaining items
                            RecyclerView.LayoutManager overflowLayoutManager =
                                new LinearLayoutManager(UIV3BillPaymentActivityV2.this,
                                    LinearLayoutManager.VERTICAL, false);
                            // Same scrolling setup as the head list, so both move with the outer
                            // NestedScrollView.
                            allAutopayBillRecycler.setLayoutManager(overflowLayoutManager);
                            allAutopayBillRecycler.setFocusable(false);
                            allAutopayBillRecycler.setNestedScrollingEnabled(false);
                            
                            AutopayAdapter overflowAutopayAdapter = new AutopayAdapter(
                                UIV3BillPaymentActivityV2.this, overflowAutoPays, allHomeItems);
                            allAutopayBillRecycler.setAdapter(overflowAutopayAdapter);
                        } else {
                            llExpandAutopay.setVisibility(View.GONE);
                        }
                        // Set up the toggle listener for expanding
                        View.OnClickListener expandClickListener = new ToggleAutoPayBillsClickListener(UIV3BillPaymentActivityV2.this);
                        llExpandAutopay.setOnClickListener(expandClickListener);
                        
                    } else {
                        // Code 00 with no data: the setup card is shown and receivers keeps its
                        // previous value.
                        shadowListAutopay.setVisibility(View.GONE);
                        shadowAutopay.setVisibility(View.VISIBLE);
                    }
                } else {
                    shadowListAutopay.setVisibility(View.GONE);
                    shadowAutopay.setVisibility(View.VISIBLE);
                    // The same four session-ending codes as in the reminder task. Here the message
                    // uses string resources, and its button runs ActivityErrorCallback with this
                    // task.
                    if (response.getErrorCode().equalsIgnoreCase("112") ||
                        response.getErrorCode().equalsIgnoreCase("102") ||
                        response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager sessionManager =
                            SessionManager.getInstance(UIV3BillPaymentActivityV2.this);
                        sessionManager.setLoggedIn(false);
                        MessageDialog dialog = new MessageDialog(UIV3BillPaymentActivityV2.this);
                        String message = getString(R.string.bus_exceed_choose_accept);
                        dialog.setConfirmText(message);
                        dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        dialog.setContentText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
                            new ActivityErrorCallback(this)));
                        dialog.showDialog();
                    }
                }
            } else {
                // No usable response: the setup card is shown, and the message's button runs
                // ActivityFinishClickListener with this task.
                shadowListAutopay.setVisibility(View.GONE);
                shadowAutopay.setVisibility(View.VISIBLE);
                OneButtonDialog dialog = new OneButtonDialog(UIV3BillPaymentActivityV2.this);
                dialog.setTitleText("Thông Báo");
                TextView message = dialog.messageView;
                if (message != null) {
                    message.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,new ActivityFinishClickListener(this)));
                dialog.showDialog();
            }
        }
    }

    /**
     * Asks before deleting one saved bill. The cancel side runs EmptyInquiryClickListener, the
     * confirm side runs DeleteRemindClickListener for the given item, and the confirm button gets
     * a red background. Nothing is deleted until the confirm button is pressed.
     */
    public final void showDeleteBillDialog(RemindItem item) {
        TwoButtonDialog deleteDialog = new TwoButtonDialog(this);
        deleteDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
        TextView message = deleteDialog.messageView;
        if (message != null) {
            message.setText("Hóa đơn này sẽ bị xóa trên  ExampleWallet. Bạn có muốn xóa hóa đơn này khỏi danh sách?");
        }
        deleteDialog.negativeButton.setText(LocalizedText.of("Bỏ Qua"));
        deleteDialog.positiveButton.setText(LocalizedText.of("Tôi Muốn Xóa"));
        deleteDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(deleteDialog, new EmptyInquiryClickListener()));
        deleteDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(deleteDialog, new DeleteRemindClickListener(this, item)));
        deleteDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
        deleteDialog.showDialog();
    }
}
