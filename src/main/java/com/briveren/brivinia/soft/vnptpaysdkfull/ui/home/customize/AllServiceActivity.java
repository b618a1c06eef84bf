/*
 * Builds a screen that lists every configured service in sections, one section per sub-group, with
 * a matching row of tabs. onCreate reads the service config JSON from WalletPrefs and turns the
 * chosen services into HomeItems. Items are grouped by sub-group id, sorted by priority inside
 * each group, and the groups are sorted by id, so tab index i and list position i always name the
 * same group. TabSelectedListener and ScrollListener keep the tabs and the list in step, and each
 * one detaches the other's listener while it moves things. SearchTextWatcher sends the typed text
 * to processQuery, which filters the same items by accent-insensitive name matching. openService
 * and onActivityResult both branch on the global ApiConstants.emptyTextC code, which onResume
 * clears, and either start another screen or run an InquireTask.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.AllServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietlott.DataResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexSeabank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottWebviewActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnshop.UIV3VNShopHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TabLayout;
import com.brivinia.soft.vn.smartdealer.R;

import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import app.adapter.AllServiceAdapter;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.PayApiClient;
import app.service.home.NoOpClickListenerN;
import app.service.home.NoOpClickListenerO;
import app.service.home.NoOpClickListenerP;
import app.session.SessionManager;
import app.prefs.WalletPrefs;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.text.LocalizedText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements AllServiceAdapter.OnServiceClickListener, so the adapter built in onCreate with this
 * activity as listener reports taps through openService.
 */
public class AllServiceActivity extends BaseActivity implements AllServiceAdapter.OnServiceClickListener {

    /**
     * Kept in fields so that the same instances can be removed and added again around scrolls and
     * tab changes made in code.
     */
    public TabSelectedListener tabListener = new TabSelectedListener();
    public ScrollListener scrollListener = new ScrollListener();
    /**
     * Takes focus at start and after the search is cleared, so the search field does not keep
     * focus.
     */
    public View focusView;
    public EditText searchInput;
    public UIV3TabLayout tabLayout;
    public RecyclerView recyclerView;
    /**
     * The full, unfiltered list of sections; processQuery gives it back to the adapter when the
     * query is empty.
     */
    public ArrayList<AllServiceItem> allServiceItems;
    public AllServiceAdapter adapter;
    public ImageView clearButton;

    /**
     * Replaced in onCreate by the group list parsed from the stored config.
     */
    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public WalletPrefs configManager;

    /**
     * Read again from SessionManager in openService and onActivityResult, because a login may have
     * changed the phone number.
     */
    public String msisdn = "";

    /**
     * Keyed by sub-group id; HashMap iteration order is arbitrary, which is why groupedLists is
     * sorted afterwards.
     */
    public Map<Integer, ArrayList<HomeItem>> itemsByGroup = new HashMap<>();
    /**
     * Each inner list is non-empty, so get(0) on it is safe; its index equals both the tab index
     * and the adapter position.
     */
    public ArrayList<ArrayList<HomeItem>> groupedLists = new ArrayList<>();
    /**
     * Flat list of every shown item, built once in onCreate; processQuery searches this list and
     * never rebuilds it.
     */
    public ArrayList<HomeItem> homeItems = new ArrayList<>();
    public SessionManager sessionManager;
    /**
     * Reset to false on every onResume.
     */
    public boolean isClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_service);
        Intent intent = getIntent();
        intent.getStringExtra("all_service_data");
        // When true, the "serviceCode" int extra is treated as a sub-group id whose tab is
        // preselected further down.
        boolean isGroup = intent.getBooleanExtra("isGroup", false);
        configManager = new WalletPrefs(this);
        // The stored config must parse to a ConfigServiceResponse with a non-null group list,
        // because the loop below iterates that list directly.
        serviceGroups = PaymentHelper.createJsonParser().fromJson(configManager.getConfigService(), ConfigServiceResponse.class).getListServiceGroup();
        sessionManager = SessionManager.getInstance(this);
        msisdn = sessionManager.getPhone();
        // A group with a null or empty service list adds nothing to the screen.
        for (ServiceGroup serviceGroup : serviceGroups) {
            if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                    // Filter: a service is kept only when its sub-group id is not 1 and its
                    // positionInSdk is 1 or 3; for example, sub-group 4 with position 2 is
                    // skipped.
                    if (serviceConfig.getSubGroupId() != 1) {
                        if (serviceConfig.getPositionInSdk() == 1 || serviceConfig.getPositionInSdk() == 3) {
                            // The TELEVISION entry is not shown itself; its config string holds a
                            // JSON array, and each element becomes its own tile.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                                // TvServiceListType is an anonymous-style TypeToken subclass, so
                                // Gson keeps the generic element type and builds TvAllServiceItem
                                // objects, not maps.
                                Type tvListType = new TvServiceListType().getType();
                                List<TvAllServiceItem> tvServices = (List<TvAllServiceItem>) new Gson().fromJson(serviceConfig.getConfig(), tvListType);
                                for (int i = 0; i < tvServices.size(); i++) {
                                    TvAllServiceItem item = tvServices.get(i);
                                    // TV children take the parent's sub-group id and name but
                                    // their own priority; they get no config, additionalInfo or
                                    // action.
                                    HomeItem homeItem = new HomeItem(item.getImgUrl(), item.getServiceName(), item.getServiceCode());
                                    homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                    homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                    homeItem.setSubGroupPriority(item.getPriority());
                                    homeItems.add(homeItem);
                                }

                            } else {
                                // Ordinary services copy config, additionalInfo and action from
                                // the service config, and take the service's own sub-group
                                // priority.
                                HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                homeItem.setConfig(serviceConfig.getConfig());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                homeItem.setAdditionalInfo(serviceConfig.getAdditionalInfo());
                                homeItem.setAction(serviceConfig.getAction());
                                homeItems.add(homeItem);
                            }
                        }
                    }
                }
            }
        }


        // Buckets items by sub-group id; the local homeItems inside the loop hides the field of
        // the same name.
        for (HomeItem homeItem : homeItems) {
            ArrayList<HomeItem> homeItems;
            if (itemsByGroup.get(homeItem.getSubGroupId()) == null) {
                homeItems = new ArrayList<>();
                itemsByGroup.put(homeItem.getSubGroupId(), homeItems);
            } else {
                homeItems = itemsByGroup.get(homeItem.getSubGroupId());
            }
            homeItems.add(homeItem);
        }
        for (ArrayList<HomeItem> items : itemsByGroup.values()) {
            if (items != null && items.size() > 0) {
                // Sorts each bucket by ascending priority before it is added; empty buckets cannot
                // occur here, but they are skipped anyway.
                Collections.sort(items, new ItemPriorityComparator());
                groupedLists.add(items);
            }

        }
        // Orders the groups by ascending sub-group id; for example, map order 5, 2, 7 gives tabs
        // 2, 5, 7.
        Collections.sort(groupedLists, new GroupSortComparator());

        // UI code starts from here
        tabLayout = findViewById(R.id.tablayout_allservice);
        // Each pass below adds one section and one tab in the same order, which keeps the tab
        // index and the adapter position the same for each group.
        recyclerView = findViewById(R.id.recycle_all_service1);
        allServiceItems = new ArrayList<>();
        for (ArrayList<HomeItem> costomList : groupedLists) {
            // The section title and the tab text both come from the first item's sub-group name.
            allServiceItems.add(new AllServiceItem(costomList.get(0).getSubGroupName(), costomList, 100));
            TabLayout.Tab tabA = tabLayout.newTab();
            String title = costomList.get(0).getSubGroupName();
            tabA.setText(title);
            tabLayout.addTab(tabA);
        }
        adapter = new AllServiceAdapter(allServiceItems, this, this);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Lets the layout manager measure its own height from its children.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);


        // Attached only after all tabs exist, because TabLayout selects the first tab added, and
        // that selection must not trigger a list scroll.
        tabLayout.addOnTabSelectedListener(tabListener);
        clearButton = findViewById(R.id.image_all_service_clear);
        // Hidden until the search field contains text; SearchTextWatcher toggles it.
        clearButton.setVisibility(View.INVISIBLE);
        searchInput = findViewById(R.id.edit_all_service_search);
        clearButton.setOnClickListener(new ClearSearchListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher());

        ((ImageView) findViewById(R.id.image_back_allservice)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the screen closes; any exception is only logged,
                // so finish() still runs.
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        // Stays -1 when isGroup is false or when no group matches the requested id.
        int selectIndex = -1;

        if (isGroup) {
            int groupId = intent.getIntExtra("serviceCode", -1);
            for (int i = 0; i < groupedLists.size(); i++) {

                // Picks the first group whose sub-group id equals the extra; group ids are unique
                // here because grouping keyed on them.
                if (groupedLists.get(i).get(0).getSubGroupId() == groupId) {
                    selectIndex = i;
                    break;
                }

            }

        }
        // Both listeners are removed while the starting position is set, so the tab move does not
        // scroll the list and the list move does not reselect a tab; both are added back
        // afterwards.
        tabLayout.removeOnTabSelectedListener(tabListener);
        recyclerView.clearOnScrollListeners();
        tabLayout.setScrollPosition(selectIndex, 0, true, true);
        recyclerView.scrollToPosition(selectIndex);
        tabLayout.addOnTabSelectedListener(tabListener);
        recyclerView.addOnScrollListener(scrollListener);

        focusView = findViewById(R.id.llFocus);
        // Moves focus off the search EditText so it does not take focus when the screen opens.
        focusView.requestFocus();
    }

    /**
     * Runs checkLoginState(requestCode) at once when a phone number is stored. Otherwise it opens the
     * login screen, first asking through a two-button dialog when showConfirm is set. requestCode
     * is passed on to startActivityForResult either way.
     */
    public void requireLogin(int requestCode, boolean showConfirm, String message) {
        if (!TextUtils.isEmpty(sessionManager.getPhone())) {
            checkLoginState(requestCode);
        } else if (showConfirm) {
            TwoButtonDialog dialog = new TwoButtonDialog(this);
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            if (dialog.messageView != null) {
                dialog.messageView.setText(message);
            }
            dialog.negativeButton.setText(LocalizedText.localize("Bỏ qua"));
            dialog.showNegativeButton();
            dialog.setPositiveButtonText(getString(R.string.bus_exceed_choose_accept));
            // The skip button is wrapped in TwoButtonDialog.PositiveClickListener together with
            // LoginSkipListener.
            dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new LoginSkipListener()));
            dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(AllServiceActivity.this, LoginInputPhoneWithFragment.class);
                    loginIntent.putExtra("action", "LOGIN_V3");
                    // requestCode comes back in onActivityResult, which branches on
                    // ApiConstants.emptyTextC, not on this code.
                    startActivityForResult(loginIntent, requestCode);
                }
            }));
            dialog.show();
        } else {
            Intent loginIntent = new Intent(this, LoginInputPhoneWithFragment.class);
            loginIntent.putExtra("action", "LOGIN_V3");
            startActivityForResult(loginIntent, requestCode);
        }
    }

    /**
     * Decides which identity-status dialog to show, if any. The first flag is set when there is no
     * customer info id and eKYC has not succeeded, unless the KYC status is 1. The second flag is
     * set when no bank is linked. Example: id 0, no eKYC, KYC status 0 and no linked bank gives
     * showIdentityStatusDialog(this, 1, 0, ...). When neither flag is set, nothing is shown.
     */
    public void showPromoDialog() {

        // The LixiDialogListener passed to every dialog has an empty onClick.
        LixiDialogListener linxiListener = new LixiDialogListener();

        boolean isShowPromoLixiError = false, isShowPromoTetError = false;
        SessionManager userSession = SessionManager.getInstance(this);
        if (userSession.getCustomerInforId() > 0 || userSession.isEkycSuccess())
            isShowPromoLixiError = false;
        else
            isShowPromoLixiError = true;

        if (isShowPromoLixiError && userSession.getKycStatus() == 1)
            isShowPromoLixiError = false;

        if (userSession.getNumberLinkBank() <= 0)
            isShowPromoTetError = true;
        else
            isShowPromoTetError = false;


        if (isShowPromoLixiError) {
            // With the first flag set, a KYC status of 0 picks 1 as the first argument and any
            // other status picks 0; the second argument is 0 when no bank is linked and 1
            // otherwise.
            if (SessionManager.getInstance(this).getKycStatus() == 0) {
                if (isShowPromoTetError)
                    AppUtils.showIdentityStatusDialog(this, 1, 0, linxiListener);
                else
                    AppUtils.showIdentityStatusDialog(this, 1, 1, linxiListener);
            } else {
                if (isShowPromoTetError)
                    AppUtils.showIdentityStatusDialog(this, 0, 0, linxiListener);
                else
                    AppUtils.showIdentityStatusDialog(this, 0, 1, linxiListener);
            }
        } else if (isShowPromoTetError)
            AppUtils.showIdentityStatusDialog(this, 2, 0, linxiListener);

    }

    /**
     * Service id 21 opens PVI directly. Everything else dispatches on the shared
     * ApiConstants.emptyTextC code, which onResume clears, and unknown codes do nothing. The
     * session phone is read again first because login may have changed it.
     */
    @Override
    public void openService(int serviceId) {
        // Refreshes the session and phone number before any branch uses them.
        sessionManager = SessionManager.getInstance(this);
        msisdn = sessionManager.getPhone();
        // Id 21 is checked before the shared code, so it wins whatever emptyTextC holds.
        if (serviceId == 21) {
            startActivityForResult(new Intent(this, PVIActivity.class), 21);
        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("MYDATA")) {
            // Only a network code of GPC (case-insensitive) opens the screen at once; any other
            // code first shows a notice dialog.
            if (DeviceUtils.getNetworkCode(msisdn).equalsIgnoreCase("GPC")) {
                Intent _intent = new Intent(this, UIV3MydataActivity.class);
                startActivityForResult(_intent, 17);
            } else {
                MessageDialog messageDialog = new MessageDialog(this);
                if (messageDialog.okButton != null) {
                    messageDialog.okButton.setText("Đã Hiểu");
                    messageDialog.okButton.setVisibility(View.VISIBLE);
                }
                if (messageDialog.titleView != null) {
                    messageDialog.titleView.setText("Thông Báo");
                }
                messageDialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                // Dismissing the notice with OK still opens the same screen with request code 17.
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intentb = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                        startActivityForResult(intentb, 17);
                    }
                }));
                messageDialog.show();
            }
        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("AUTOPAY")) {
            Intent _intent = new Intent(this, UIV3AutoPayActivity.class);
            // Request code 19 is shared by three branches; onActivityResult ignores the code
            // anyway.
            startActivityForResult(_intent, 19);
        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("AUTO_TOPUP")) {
            Intent _intent = new Intent(this, UIV3AutoPaySettingActivity.class);
            startActivityForResult(_intent, 30);
        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("PVI")) {
            Intent _intent = new Intent(this, PVIActivity.class);
            startActivityForResult(_intent, 21);
        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("QR_LIXI_2021")) {

            // A complete profile (customer id > 0, status 1, username and id number present) ends
            // here without showing anything; otherwise showPromoDialog decides which dialog to
            // show.
            if (sessionManager.getCustomerInforId() > 0 && sessionManager.getStatus() == 1 && !TextUtils.isEmpty(sessionManager.getUsername()) && !TextUtils.isEmpty(sessionManager.getIdNumber())) {
                return;
            }
            showPromoDialog();
        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("TET2021")) {

            if (sessionManager.getCustomerInforId() > 0 && sessionManager.getStatus() == 1 && !TextUtils.isEmpty(sessionManager.getUsername()) && !TextUtils.isEmpty(sessionManager.getIdNumber())) {
                return;
            }
            showPromoDialog();
        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("VIETLOTT")) {
            // The confirmation dialog appears only until the user accepts once; the positive
            // button stores the flag, and later taps go straight to the inquiry.
            if (!configManager.isShowAlertVietlott()) {
                TwoButtonDialog dialog = new TwoButtonDialog(this);
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                dialog.setMessage(getString(R.string.vietlott_alert));
                dialog.negativeButton.setText(LocalizedText.localize("Không, quay lại"));
                dialog.positiveButton.setText(LocalizedText.localize("Có, tiếp tục"));
                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new VietlottCancelListener()));

                dialog.setNegativeButtonStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(AllServiceActivity.this, R.color.colorWhite));
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        configManager.setShowAlertVietlott(true);
                        // Each accepted inquiry replaces the inquireTask field with a new task
                        // that uses request code "111" and an empty extra.
                        inquireTask = new InquireTask("VIETLOTT", sessionManager.getPhone(),
                                "111", "");
                        inquireTask.execute();
                    }
                }));

                dialog.show();

            } else {
                inquireTask = new InquireTask("VIETLOTT", sessionManager.getPhone(),
                        "111", "");
                inquireTask.execute();
            }

        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("LOAN_ONLINE")) {

            Intent _intent = new Intent(this, ActivityMeltaBexSeabank.class);
            // Every started screen returns to onActivityResult, which on RESULT_OK runs this same
            // dispatch again.
            startActivityForResult(_intent, 29);

        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("VE_VIETNAM_AIRLINES")) {

            Intent _intent = new Intent(this, UIV3VNAHomeActivity.class);
            startActivityForResult(_intent, 19);

        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("VNSHOP")) {

            Intent _intent = new Intent(this, UIV3VNShopHome.class);
            startActivityForResult(_intent, 19);

        }

    }

    /**
     * Android calls this before onResume when a started screen returns, so emptyTextC still holds
     * the tapped code here. On RESULT_OK it repeats openService's dispatch without the id-21
     * branch; any other result code does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read again because the returning screen may have been the login flow, which changes the
        // stored phone.
        sessionManager = SessionManager.getInstance(this);
        msisdn = sessionManager.getPhone();
        if (resultCode == RESULT_OK) {
            if (ApiConstants.emptyTextC.equalsIgnoreCase("MYDATA")) {
                if (DeviceUtils.getNetworkCode(msisdn).equalsIgnoreCase("GPC")) {
                    Intent _intent = new Intent(this, UIV3MydataActivity.class);
                    startActivityForResult(_intent, 17);
                } else {
                    MessageDialog messageDialog = new MessageDialog(this);
                    if (messageDialog.okButton != null) {
                        messageDialog.okButton.setText("Đã Hiểu");
                        messageDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    if (messageDialog.titleView != null) {
                        messageDialog.titleView.setText("Thông Báo");
                    }
                    messageDialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intentb = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                            startActivityForResult(intentb, 17);
                        }
                    }));
                    messageDialog.show();
                }
            } else if (ApiConstants.emptyTextC.equalsIgnoreCase("AUTOPAY")) {
                Intent _intent = new Intent(this, UIV3AutoPayActivity.class);
                startActivityForResult(_intent, 19);
            } else if (ApiConstants.emptyTextC.equalsIgnoreCase("AUTO_TOPUP")) {

                Intent _intent = new Intent(this, UIV3AutoPaySettingActivity.class);
                startActivityForResult(_intent, 30);
            } else if (ApiConstants.emptyTextC.equalsIgnoreCase("PVI")) {
                Intent _intent = new Intent(this, PVIActivity.class);
                startActivityForResult(_intent, 21);
            } else if (ApiConstants.emptyTextC.equalsIgnoreCase("QR_LIXI_2021")) {

                if (sessionManager.getCustomerInforId() > 0 && sessionManager.getStatus() == 1 && !TextUtils.isEmpty(sessionManager.getUsername()) && !TextUtils.isEmpty(sessionManager.getIdNumber())) {
                    return;
                }
                showPromoDialog();
            } else if (ApiConstants.emptyTextC.equalsIgnoreCase("TET2021")) {

                if (sessionManager.getCustomerInforId() > 0 && sessionManager.getStatus() == 1 && !TextUtils.isEmpty(sessionManager.getUsername()) && !TextUtils.isEmpty(sessionManager.getIdNumber())) {
                    return;
                }
                showPromoDialog();
            } else if (ApiConstants.emptyTextC.equalsIgnoreCase("VIETLOTT")) {


                if (!configManager.isShowAlertVietlott()) {
                    TwoButtonDialog dialog = new TwoButtonDialog(this);
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(getString(R.string.vietlott_alert));
                    dialog.negativeButton.setText(LocalizedText.localize("Không, quay lại"));
                    dialog.positiveButton.setText(LocalizedText.localize("Có, tiếp tục"));

                    // Same dialog as in openService, except that the negative button is wired to
                    // VietlottReturnListener.
                    dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new VietlottReturnListener()));

                    dialog.setNegativeButtonStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(AllServiceActivity.this, R.color.colorWhite));
                    dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            configManager.setShowAlertVietlott(true);
                            inquireTask = new InquireTask("VIETLOTT", sessionManager.getPhone(),
                                    "111", "");
                            inquireTask.execute();
                        }
                    }));

                    dialog.show();

                } else {
                    inquireTask = new InquireTask("VIETLOTT", sessionManager.getPhone(),
                            "111", "");
                    inquireTask.execute();
                }
            } else if (ApiConstants.emptyTextC.equalsIgnoreCase("LOAN_ONLINE")) {

                Intent _intent = new Intent(this, ActivityMeltaBexSeabank.class);
                startActivityForResult(_intent, 29);

            } else if (ApiConstants.emptyTextC.equalsIgnoreCase("VE_VIETNAM_AIRLINES")) {

                Intent _intent = new Intent(this, UIV3VNAHomeActivity.class);
                startActivityForResult(_intent, 19);

            } else if (ApiConstants.emptyTextC.equalsIgnoreCase("VNSHOP")) {

                Intent _intent = new Intent(this, UIV3VNShopHome.class);
                startActivityForResult(_intent, 19);

            }
        }
    }

    /**
     * Holds the running inquiry; set to null by the task itself in onCancelled and onPostExecute.
     */
    public InquireTask inquireTask = null;

    /**
     * Raw AsyncTask: shows a LoadingDialog, calls PayApiClient.inquireBillForMnp off the main
     * thread, then parses the JSON reply on the main thread and opens a webview or shows a dialog.
     */
    public class InquireTask extends AsyncTask {
        public final String requestCode;
        public final String msisdn;
        public String serviceCode;
        public final LoadingDialog progressDialog = new LoadingDialog(AllServiceActivity.this);

        /**
         * Every argument is trimmed, so none may be null, or String.trim throws a
         * NullPointerException.
         */
        public InquireTask(String serviceNumberCode, String msisdn, String requestCode, String extra) {
            this.serviceCode = serviceNumberCode.trim();
            this.msisdn = msisdn.trim();
            this.requestCode = requestCode.trim();
            extra.trim();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The server call passes msisdn first and serviceCode second, which is not the
            // constructor's order; the last argument is always "".
            String result = PayApiClient.inquireBillForMnp(msisdn, serviceCode, requestCode, "");
            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public void onCancelled() {
            inquireTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object object) {
            // The background result is a String, or null when the call returned nothing.
            String result = (String) object;
            inquireTask = null;
            progressDialog.dismiss();
            InquireResponseV2 inquireResponse = null;
            boolean notNull, notEmpty, hasData;
            notNull = result != null;

            // "".equalsIgnoreCase(null) is false, so notEmpty is true for null; hasData needs both
            // flags, so null and "" both lead to the "no data" dialog.
            notEmpty = !"".equalsIgnoreCase(result);

            hasData = notNull & notEmpty;
            OneButtonDialog dialog = null;
            if (hasData) {
                try {
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a
                    // checked cast of the Gson result; a parse error is logged and leaves
                    // inquireResponse null.
                    inquireResponse = Primitives.wrap(InquireResponseV2.class).cast(new Gson().
                            fromJson(result, (Type) InquireResponseV2.class));

                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                // An unparseable reply gets the same dialog as an empty one.
                if (inquireResponse == null) {
                    dialog = new OneButtonDialog(AllServiceActivity.this);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Không tìm thấy dữ liệu");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickListenerN()));
                } else if (null != inquireResponse.getResponseCode() && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                    progressDialog.dismiss();
                    if (inquireResponse.getOptions() != null && !inquireResponse.getOptions().equalsIgnoreCase("")) {
                        DataResponse dataResponse = new Gson().fromJson(inquireResponse.getOptions(), DataResponse.class);
                        // On success without a usable url, nothing is started and no dialog is
                        // shown, because dialog stays null.
                        if (dataResponse != null && !TextUtils.isEmpty(dataResponse.getUrl())) {
                            Intent intent = new Intent(AllServiceActivity.this, UIV3VietlottWebviewActivity.class);
                            intent.putExtra("URL", dataResponse.getUrl());
                            intent.putExtra("inquireId", inquireResponse.getInquireId());
                            startActivity(intent);
                        }
                    }
                } else {
                        dialog = new OneButtonDialog(AllServiceActivity.this);

                        dialog.setTitle("Thông Báo");
                        // The message is looked up in ApiConstants.walletMessages by response
                        // code, with a fixed fallback text when the code has no entry.
                        dialog.setMessage(ApiConstants.walletMessages.get(inquireResponse.getResponseCode()) == null ?
                                "Không tìm thấy thông tin khách hàng" : ApiConstants.walletMessages.get(inquireResponse.getResponseCode()));
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickListenerO()));
                }

            } else {

                dialog = new OneButtonDialog(AllServiceActivity.this);
                dialog.setTitle("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Không tìm thấy dữ liệu");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickListenerP()));

            }
            // Only the failure branches create a dialog; the success branch leaves it null.
            if (dialog != null)
                dialog.show();
        }
    }

    /**
     * Setting the text to "" fires SearchTextWatcher, which hides this button and restores the
     * full list; focus then moves to focusView.
     */
    public class ClearSearchListener implements View.OnClickListener {

        public final AllServiceActivity activity;

        public ClearSearchListener(AllServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.searchInput.setText("");
            focusView.requestFocus();
        }
    }

    /**
     * On every edit this toggles the clear button and runs processQuery on the whole current text.
     */
    public class SearchTextWatcher implements android.text.TextWatcher {
        public final AllServiceActivity activity;

        public SearchTextWatcher() {
            activity = AllServiceActivity.this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String query = s.toString();
            if (query.isEmpty()) {
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            // Removes all tab listeners, tabListener included; ScrollListener.onScrolled adds
            // tabListener back after the next scroll.
            tabLayout.clearOnTabSelectedListeners();
            activity.processQuery(query);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Java runs the field initializers before this constructor body, so charsA to charsD are
     * already filled even though they are declared later. The concatenation gives 17 + 11 + 5 + 17
     * + 11 + 5 + 2 = 68 characters.
     */
    public AllServiceActivity() {

        accentTable = new String(charsA, 0, charsA.length)
                + new String(charsE, 0, charsE.length)
                + new String(charsI, 0, charsI.length)
                + new String(charsO, 0, charsO.length)
                + new String(charsU, 0, charsU.length)
                + new String(charsY, 0, charsY.length)
                + new String(charsD, 0, charsD.length);
    }

    /**
     * Selecting tab i brings section i to the top of the list, which works because tabs and
     * sections share indices.
     */
    public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        public final AllServiceActivity activity;

        public TabSelectedListener() {
            activity = AllServiceActivity.this;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int index = tab.getPosition();
            // All scroll listeners are removed first; otherwise the scroll made in code would call
            // ScrollListener, which would reselect tabs in the middle of the move.
            activity.recyclerView.clearOnScrollListeners();

            LinearLayoutManager manager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
            // An offset of 0 puts the section's top edge at the top of the list.
            manager.scrollToPositionWithOffset(index, 0);
            recyclerView.addOnScrollListener(scrollListener);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Keeps the selected tab in step with the first visible section while the user scrolls.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {

        public final AllServiceActivity activity;

        public ScrollListener() {
            activity = AllServiceActivity.this;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            Log.d("DevTag", "" + index);
            // getTabAt returns null for -1 (nothing visible) or for an index past the last tab,
            // and the method then stops.
            TabLayout.Tab tab = activity.tabLayout.getTabAt(index);
            if (tab == null) {
                return;
            }
            // Tab listeners are removed so that tab.select() does not call onTabSelected and
            // scroll the list back; tabListener is attached again afterwards.
            activity.tabLayout.clearOnTabSelectedListeners();
            tab.select();
            activity.tabLayout.setScrollPosition(index, 0, true, true);

            activity.tabLayout.addOnTabSelectedListener(tabListener);

        }
    }

    /**
     * Sorts by ascending subGroupPriority, so priority 1 comes before priority 3; equal priorities
     * return 0, and the stable Collections.sort keeps their insertion order.
     */
    public class ItemPriorityComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            HomeItem gp1 = (HomeItem) o1;
            HomeItem gp2 = (HomeItem) o2;

            return gp1.getSubGroupPriority() > gp2.getSubGroupPriority() ? 1 :
                    (gp1.getSubGroupPriority() < gp2.getSubGroupPriority()) ? -1 : 0;
        }
    }

    /**
     * Compares groups by the sub-group id of their first item, so both lists must be non-empty;
     * the order is ascending.
     */
    public class GroupSortComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            ArrayList<HomeItem> gp1 = (ArrayList<HomeItem>) o1;
            ArrayList<HomeItem> gp2 = (ArrayList<HomeItem>) o2;
            int result = 0;
            if (gp1.get(0).getSubGroupId() > gp2.get(0).getSubGroupId())
                result = 1;
            else if (gp1.get(0).getSubGroupId() < gp2.get(0).getSubGroupId())
                result = -1;
            return result;
        }
    }

    /**
     * Lowercases the text and maps each accented vowel to its base letter and đ to 'd' through
     * accentTable positions. For example, "Điện" becomes "điện", then 'đ' (position 66) becomes
     * 'd' and 'ệ' (position 20) becomes 'e', which gives "dien".
     */
    public String removeAccents(String input) {
        input = input.toLowerCase();
        Character[] arrayCharacter = new Character[input.length()];
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // ASCII letters and spaces map to themselves; every other character goes through the
            // table lookup.
            if (c >= 'a' && c <= 'z') {
                arrayCharacter[i] = input.charAt(i);
                continue;
            }
            if (c == ' ')
                arrayCharacter[i] = input.charAt(i);
            else {
                int position;
                // A linear scan; when the character is absent, position ends at
                // accentTable.length() (68), which falls to the branch that keeps the character,
                // as it does for digits.
                for (position = 0; position < accentTable.length(); position++) {
                    if (accentTable.charAt(position) == c) {
                        break;
                    }
                }
                if (position >= 0 && position <= 67) {
                    if (position == 66)
                        arrayCharacter[i] = 'd';
                    else {

                        if (position >= 0 && position <= 16)
                            arrayCharacter[i] = 'a';
                        else if (position >= 17 && position <= 27)
                            arrayCharacter[i] = 'e';
                        else if (position >= 28 && position <= 32)
                            arrayCharacter[i] = 'i';
                        else if (position >= 33 && position <= 49)
                            arrayCharacter[i] = 'o';
                        else if (position >= 50 && position <= 60)
                            arrayCharacter[i] = 'u';
                        else if (position >= 61 && position <= 65)
                            arrayCharacter[i] = 'y';
                    }
                } else {
                    arrayCharacter[i] = c;
                }
            }
        }
        // String.replace changes every occurrence of that character and keeps the string length,
        // so position i still lines up with arrayCharacter[i] on the following passes.
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) != ' ')
                input = input.replace(input.charAt(i), arrayCharacter[i]);
        }
        return input;
    }

    /**
     * The order and size of these arrays fix the hard-coded index ranges in removeAccents;
     * inserting or removing one character shifts every later range.
     */
    public char[] charsA = new char[]{'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    public char[] charsE = new char[]{'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    public char[] charsI = new char[]{'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    public char[] charsO = new char[]{'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    public char[] charsU = new char[]{'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    public char[] charsY = new char[]{'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    public char[] charsD = new char[]{'đ', ' '};
    // Accented vowels in index ranges a 0-16, e 17-27, i 28-32, o 33-49, u 50-60, y 61-65, then 'đ' at 66
    public String accentTable;

    /**
     * An empty query shows the tabs and the full list again and re-attaches scroll syncing. Any
     * other query hides the tabs, stops scroll syncing, and rebuilds the sections from the
     * matching items, grouped and sorted as in onCreate.
     */
    void processQuery(String query) {
        if (query.isEmpty()) {
            tabLayout.setVisibility(View.VISIBLE);
            adapter.services = allServiceItems;
            adapter.notifyDataSetChanged();
            recyclerView.addOnScrollListener(scrollListener);
        } else {
            recyclerView.clearOnScrollListeners();
            tabLayout.setVisibility(View.GONE);
            // Lowercased here so that the plain-substring test below is case-insensitive.
            query = query.toLowerCase();
            Map<Integer, ArrayList<HomeItem>> selectedGroup = new HashMap<>();
            for (HomeItem item : homeItems) {
                String itemName = item.getName();
                // An item matches when its lowercased name contains the query, or its
                // accent-stripped name contains the raw or the accent-stripped query; for example,
                // "dien" and "điện" both match "Điện".
                if (itemName.toLowerCase().contains(query) || removeAccents(itemName).contains(query) || removeAccents(itemName).contains(removeAccents(query))) {
                    ArrayList<HomeItem> homeItems;
                    if (selectedGroup.get(item.getSubGroupId()) == null) {
                        homeItems = new ArrayList<>();
                        selectedGroup.put(item.getSubGroupId(), homeItems);
                    } else {
                        homeItems = selectedGroup.get(item.getSubGroupId());
                    }
                    homeItems.add(item);
                }

            }

            ArrayList<ArrayList<HomeItem>> groups = new ArrayList<>();
            for (ArrayList<HomeItem> items : selectedGroup.values()) {
                if (items != null && items.size() > 0) {
                    Collections.sort(items, new ItemPriorityComparator());
                    groups.add(items);
                }

            }
            Collections.sort(groups, new GroupSortComparator());
            ArrayList<AllServiceItem> searchItems = new ArrayList<>();
            for (ArrayList<HomeItem> searchResults : groups) {
                searchItems.add(new AllServiceItem(searchResults.get(0).getSubGroupName(), searchResults, 100));
            }
            // The adapter shows the search sections until an empty query puts allServiceItems
            // back.
            adapter.services = searchItems;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Clears the shared service code and list and resets isClicked each time the screen returns,
     * so a stale code cannot steer a later tap; onActivityResult has already run by this point.
     */
    @Override
    public void onResume() {
        super.onResume();
        isClicked = false;
        ApiConstants.emptyTextC = "";
        ApiConstants.stringList.clear();
    }
}
