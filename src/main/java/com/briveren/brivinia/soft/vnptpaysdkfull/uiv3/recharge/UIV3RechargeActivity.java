/*
 * Phone recharge screen with three parts: a row of phone-service shortcuts read from a cached JSON
 * service config, a phone-number input, and a three-tab pager for top-up, card purchase and
 * auto-pay. The number can be prefilled from four sources: the session's phone when logged in, the
 * first saved customer record when not on mobile data, a network lookup on mobile data, or a
 * contact chosen through the picker. Every automatic prefill goes through fillPhoneIfValid, which
 * only accepts numbers with a recognised carrier code. Each edit of the input is validated,
 * retitles the field according to the current tab, and pushes the cleaned number to the top-up and
 * card fragments. Tab heights reported through onTabHeightMeasured resize the pager, and the first
 * report for the initially requested tab also selects that tab.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge;

import app.dialog.LoadingDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.topup.UIV3ActivityTopupHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnpdata.UIV3BuyVnpDataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.ShadowLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.input.InputTextNew;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import com.display.util.DimensionUtils;
import app.session.SessionManager;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.common.ui.Utility;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.TwoButtonDialog;
import app.promotion.list.BottomSpacingDecoration;
import app.promotion.list.HomeItemAdapter;
import ui.input.formatting.PhoneTextWatcher;
import app.autopay.ui.AutoPayFragment;
import app.autopay.ui.BuyCardFragment;
import app.autopay.ui.RechargeCountDownTimer;
import app.autopay.ui.RechargePageListener;
import app.autopay.ui.TopUpFragment;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.text.LocalizedText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UIV3RechargeActivity extends BaseActivity {

    public RecyclerView serviceList;
    public InputTextNew phoneInput;
    /**
     * Session singleton, queried for login state and the user's own phone number.
     */
    public SessionManager presenter;
    /**
     * One empty Bundle shared as the arguments of all three pager fragments.
     */
    public Bundle args;
    public UIV3NavigationBar navigationBar;
    public ShadowLayout serviceContainer;

    public FragmentPagerItemAdapter pagerAdapter;
    public ViewPager viewpager;
    public SmartTabLayout tab;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Own phone number captured in onCreate; the text watcher compares the input against it to
     * choose the field title, and the recent-numbers task may reset it to an empty string.
     */
    public String ownPhoneNumber = "";

    /**
     * Non-null only while the network number lookup is running; both onCancelled and onPostExecute
     * of that task set it back to null.
     */
    public FetchMsisdnTask msisdnTask = null;

    /**
     * Maps request codes to screens: 24 opens top-up history and 101 opens auto-pay settings. Any
     * other code returns before startActivity, so no null intent is ever started. Code 24 is also
     * the value the history dialog passes to requireLogin.
     */
    @Override
    public void handleAction(int requestCode) {
        super.handleAction(requestCode);
        Intent intent = null;
        switch (requestCode) {

            case 24:
                intent = new Intent(UIV3RechargeActivity.this, UIV3ActivityTopupHistory.class);
                break;
            case 101:
                intent = new Intent(UIV3RechargeActivity.this, UIV3AutoPaySettingActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
        return;
    }


    /**
     * Only RESULT_OK results are handled. Any other result code is logged as a failed contact
     * pick, whatever the request code was, including 24 and 101.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 comes from the contact-picker intent that the input's image
                // button starts.
                case 1: {
                    //Fetch contact
                    if (data != null) {
                        try {
                            Uri contactData = data.getData();
                            ContentResolver cr = this.getContentResolver();

                            // Queries the whole contacts table only to check that at least one
                            // contact exists; the picked entry is read further down only when this
                            // count is positive.
                            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                            if (cur != null && cur.getCount() > 0) {
                                cur.moveToFirst();
                                String[] colNames = cur.getColumnNames();
                                for (String col : colNames) {
                                }
                            }
                            if (cur != null && cur.getCount() > 0) {

                                // Reads the row behind the URI returned by the picker, which
                                // points into the phone-data table, so the phone columns below
                                // apply to it.
                                Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                                if (cursor != null && cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    String[] cols = cursor.getColumnNames();
                                    for (String col : cols) {
                                    }
                                }
                                cursor.moveToFirst();

                                /*fetching ids, name and number of the picked entry
                                 * from the startactivity result uri */
                                String columnId = ContactsContract.CommonDataKinds.Phone._ID;
                                cursor.getString(cursor.getColumnIndex(columnId));

                                String columnContactID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
                                // The contact id ties the picked phone row to the owning contact
                                // and is used as the selection argument of the email query.
                                String contactId = cursor.getString(cursor.getColumnIndex(columnContactID));

                                String displayName = ContactsContract.Contacts.DISPLAY_NAME;

                                cursor.getString(cursor.getColumnIndex(displayName));

                                String column = ContactsContract.CommonDataKinds.Phone.NUMBER;
                                String phoneNum = cursor.getString(cursor.getColumnIndex(column));


                                // get email of contact
                                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                                if (emailCursor != null && emailCursor.getCount() > 0) {
                                    emailCursor.moveToFirst();
                                    String[] emailCols = emailCursor.getColumnNames();
                                    for (String col : emailCols) {
                                        emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                    }
                                }


                                // normalize the number to the local 0-prefixed form
                                if (phoneNum != null) {
                                    phoneNum = phoneNum.trim();
                                    phoneNum = phoneNum.replaceAll(" ", "");
                                    phoneNum = phoneNum.replaceAll("\\+", "");
                                    phoneNum = phoneNum.replaceAll("-", "");
                                    phoneNum = phoneNum.replaceAll("#", "");
                                    if (phoneNum.startsWith("84"))
                                        phoneNum = "0" + phoneNum.substring(2);
                                }

                                this.phoneInput.setContent(phoneNum);
                                // The email cursor and the picked-row cursor are closed here,
                                // inside the branch that opened them; the contacts-table cursor is
                                // closed after the branch.
                                if (emailCursor != null) {
                                    emailCursor.close();
                                }
                                cursor.close();
                            }
                            if (cur != null) {
                                cur.close();
                            }
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                }

                // A returning activity with request code 24 or 101 and RESULT_OK leads to the same
                // screen that handleAction opens for that code.
                case 24:
                    startActivity(new Intent(UIV3RechargeActivity.this, UIV3ActivityTopupHistory.class));
                    break;

                case 101:
                    startActivity(new Intent(UIV3RechargeActivity.this, UIV3AutoPaySettingActivity.class));
                    break;

                default:
                    break;


            }
        } else {
            Log.e("ContactFragment", "Failed to pick contact");
            return;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status-bar flag, so the system bar icons are drawn dark on this screen's light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.recharge_fragment_main);

        presenter = SessionManager.getInstance(this);
        presenter.getUsername();
        presenter.getUserId();
        presenter.getEmail();

        // Read once at creation; a login completed later does not update this value.
        this.ownPhoneNumber = presenter.getPhone();


        presenter.getAvailableBalance2();

        navigationBar = findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        navigationBar.setTittle("Điện Thoại");
        navigationBar.showActionContainer();

        // Logged-in users go straight to top-up history. Otherwise a two-button dialog asks the
        // user to log in, and its positive button calls requireLogin with code 24.
        View.OnClickListener historyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.isLoggedIn()) {
                    Intent intent = new Intent(UIV3RechargeActivity.this, UIV3ActivityTopupHistory.class);

                    startActivity(intent);
                } else {
                    BaseDialog dialog = new TwoButtonDialog(UIV3RechargeActivity.this);
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    TextView messageView = ((TwoButtonDialog) dialog).messageView;
                    if (messageView != null) {
                        messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    ((TwoButtonDialog) dialog).negativeButton.setText(LocalizedText.formatLabel("Bỏ qua"));
                    ((TwoButtonDialog) dialog).setPositiveText(getString(R.string.bus_exceed_choose_accept));

                    // Both buttons get their listener wrapped in
                    // TwoButtonDialog.PositiveClickListener together with the dialog; the cancel
                    // side wraps a listener that does nothing itself.
                    View.OnClickListener negativeListener = new DismissClickListener();
                    ((TwoButtonDialog) dialog).negativeButton.setOnClickListener(
                            new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) dialog, negativeListener));
                    View.OnClickListener positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIV3RechargeActivity.this.requireLogin(24, false);
                        }
                    };
                    ((TwoButtonDialog) dialog).positiveButton.setOnClickListener(
                            new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) dialog, positiveListener));
                    ((TwoButtonDialog) dialog).show();
                }
            }
        };

        // history button on the right side of the navigation bar
        ImageView historyView = new ImageView(navigationBar.getContext());
        // History icon is a 28 dp square with 2 dp padding. The 16 left margin is passed in raw
        // pixels, not converted from dp.
        historyView.setImageResource(R.drawable.ic_history_new);
        int padding = DimensionUtils.dpToPx(2.0F, navigationBar.getContext());
        historyView.setPadding(padding, padding, padding, padding);
        int size = DimensionUtils.dpToPx(28, navigationBar.getContext());
        LinearLayout.LayoutParams historyParams = new LinearLayout.LayoutParams(size, size);
        historyParams.setMargins(16, 0, 0, 0);
        historyView.setLayoutParams(historyParams);
        historyView.setOnClickListener(historyClickListener);
        navigationBar.actionContainer.addView(historyView);


        serviceList = findViewById(R.id.recycle);
        serviceContainer = findViewById(R.id.sd2);
        LinearLayout llAllService = (LinearLayout) findViewById(R.id.llAllService);
        llAllService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIV3RechargeActivity.this, AllServiceActivity.class);
                UIV3RechargeActivity.this.startActivity(intent);
            }
        });
        // Shortcuts collected from the cached config; t counts them and becomes the grid span
        // count, so all matching services sit in a single row.
        ArrayList<HomeItem> data = new ArrayList<>();

        int t = 0;
        // The service config is cached as a JSON string under the key "configService". A missing
        // or empty value leaves the shortcut list empty, and the container is then hidden.
        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        sharedPreferences.edit();
        if (sharedPreferences.getString("configService", null) == null || sharedPreferences.getString("configService", null).equalsIgnoreCase("")) {
        } else {
            // Any parsing or access failure, such as malformed JSON, a null service list or a null
            // service code, is swallowed. Shortcuts added before the failure are kept.
            try {
                ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                Gson jsonParser = new Gson();
                configServiceResponse = jsonParser.fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);
                List<ServiceGroup> listGroup = configServiceResponse.getListServiceGroup();
                if (listGroup != null && !listGroup.isEmpty()) {
                    for (ServiceGroup serviceGroup : listGroup) {
                        List<ServiceConfig> services = serviceGroup.getListService();
                        for (ServiceConfig service : services) {
                            // Only four service codes are kept, compared case-insensitively. For
                            // example, a config listing POSTPAID_PHONE and VNP_DATA plus other
                            // services gives t = 2, so the grid has two columns.
                            if (service.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE") || service.getServiceCode().equalsIgnoreCase("STATIC_PHONE") || service.getServiceCode().equalsIgnoreCase("VNP_DATA") || service.getServiceCode().equalsIgnoreCase("BILLING_PAYMENT")) {
                                data.add(new HomeItem(service.getImgUrl(), service.getServiceName(), service.getServiceCode()));
                                t++;
                            }
                        }

                    }
                }
            } catch (Exception ex) {
            }
        }

        // a grid needs at least one span, even when no service is configured
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, Math.max(t, 1));
        serviceList.setLayoutManager(gridLayoutManager);

        serviceList.addItemDecoration(new BottomSpacingDecoration(this, R.dimen.dimen_5dp, R.dimen.dimen_5dp));

        HomeItemAdapter adapter = null;
        // Each shortcut opens the screen for its service code. Codes outside the four accepted
        // ones return without navigating; the filter above already excludes them.
        adapter = new HomeItemAdapter(this, data, new HomeItemAdapter.OnHomeItemClickListener() {
            @Override
            public void onHomeItemClick(HomeItem item) {
                Intent intent = null;
                if (item.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")) {
                    intent = new Intent(UIV3RechargeActivity.this, UIV3ActivityPostpaid.class);
                } else if (item.getServiceCode().equalsIgnoreCase("STATIC_PHONE")) {
                    intent = new Intent(UIV3RechargeActivity.this, UIV3ActivityStatic.class);
                } else if (item.getServiceCode().equalsIgnoreCase("VNP_DATA")) {
                    intent = new Intent(UIV3RechargeActivity.this, UIV3BuyVnpDataActivity.class);
                } else if (item.getServiceCode().equalsIgnoreCase("BILLING_PAYMENT")) {
                    intent = new Intent(UIV3RechargeActivity.this, UIV3ActivityBillOrder.class);
                } else {
                    return;
                }
                UIV3RechargeActivity.this.startActivity(intent);

            }
        });


        serviceList.setAdapter(adapter);
        // The shadow container is hidden when no shortcut matched, so an empty grid never shows.
        if (data.size() > 0) {
            serviceContainer.setVisibility(View.VISIBLE);
        } else {
            serviceContainer.setVisibility(View.GONE);
        }
        phoneInput = findViewById(R.id.input_phone);
        phoneInput.setTextTittle("Số Điện Thoại");
        phoneInput.setHintText("Nhập số điện thoại");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setFilters(12);

        // If the accounts and contacts permissions are both granted, the phone picker opens;
        // otherwise the permissions are requested with code 200 and the picker is not opened in
        // this tap.
        phoneInput.setOnClickImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utility.hasPermissions(UIV3RechargeActivity.this,
                        "android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS")) {
                    Intent contactIntent =
                            new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // The result returns to onActivityResult under request code 1.
                    UIV3RechargeActivity.this.startActivityForResult(contactIntent, 1);
                } else {
                    ActivityCompat.requestPermissions(UIV3RechargeActivity.this, new String[]{"android.permission.GET_ACCOUNTS",
                            "android.permission.READ_CONTACTS"}, 200);
                }
            }
        });

        args = new Bundle();

        viewpager = (ViewPager) findViewById(R.id.tag_top_viewpager);
        tab = (SmartTabLayout) findViewById(R.id.tag_top_viewpagertab);
        tab.setCustomTabView(R.layout.view_customer_tab_2, R.id.tvTabTitle);

        FragmentPagerItems fragmentPagerItems = new FragmentPagerItems(this);
        // Tab order fixes the indexes used elsewhere: top-up is 0, card purchase is 1 and auto-pay
        // is 2. The text watcher's getPage calls and onTabHeightMeasured rely on these positions.
        fragmentPagerItems.add(FragmentPagerItem.of(LocalizedText.formatTitle(getString(R.string.text_topup_tab_title)), 1.0F, TopUpFragment.class, args));
        fragmentPagerItems.add(FragmentPagerItem.of(LocalizedText.formatTitle(getString(R.string.text_buycard_title)), 1.0F, BuyCardFragment.class, args));
        fragmentPagerItems.add(FragmentPagerItem.of(LocalizedText.formatTitle(getString(R.string.text_autopay_title)), 1.0F, AutoPayFragment.class, args));

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        viewpager.setAdapter(pagerAdapter);
        // An offscreen limit of 3 exceeds the two other pages, so once created, all three
        // fragments stay alive while the user swipes between tabs.
        viewpager.setOffscreenPageLimit(3);

        tab.setViewPager(viewpager);
        tab.setOnPageChangeListener(new RechargePageListener(this));


        // A "type" extra equal to BUYCARD, case-insensitively, selects tab 1; any other value
        // leaves tab 0. Auto-pay is never chosen from here. The switch is applied later, when
        // onTabHeightMeasured reports that tab's height.
        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
            initialTab = getIntent().getStringExtra("type").equalsIgnoreCase("BUYCARD") ? 1 : 0;
        }

        this.phoneInput.contentEdit.addTextChangedListener(new PhoneTextWatcher(this.phoneInput, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The number is trimmed and its spaces removed before checks. Empty input clears
                // the error. A number with a non-empty carrier code and at least 10 characters
                // clears the error and sets the title. Anything else shows the invalid-number
                // error. Example: "0912 345 678" becomes "0912345678", which is 10 long and passes
                // if the carrier lookup returns a code.
                String phoneNumber = "";
                try {
                    if (!s.toString().trim().replaceAll(" ", "").equals("")) {
                        if (!DeviceUtils.getPhoneCarrier(s.toString().trim().replaceAll(" ", "")).equalsIgnoreCase("") && s.toString().trim().replaceAll(" ", "").length() >= 10) {
                            phoneInput.showError("", false);
                            // On the top-up tab the title marks the number as the user's own when
                            // it equals the session phone and the user is logged in. The other
                            // tabs always use the card-recipient title.
                            if (viewpager.getCurrentItem() == 0) {
                                if (presenter.isLoggedIn() && ownPhoneNumber != null && ownPhoneNumber.equalsIgnoreCase(s.toString().trim().replaceAll(" ", "")))
                                    UIV3RechargeActivity.this.phoneInput.setTextTittle("Số Điện Thoại Của Tôi");
                                else
                                    UIV3RechargeActivity.this.phoneInput.setTextTittle("Số Điện Thoại");
                            } else
                                UIV3RechargeActivity.this.phoneInput.setTextTittle("Số Điện Thoại Nhận Mã Thẻ");
                        } else {
                            phoneInput.showError("*Số Điện Thoại Không Hợp Lệ", true);
                        }
                    } else {
                        phoneInput.showError("", false);
                    }

                } catch (Exception e) {

                }


                // Read back from the input rather than from s, trimmed and without spaces. An
                // empty field sends an empty string to the fragments, so they are cleared too.
                if (!TextUtils.isEmpty(UIV3RechargeActivity.this.phoneInput.getText())) {
                    phoneNumber = UIV3RechargeActivity.this.phoneInput.getText().trim().replaceAll(" ", "");
                }
                // Each fragment is updated only if the adapter already holds its page. A page that
                // has not been created yet is skipped without error.
                TopUpFragment topUpFragment = ((TopUpFragment) pagerAdapter.getPage(0));
                if (topUpFragment != null) {
                    topUpFragment.setPhoneNumber(phoneNumber);
                }
                BuyCardFragment buyCardFragment = ((BuyCardFragment) pagerAdapter.getPage(1));
                if (buyCardFragment != null){
                    buyCardFragment.updateContinueButton(phoneNumber);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        }));

        // Prefill priority: the session phone when logged in. Otherwise, when the network type is
        // not MOBILE, the first saved customer record is used. On mobile data, a network lookup
        // fills the number.
        if (presenter.isLoggedIn() && ownPhoneNumber != null) {
            fillPhoneIfValid(ownPhoneNumber);

        } else if (!DeviceUtils.getActiveNetworkType(UIV3RechargeActivity.this).equalsIgnoreCase("MOBILE")) {

            // The provider and source code select which saved customer records the database helper
            // returns.
            new LoadRecentNumbersTask("VNPT", "3").execute();
        } else {

            // on mobile data the own number can be detected from the network
            msisdnTask = new FetchMsisdnTask();
            try {
                msisdnTask.execute();
                // A countdown of 5000 ms total with 1000 ms ticks is started alongside the lookup
                // and receives this activity.
                new RechargeCountDownTimer(UIV3RechargeActivity.this, 5000, 1000).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The "myvnpt_phone" extra is applied last in onCreate and is not filtered by carrier. The
        // background tasks deliver their results after onCreate returns, so they can still
        // overwrite it later.
        String phoneNumber = getIntent().getStringExtra("myvnpt_phone");
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            phoneInput.setContent(phoneNumber);
        }

    }


    /**
     * Loads saved customer records off the main thread and fills the input with the first record's
     * customerId if its carrier is accepted.
     */
    public class LoadRecentNumbersTask extends AsyncTask<String, Void, Object> {
        public String provider, sourceCode;

        @Override
        public void onPreExecute() {
        }

        public LoadRecentNumbersTask(String provider, String sourceCode) {
            this.provider = provider;
            this.sourceCode = sourceCode;
        }

        @Override
        public Object doInBackground(String... strings) {

            // The database helper is created on the background thread, so the query never blocks
            // the UI.
            CustomerDbHelper helper = new CustomerDbHelper(UIV3RechargeActivity.this);
            return helper.findCustomersByServiceAndType(provider, sourceCode);
        }

        @Override
        public void onCancelled() {
        }

        /**
         * With at least one record, only the first one is tried, and the method returns before the
         * fallback. With no records or a null result, ownPhoneNumber is kept only when logged in
         * and otherwise becomes empty. Because this task only starts when the logged-in condition
         * failed in onCreate, the fallback usually passes an empty string, which fillPhoneIfValid
         * ignores.
         */
        @Override
        public void onPostExecute(Object o) {
            if (o != null) {
                List<BankRecord> customers = (List<BankRecord>) o;

                if (customers.size() > 0) {

                    try {
                        BankRecord rc = customers.get(0);
                        fillPhoneIfValid(rc.customerId);
                    } catch (Exception ignored) {
                    }

                    List<String> mobileNumberCollection = new ArrayList<>();
                    for (BankRecord customer : customers) {
                        mobileNumberCollection.add(customer.customerId);
                    }
                    return;
                }

                if (presenter.isLoggedIn() && ownPhoneNumber != null) {
                } else {
                    ownPhoneNumber = "";
                }
            } else if (presenter.isLoggedIn() && ownPhoneNumber != null) {
            } else {
                ownPhoneNumber = "";
            }


            fillPhoneIfValid(ownPhoneNumber);
        }
    }


    public UIV3RechargeActivity() {
        new DecimalFormat("###,###");
    }

    /**
     * Looks up the device's own number over HTTP while a loading dialog is shown, then fills the
     * input when the response looks like an 84-prefixed number.
     */
    public class FetchMsisdnTask extends AsyncTask<String, Void, Object> {
        public final LoadingDialog loadingDialog;


        @Override
        public void onPreExecute() {
            // The dialog shown here is dismissed in both onCancelled and onPostExecute, so it
            // closes whether the task ends or is cancelled.
            loadingDialog.show();
        }

        public FetchMsisdnTask() {
            loadingDialog = new LoadingDialog(UIV3RechargeActivity.this);
        }

        @Override
        public Object doInBackground(String... strings) {

            String result = "";
            // Any request failure yields an empty string, which onPostExecute rejects.
            try {
                result = DeviceUtils.httpGet(ApiConstants.siteUrl);
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            PaymentHelper.logConcat("day====", result, "------OUT MSISDN");
            return result;
        }

        @Override
        public void onCancelled() {
            msisdnTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object input) {
            String result = (String) input;
            // The reference is cleared before the result is checked, so msisdnTask is null as soon
            // as the task has finished.
            msisdnTask = null;
            loadingDialog.dismiss();

            // Rejected responses: null, empty, the literal text "null", or anything that does not
            // start with 84 after trimming. In those cases nothing is filled.
            if (result == null || "".equalsIgnoreCase(result) || "null".equalsIgnoreCase(result) || !result.trim().startsWith("84")) {
            } else {
                // Example: a response of " 84912345678 " is trimmed to "84912345678", then cut to
                // "912345678", then becomes "0912345678" before the carrier check.
                String msisdn = result.trim();
                msisdn = msisdn.substring(2);
                msisdn = PaymentHelper.newBuilderFrom("0").append(msisdn).toString();
                fillPhoneIfValid(msisdn);
            }

        }
    }

    /**
     * Last reported content height for each tab, in the unit the caller passes.
     */
    public int tab0Height = 0;
    public int tab1Height = 0;
    public int tab2Height = 0;
    /**
     * Index of the tab to open first, from the intent's "type" extra.
     */
    public int initialTab = 0;
    /**
     * Ensures the initial tab is selected and sized only once, on the first height report for it.
     */
    public boolean pendingTabSelect = true;

    /**
     * Replaces the pager's layout params with new LinearLayout params of wrap-content width and
     * the given fixed height. Any exception is swallowed, leaving the previous size.
     */
    public final void setTabHeight(int height) {
        try {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = height;
            viewpager.setLayoutParams(layoutParams);
        } catch (Exception ex) {
        }
    }

    /**
     * Stores the height reported for a position. Positions outside 0 to 2 are ignored. Only the
     * first report for initialTab switches the pager and resizes it. Example: with initialTab 1, a
     * report for 0 is only stored, then the first report for 1 selects page 1, applies its height
     * and clears pendingTabSelect, so later reports only update the stored values.
     */
    public void onTabHeightMeasured(int position, int height) {
        try {
            if (position == 0) {
                tab0Height = height;
                if (initialTab == position && pendingTabSelect) {
                    pendingTabSelect = false;
                    setTabHeight(tab0Height);
                }
            } else if (position == 1) {
                tab1Height = height;
                if (initialTab == position && pendingTabSelect) {
                    pendingTabSelect = false;
                    viewpager.setCurrentItem(1);
                    setTabHeight(tab1Height);
                }
            } else if (position == 2) {
                tab2Height = height;
                if (initialTab == position && pendingTabSelect) {
                    pendingTabSelect = false;
                    viewpager.setCurrentItem(2);
                    setTabHeight(tab2Height);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Fills the input only for a non-empty number whose carrier code is GPC, VMS, VIETEL or HTC,
     * compared case-insensitively. Any other number, including null or empty, leaves the field
     * unchanged. The carrier lookup may run up to four times per call.
     */
    public void fillPhoneIfValid(String msisdn) {
        if (msisdn != null && !msisdn.equalsIgnoreCase("") && (DeviceUtils.getPhoneCarrier(msisdn).equalsIgnoreCase("GPC") ||
                DeviceUtils.getPhoneCarrier(msisdn).equalsIgnoreCase("VMS") ||
                DeviceUtils.getPhoneCarrier(msisdn).equalsIgnoreCase("VIETEL") ||
                DeviceUtils.getPhoneCarrier(msisdn).equalsIgnoreCase("HTC")
        )) {
            phoneInput.setContent(msisdn);
        }
    }

    /**
     * Returns the input's text trimmed and without spaces. It returns an empty string when the
     * field is empty or when reading it throws, for example before onCreate has bound phoneInput.
     */
    public String getPhoneNumber() {

        String phoneNumber = "";
        try {

            if (!TextUtils.isEmpty(this.phoneInput.getText())) {
                phoneNumber = this.phoneInput.getText().trim().replaceAll(" ", "");
            }
        } catch (Exception ex) {

        }
        return phoneNumber;
    }
}
