/*
 * Lets a user set up automatic phone top-up for a chosen number and amount. The number can be
 * typed, passed in, taken from the session, or picked from contacts. The amount comes from a grid
 * of denominations, discounted by a promotion percentage read from cached service config when one
 * is present. Continue validates the number, then a background task checks its subscriber type,
 * and only type "0" builds a request and starts a second background task that submits it. Each
 * network task shows a loading dialog, parses the JSON reply with Gson and branches on the error
 * code. Intent extras choose the titles, the preselected amount and a change mode, and the tasks
 * read shared public fields such as selectedAmount, walletId, phone and packageList.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.util.PaymentHelper;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;
import app.autopay.ui.AutoPayCloseClickListener;
import app.autopay.ui.AutoPayRefreshCallback;
import app.autopay.ui.BackClickListener;
import app.autopay.ui.ConfirmClickListener;
import app.autopay.ui.EmptyCallback;
import app.autopay.ui.NoOpActionCallback;
import app.autopay.ui.NoOpActionCallback2;
import app.autopay.ui.NoOpCallback;
import app.autopay.ui.NoOpClickListener;
import app.autopay.ui.NoOpClickListener2;
import app.autopay.ui.PhoneTextWatcher;
import app.autopay.ui.ScrollToTopCallback;
import app.ui.recharge.CardValueAdapter;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.text.LocalizedText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.google.gson.Gson;
import androidx.core.app.ActivityCompat;

public class UIV3ActivityAutoPayNapTienDinhKy extends BaseActivity {
    /**
     * Tag passed to PaymentHelper.logException when the card selection handler throws.
     */
    public static final String TAG = UIV3ActivityAutoPayNapTienDinhKy.class.getSimpleName();

    // UI Components
    public UIV3EditText phoneEdit;
    public ImageView closeImage;
    public UIV3Button continueButton;
    public UIV3TextTransparentButton changeButton;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ImageView contactImage;
    public UIV3TextView timeContent;
    public UIV3TextView warningText;
    public UIV3NavigationBar navigationBar;

    // Business Logic
    public SessionManager sessionManager;
    /**
     * Face value, not the discounted value, of the denomination selected in the grid. It starts as
     * the adapter's default and is then overwritten by the amount extra or by user taps. It is
     * sent as the top-up amount in the registration request.
     */
    public int selectedAmount = 0;
    /**
     * Phone number of the session account, read in onCreate. The registration request sends it
     * alongside the number typed in phoneEdit, which may differ from it.
     */
    public String phone = "";
    /**
     * Wallet id from the session, narrowed to int with a cast. It is turned into text by
     * PaymentHelper.appendIntSuffix when the request is built.
     */
    public int walletId = 0;

    // Tasks
    public RegisterAutopayTask registerTask;

    /**
     * Reference to a running removal task; RemoveAutopayTask sets it back to null when it finishes
     * or is cancelled.
     */
    public RemoveAutopayTask removeTask = null;

    public CardValueAdapter adapter;
    /**
     * Denominations shown in the grid. They are built from the TOPUP service config when that
     * parses fully, otherwise they are the shared list in ApiConstants.cardValues.
     */
    public List<CardValue> cardValues;

    /**
     * Value of the package_list intent extra. "3" selects the promotion wording, and the value is
     * forwarded unchanged to the registration request.
     */
    public String packageList = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 matches the picker started from the contact icon.
        if (resultCode == RESULT_OK) {
            // The intent can be null when the picker returns without data; this check keeps
            // getData below from being called on null.
            if (requestCode == 1 && intent != null) {
                try {
                    Uri data = intent.getData();
                    ContentResolver contentResolver = getContentResolver();
                    // The whole contacts table is queried only to confirm that at least one
                    // contact exists before the picked row is read.
                    Cursor contactsCursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    if (contactsCursor != null && contactsCursor.getCount() > 0) {
                        contactsCursor.moveToFirst();
                        for (String columnName : contactsCursor.getColumnNames()) {
                        }
                    }
                    if (contactsCursor != null && contactsCursor.getCount() > 0) {
                        // Reads the row chosen in the picker. The picker was opened on the phone
                        // data URI, so column data1 of this row holds the number and contact_id
                        // links it to its contact.
                        Cursor contactCursor = getContentResolver().query(data, null, null, null, null);
                        if (contactCursor != null && contactCursor.getCount() > 0) {
                            contactCursor.moveToFirst();
                            for (String columnName : contactCursor.getColumnNames()) {
                            }
                        }
                        contactCursor.moveToFirst();
                        contactCursor.getString(contactCursor.getColumnIndex("_id"));
                        String contactId = contactCursor.getString(contactCursor.getColumnIndex("contact_id"));
                        contactCursor.getString(contactCursor.getColumnIndex("display_name"));
                        String phoneNumber = contactCursor.getString(contactCursor.getColumnIndex("data1"));
                        // Looks up email rows for the same contact id; the cursor is closed
                        // straight after.
                        Cursor emailCursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", new String[]{contactId}, null);
                        if (emailCursor != null && emailCursor.getCount() > 0) {
                            emailCursor.moveToFirst();
                            for (String columnName : emailCursor.getColumnNames()) {
                                emailCursor.getString(emailCursor.getColumnIndex("data1"));
                            }
                        }
                        if (emailCursor != null) {
                            emailCursor.close();
                        }
                        contactCursor.close();
                        // Normalize the picked number to the local format (84xxx -> 0xxx)
                        if (phoneNumber != null) {
                            phoneNumber = phoneNumber.trim().replaceAll(" ", "").replaceAll("\\+", "").replaceAll("-", "").replaceAll("#", "");
                            if (phoneNumber.startsWith("84")) {
                                phoneNumber = "0" + phoneNumber.substring(2);
                            }
                        }
                        // Setting the text also fires the PhoneTextWatcher added in onCreate, the
                        // same handler that typed input goes through.
                        phoneEdit.setText(phoneNumber);
                    }
                    if (contactsCursor != null) {
                        contactsCursor.close();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Logged for any result other than RESULT_OK, whatever the request code.
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        // Always reports true to BaseActivity.
        return true;
    }

    @Override
    public void handleAction(int state) {
        super.handleAction(state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_nap_tien_dinh_ky);
        // Initialize session manager
        sessionManager = SessionManager.getInstance(this);
        // Session phone, used as the account number in the request. When logged in and no
        // phone_number extra is given, it is also the initial field text.
        phone = sessionManager.getPhone();
        walletId = (int) sessionManager.getWalletId();
        new HashMap<>();

        ApiConstants.cardValues.get(4).getValue();

        // Configure UI elements
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.grid);
        timeContent = (UIV3TextView) findViewById(R.id.text_time_content);
        contactImage = (ImageView) findViewById(R.id.image_contact);
        phoneEdit = (UIV3EditText) findViewById(R.id.edit_phone);
        // Numeric keyboard only. Spaces added by Utility.formatCardNumber are stripped again
        // before validation and before sending.
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        closeImage = (ImageView) findViewById(R.id.image_close);
        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        changeButton = (UIV3TextTransparentButton) findViewById(R.id.button_change);

        // The button starts enabled; the number is checked when it is clicked rather than by
        // disabling the button.
        continueButton.setEnabledState(true, true);

        packageList = getIntent().getStringExtra("package_list");
        String phoneNumber = getIntent().getStringExtra("phone_number");
        // Prefill order: a non-empty phone_number extra wins, else the session phone if logged in,
        // else the field stays empty. After each prefill the cursor is moved to the end.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            phoneEdit.setText(Utility.formatCardNumber(phoneNumber));
            phoneEdit.setSelection(phoneEdit.length());
        } else if (sessionManager.isLoggedIn()) {
            phoneEdit.setText(Utility.formatCardNumber(sessionManager.getPhone()));
            phoneEdit.setSelection(phoneEdit.length());
        }

        String amountString = getIntent().getStringExtra("amount");
        // The package_list extra is read here with no null check, so callers must supply it. "3"
        // selects the promotion title and description; any other value gives the balance-based
        // title.
        if (packageList.equalsIgnoreCase("3")) {
            navigationBar.setTittle("Nạp Tiền Khi Có Khuyến Mãi");
            timeContent.setText("Tự động nạp tiền vào tài khoản điện thoại khi có khuyến mãi (ngày vàng)");
        } else {
            navigationBar.setTittle("Nạp Tiền Theo Số Dư Tài Khoản");
        }
        warningText = (UIV3TextView) findViewById(R.id.text_warning);

        // The clear icon empties the field; in change mode the icon is hidden.
        closeImage.setOnClickListener(view -> phoneEdit.setText(""));

        // Lấy promotion_wallet từ config
        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        sharedPreferences.edit();
        // The config JSON is cached under "configService" in the SDK's private preferences. A
        // missing entry or a null parse result skips the loops below, and the default
        // denominations are used.
        ConfigServiceResponse response = PaymentHelper.createJsonParser().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);

        if (response != null && response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
            for (ServiceGroup serviceGroup : response.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig config : serviceGroup.getListService()) {
                        // The break below stops at the first TOPUP entry in each group. A TOPUP
                        // entry in a later group is parsed again and replaces the list.
                        if (config.getServiceCode().equalsIgnoreCase("TOPUP")) {
                            try {
                                if (config.getConfig() != null) {
                                    BuyCardProvider buyCardProvider = new Gson().fromJson(config.getConfig(), BuyCardProvider.class);
                                    if (buyCardProvider != null && buyCardProvider.listPrice != null) {
                                        List<CardValue> newDiscountCardValues = new ArrayList<>();
                                        // promotion_wallet is treated as a percentage. A missing
                                        // or non-numeric value throws; the catch swallows it and
                                        // the earlier list is kept.
                                        float promotionRate = Float.valueOf(buyCardProvider.promotion_wallet);
                                        for (String val : buyCardProvider.listPrice) {
                                            int valValue = Integer.valueOf(val);
                                            // Worked example: price "50000" with promotion_wallet
                                            // "2" gives 50000 - 50000*2/100 = 49000. The float
                                            // result is truncated by the int cast, so 12345 at 1.5
                                            // gives 12159.825, stored as 12159.
                                            int newValue = (int) (valValue - valValue * promotionRate / 100);
                                            CardValue discountCardValue = new CardValue();
                                            discountCardValue.setValue(valValue);
                                            discountCardValue.setDiscountValue(newValue);
                                            newDiscountCardValues.add(discountCardValue);
                                        }
                                        // The list is assigned only after every price has parsed,
                                        // so one bad price leaves cardValues as it was rather than
                                        // half filled.
                                        cardValues = newDiscountCardValues;
                                    }
                                }
                            } catch (Exception ex) {

                            }
                            break;
                        }
                    }
                }
            }
        }
        // Set up adapter and grid
        if (cardValues == null || cardValues.isEmpty()) {
            // Fallback used when no TOPUP config was usable or its price list produced no entries.
            cardValues = ApiConstants.cardValues;
        }
        // Three denominations per row.
        layoutManager = new GridLayoutManager(this, 3);
        // The click handler marks the tapped value, redraws the grid and records its face value in
        // selectedAmount. The last argument is the initial selection at index min(4, size-1): the
        // fifth item, or the last when there are fewer (3 items give index 2). The list must be
        // non-empty here.
        adapter = new CardValueAdapter(this, cardValues, new CardValueAdapter.OnCardValueClickListener() {
            @Override
            public void onCardValueSelected(CardValue value) {
                try {
                    adapter.selectedValue = value;
                    adapter.notifyDataSetChanged();
                    selectedAmount = value.getValue();
                } catch (Exception ex) {
                    PaymentHelper.logException(ex, PaymentHelper.newStringBuilder("ex=="), TAG);
                }
            }
        }, cardValues.get(Math.min(4, cardValues.size() - 1)));
        // Keeps selectedAmount in step with the default selection, so Continue works without a
        // tap.
        selectedAmount = adapter.selectedValue.getValue();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        contactImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With both permissions granted, this opens the phone picker with request code 1,
                // which onActivityResult handles. Otherwise it requests them with code 200; the
                // request itself does not open the picker, so the user taps the icon again.
                if (Utility.hasPermissions(UIV3ActivityAutoPayNapTienDinhKy.this, "android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS")) {
                    startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
                } else {
                    ActivityCompat.requestPermissions(UIV3ActivityAutoPayNapTienDinhKy.this, new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"}, 200);
                }
            }
        });
        PhoneInputCallback inputCallback = new PhoneInputCallback();

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this, inputCallback));

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After spaces are stripped, DeviceUtils.getPhoneCarrier must return a non-empty
                // carrier and the number must have at least 10 characters. For example, "091 234
                // 5678" becomes "0912345678" and passes the length test. Otherwise the warning is
                // shown and no request is made.
                if (!DeviceUtils.getPhoneCarrier(phoneEdit.getText().toString().trim().replaceAll(" ", "")).equalsIgnoreCase("") && phoneEdit.getText().toString().trim().replaceAll(" ", "").length() >= 10) {
                    // Starts the subscriber-type check; its result decides whether registration
                    // runs.
                    new DelayedScroller(phoneEdit.getText().toString().replaceAll(" ", "")).execute(new String[0]);
                } else {
                    warningText.setText("Số điện thoại không hợp lệ");
                    warningText.setVisibility(View.VISIBLE);
                }
            }
        });

        // Preselects the denomination that equals the amount extra, so "100000" selects the card
        // worth 100000 if the list has one. A non-numeric extra throws on every item and is
        // swallowed, so the default selection stays.
        if (amountString != null && !amountString.isEmpty()) {
            for (int i = 0; i < cardValues.size(); i++) {
                try {
                    if (cardValues.get(i).getValue() == Integer.parseInt(amountString)) {
                        adapter.setSelectedValue(cardValues.get(i));
                        selectedAmount = cardValues.get(i).getValue();
                        break;
                    }
                } catch (Exception ex) {

                }
            }

        }

        // Change mode locks the number: no clear icon, no contact picker, and the field cannot
        // take focus. Continue is hidden, and card taps and the change button go to their own
        // listeners. The id extra, default 0, is handed to ChangeAutopayClickListener.
        if (getIntent().getBooleanExtra("is_change", false)) {
            continueButton.setText("Hoàn Tất Thay Đổi");
            closeImage.setVisibility(View.GONE);
            contactImage.setOnClickListener(null);
            phoneEdit.setFocusable(false);
            continueButton.setVisibility(View.GONE);
            adapter.listener = new ChangeModeCardListener();
            int id = getIntent().getIntExtra("id", 0);
            changeButton.setOnClickListener(new ChangeAutopayClickListener(UIV3ActivityAutoPayNapTienDinhKy.this, id));
        } else {
            changeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Registration task for autopay
     */
    public class RegisterAutopayTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        public final UIV3ActivityAutoPayNapTienDinhKy activity = UIV3ActivityAutoPayNapTienDinhKy.this;
        public RegisterMemberListPackageRequest request;
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3ActivityAutoPayNapTienDinhKy.this);

        public RegisterAutopayTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Shown before the network call, and dismissed in both onPostExecute and onCancelled.
            loadingDialog.showLoading();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // Runs on the worker thread. The raw JSON from AppUtils is parsed with Gson; a parse
            // failure is logged and gives null, which onPostExecute treats as the busy case.
            String content = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse value = null;
            try {
                value = new Gson().fromJson(content, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return value;
        }

        @Override
        public void onCancelled() {
            // Setting the field to null marks that no registration is in flight.
            registerTask = null;
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse value) {
            // Clears the outer reference and dismisses the loading dialog before any result dialog
            // opens.
            registerTask = null;
            loadingDialog.dismissLoading();

            // "00" means success. "112", "111", "102" and "900" clear the logged-in flag and ask
            // the user to sign in again. Any other code shows the server's errorDescription, or a
            // default busy message when it is null. A null response or null code shows the busy
            // message.
            if (value != null && value.getErrorCode() != null) {
                if (value.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                    dialog.setTitleText("Đăng Ký Thành Công");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.positiveButton.setText(LocalizedText.format("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    // The success dialog closes through PositiveClickListener and then hands this
                    // task to BackClickListener.
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new BackClickListener(this)));
                    dialog.showDialog();
                } else if (value.getErrorCode().equalsIgnoreCase("112") || value.getErrorCode().equalsIgnoreCase("111") || value.getErrorCode().equalsIgnoreCase("102") || value.getErrorCode().equalsIgnoreCase("900")) {
                    // The flag is cleared before the dialog appears, so the session is already
                    // marked logged out whichever way the user leaves it.
                    SessionManager.getInstance(UIV3ActivityAutoPayNapTienDinhKy.this).setLoggedIn(false);
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                    dialog.setTitleText("Thông Báo");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    }
                    dialog.positiveButton.setText(LocalizedText.format("Đồng Ý"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new ConfirmClickListener(this)));
                    dialog.showDialog();
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                    dialog.setTitleText("Thông Báo");
                    String desc = (value.getErrorDescription() != null) ? value.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!";
                    dialog.setMessageText(desc);
                    dialog.positiveButton.setText(LocalizedText.format("Đồng Ý"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListener()));
                    dialog.showDialog();
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.setTitleText("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.format("Đồng Ý"));
                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListener2()));
                dialog.showDialog();
            }
        }
    }

    /**
     * Removes an autopay entry by id on a worker thread. It reports the result with the same
     * error-code branching as registration, but the failure cases use MessageDialog.
     */
    public class RemoveAutopayTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        public long autopayId;
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3ActivityAutoPayNapTienDinhKy.this);

        public RemoveAutopayTask(long autopayId) {
            this.autopayId = autopayId;
        }

        public UIV3ActivityAutoPayNapTienDinhKy getActivity() {
            return UIV3ActivityAutoPayNapTienDinhKy.this;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // Same parse-or-null handling as registration, with the stored id passed to
            // AppUtils.removeAutopay.
            String content = AppUtils.removeAutopay(autopayId);
            RegisterMemberPackageResponse value = null;
            try {
                value = new Gson().fromJson(content, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return value;
        }

        @Override
        public void onCancelled() {
            removeTask = null;
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse value) {
            // Clears removeTask and dismisses the loading dialog before any result dialog is
            // shown.
            removeTask = null;
            loadingDialog.dismissLoading();

            if (value != null && value.getErrorCode() != null) {
                // On success, the acknowledgement button passes this task to
                // AutoPayCloseClickListener.
                if (value.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                    dialog.positiveButton.setText(LocalizedText.format("Đã Hiểu"));
                    dialog.setTitleText("Thông Báo");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn đã hoàn thành huỷ đăng ký nạp điện thoại tự động ");
                    }
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new AutoPayCloseClickListener(this)));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.showDialog();
                } else if (value.getErrorCode().equalsIgnoreCase("112") || value.getErrorCode().equalsIgnoreCase("111") || value.getErrorCode().equalsIgnoreCase("102") || value.getErrorCode().equalsIgnoreCase("900")) {
                    // Session codes: the logged-in flag is cleared, and the dialog's action is
                    // routed to AutoPayRefreshCallback with this task.
                    SessionManager.getInstance(UIV3ActivityAutoPayNapTienDinhKy.this).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new AutoPayRefreshCallback(this)));
                    dialog.showDialog();
                } else {
                    // Other codes relabel the action button and make it visible. The message is
                    // the server's description, or the busy text when that is null.
                    MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                    if (dialog.actionButton != null) {
                        dialog.actionButton.setText("Bỏ qua");
                        dialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    String desc = (value.getErrorDescription() != null) ? value.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!";
                    dialog.setMessageText(desc);
                    dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpActionCallback()));
                    dialog.showDialog();
                }
            } else {
                // A null response or null code shows the default busy message.
                MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpActionCallback2()));
                dialog.showDialog();
            }
        }
    }

    /**
     * Checks the subscriber type of the entered number on a worker thread. When the type is "0" it
     * builds and starts the registration task.
     */
    public class DelayedScroller extends AsyncTask<String, String, CheckSubTypeResponse> {
        public final UIV3ActivityAutoPayNapTienDinhKy activity = UIV3ActivityAutoPayNapTienDinhKy.this;
        /**
         * Number typed by the user, spaces removed. This field hides the activity's session phone,
         * so the request names that one as UIV3ActivityAutoPayNapTienDinhKy.this.phone.
         */
        public String phone;
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3ActivityAutoPayNapTienDinhKy.this);

        public DelayedScroller(String phone) {
            this.phone = phone;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public CheckSubTypeResponse doInBackground(String... params) {
            // AppUtils.checkSubType returns raw JSON; a parse failure is logged and yields null,
            // which is handled as the busy case.
            String content = AppUtils.checkSubType(phone);
            CheckSubTypeResponse value = null;
            try {
                value = new Gson().fromJson(content, CheckSubTypeResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return value;
        }

        @Override
        public void onCancelled() {
            // Only the loading dialog needs undoing, since no activity field holds this task.
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPostExecute(CheckSubTypeResponse value) {
            loadingDialog.dismissLoading();

            // Same split as the other tasks: "00" goes on to the subscriber-type check, the four
            // session codes force a new login, other codes show the server message, and a null
            // reply shows the busy text.
            if (value != null && value.getErrorCode() != null) {
                if (value.getErrorCode().equalsIgnoreCase("00")) {
                    if (value.getData() != null && value.getData().getSubType() != null) {
                        // Only subType "0" goes on to registration. "1" shows the prepaid-only
                        // warning, and any other value shows the general warning. Missing data or
                        // a missing subType also shows the prepaid-only warning.
                        if ("0".equalsIgnoreCase(value.getData().getSubType())) {
                            // The request combines an id and a second string from PaymentHelper,
                            // the session phone as account, packageList, walletId as text, the
                            // entered number without spaces and selectedAmount. The other
                            // arguments are fixed literals passed as they stand.
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                    PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                                    PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                                    UIV3ActivityAutoPayNapTienDinhKy.this.phone, packageList,
                                    PaymentHelper.appendIntSuffix(new StringBuilder(), walletId, ""),
                                    1, phoneEdit.getText().toString().trim().replaceAll(" ", ""),
                                    "APP", selectedAmount, 5000L,
                                    "33", "VNP", "Vinaphone");
                            // Registration starts only from here, after a successful type check;
                            // registerTask holds the task until it finishes or is cancelled.
                            registerTask = new RegisterAutopayTask(request);
                            registerTask.execute();
                        } else if ("1".equalsIgnoreCase(value.getData().getSubType())) {
                            warningText.setVisibility(View.VISIBLE);
                            warningText.setText("Dịch vụ này chỉ dành cho thuê bao trả trước của Vinaphone");
                        } else {
                            warningText.setVisibility(View.VISIBLE);
                            warningText.setText("Dịch vụ này chỉ dành cho thuê bao của Vinaphone");
                        }
                    } else {
                        warningText.setVisibility(View.VISIBLE);
                        warningText.setText("Dịch vụ này chỉ dành cho thuê bao trả trước của Vinaphone");
                    }
                } else if (value.getErrorCode().equalsIgnoreCase("112") || value.getErrorCode().equalsIgnoreCase("111") || value.getErrorCode().equalsIgnoreCase("102") || value.getErrorCode().equalsIgnoreCase("900")) {
                    // Session codes: the logged-in flag is cleared, and the dialog's action goes
                    // to ScrollToTopCallback with this task.
                    SessionManager.getInstance(UIV3ActivityAutoPayNapTienDinhKy.this).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new ScrollToTopCallback(this)));
                    dialog.showDialog();
                } else {
                    // Other codes relabel and show the action button, and display the server's
                    // description or the busy text.
                    MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                    if (dialog.actionButton != null) {
                        dialog.actionButton.setText("Bỏ qua");
                        dialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    String desc = (value.getErrorDescription() != null) ? value.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!";
                    dialog.setMessageText(desc);
                    dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpCallback()));
                    dialog.showDialog();
                }
            } else {
                // A null response or null code shows the default busy message with an action that
                // goes to EmptyCallback.
                MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyCallback()));
                dialog.showDialog();
            }
        }
    }
}
