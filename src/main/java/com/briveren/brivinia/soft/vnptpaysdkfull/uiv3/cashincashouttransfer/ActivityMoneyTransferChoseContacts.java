/*
 * Lets the user pick the recipient of a money transfer, either by typing a phone number or by
 * tapping a device contact, and hands the choice back to the calling activity. Both paths show the
 * progress dialog and send the number to WalletUserController.requestSecureCode with
 * Endpoint.checkPhoneNumberForLogin. Because this activity is that controller's listener, the
 * reply comes back through onSuccess or onError. On an accepted reply the contact is moved to the
 * front of the recent list and stored as JSON in WalletPrefs. It is then returned as JSON under
 * the extra UIV3_CHOSE_CONTACT with RESULT_OK, and the activity finishes. Device contacts are read
 * by LoadContactsTask only after the permission callback reports a grant, and the search box and
 * paging work only once that task has built contactsAdapter.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextFontMap;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.prefs.WalletPrefs;
import app.contact.list.ContactAdapter;
import app.contact.list.EndlessScrollListener;
import app.contact.list.RecentContactAdapter;
import app.transfer.ibft.ContactCountListener;
import app.util.PaymentHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Registers as BaseController.ResponseListener so the wallet controller created in onCreate can
 * deliver check results straight to onSuccess and onError.
 */
public class ActivityMoneyTransferChoseContacts extends BaseActivity implements BaseController.ResponseListener {
    public static final String TAG;

    static {
        TAG = ActivityMoneyTransferChoseContacts.class.getName();
    }

    public UIV3Button transferButton;
    public UIV3TextView warningText;
    public UIV3InputNormalView phoneInput;

    public WalletUserController presenter;
    public NestedScrollView scrollView;
    public RelativeLayout rootLayout;
    /**
     * Pixels between the bottom of the visible window frame and the bottom of the root view,
     * recomputed on every global layout pass.
     */
    public int keypadHeight;
    /**
     * Last known keyboard state; the layout listener compares against it so updateScrollForKeypad
     * runs only when the state flips, not on every layout pass.
     */
    public boolean keypadVisible;

    public RecyclerView recentRecycler;
    public RecentContactAdapter recentAdapter;
    /**
     * Recent recipients, newest first; onCreate fills it from WalletPrefs and hands this same list
     * object to RecentContactAdapter, and saveRecentContact reorders and rewrites it.
     */
    public ArrayList<UIV3Contacts> recentContacts;

    public RecyclerView contactsRecycler;
    public ContactAdapter contactsAdapter;
    /**
     * Filtered device phone contacts; onPostExecute replaces it with a new list each time
     * LoadContactsTask finishes.
     */
    public ArrayList<UIV3Contacts> deviceContacts;
    public ContactAdapter.ContactSelectListener contactSelectListener;
    public UIV3SearchView searchView;

    public UIV3TextView searchWarningText;

    public UIV3NavigationBar navigationBar;

    public LoadingDialog loadingDialog;

    public RelativeLayout recentContainer;
    public WalletPrefs contactsRepository;
    public Gson gson;

    /**
     * Starts both lists empty so they are never null before onCreate, which replaces
     * recentContacts with the stored list.
     */
    public ActivityMoneyTransferChoseContacts() {
        super();
        this.deviceContacts = new ArrayList<UIV3Contacts>();
        this.recentContacts = new ArrayList<UIV3Contacts>();
        this.gson = new Gson();
        this.keypadHeight = 0;
        this.keypadVisible = false;
    }

    /**
     * Handles the reply to the phone-number check. walletStatus starts at 1, and only the first
     * account in listAccount with accountType 1 can change it, to 0 when its status is not 1. For
     * listAccount [{type 2, status 0}, {type 1, status 3}] the second entry sets 0 and a warning
     * is shown. If there is no type-1 account, or the array is missing or fails to parse (the
     * inner catch swallows it), walletStatus stays 1 and the contact is accepted.
     */
    @Override
    public void onSuccess(final int requestCode, final ApiPath apiPath, final ApiResponse apiResponse) {
        this.showProgressDialog(false);
        try {
            // Any code other than 00 is only logged here, leaving the screen unchanged apart from
            // the hidden dialog. An exception in this block, such as a null errorCode or a null
            // data object at optString, goes to onError with a null response, which in turn only
            // hides the dialog.
            if (apiResponse != null && apiResponse.errorCode.equals("00")) {
                int walletStatus = 1;
                try {
                    final JSONArray jsonArray = apiResponse.data.getJSONArray("listAccount");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            final WalletAccount walletAccount = new Gson().fromJson(jsonArray.getString(i), WalletAccount.class);
                            if (walletAccount.getAccountType() == 1) {
                                if (walletAccount.getStatus() != 1) {
                                    walletStatus = 0;
                                }
                                break;
                            }
                        }
                    }
                }
                catch (Exception ex) {}
                // The transfer button is disabled so the same number cannot be resubmitted until
                // the input is edited back to ten digits.
                if (walletStatus == 0) {
                    this.warningText.setVisibility(View.VISIBLE);
                    this.warningText.setText("Số điện thoại này chưa được kích hoạt tài khoản ví VNPT Pay.");
                    this.transferButton.setEnabledState(false, false);
                }
                else {
                    final String name = apiResponse.data.optString("name");
                    // The returned number is taken from the input field with spaces removed, not
                    // from the response; the new contact has a null id and the name from the
                    // response.
                    final String phoneNumber = this.phoneInput.getText().trim().replaceAll(" ", "");
                    final UIV3Contacts contact = new UIV3Contacts(null, name, phoneNumber);
                    // Saved before finishing so the stored recent list already holds this contact
                    // when the caller gets the result; the caller must parse the
                    // UIV3_CHOSE_CONTACT extra back into UIV3Contacts.
                    this.saveRecentContact(contact);
                    final Intent intent = new Intent();
                    intent.putExtra("UIV3_CHOSE_CONTACT", this.gson.toJson(contact));
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                }
            }
            else {
                PaymentLogger.debug(ActivityMoneyTransferChoseContacts.TAG, Log.DEBUG, "response = null");
            }
        }
        catch (Exception ex) {
            this.onError(requestCode, BaseController.ErrorType.INVALID_RESPONSE, (ApiResponse)null);
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_money_transfer_chose_contacts);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.navigationBar = (UIV3NavigationBar)this.findViewById(R.id.navigation);
        this.loadingDialog = new LoadingDialog(this);
        this.navigationBar.setTittle("Chọn Người Nhận Tiền");
        this.navigationBar.backButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                ActivityMoneyTransferChoseContacts.this.finish();
            }
        });
        (this.transferButton = (UIV3Button)this.findViewById(R.id.button_transfer)).setEnabledState(false, false);
        final EditText phoneEditText = (this.phoneInput = (UIV3InputNormalView)this.findViewById(R.id.input_phone_number)).editText;
        // Font file picked from the style index of the edit text
        String fontName;
        switch (UIV3EditTextFontMap.MAP_FONT[2]) {
            case 2:
                fontName = "Roboto-Medium.ttf";
                break;
            case 3:
                fontName = "Roboto-Bold.ttf";
                break;
            default:
                fontName = "Roboto-Regular.ttf";
                break;
        }
        phoneEditText.setTypeface(Typeface.createFromAsset(phoneEditText.getContext().getAssets(), fontName));
        phoneEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        phoneEditText.setTextColor(phoneEditText.getContext().getResources().getColor(R.color.neural_900));
        this.phoneInput.setHintText("Nhập Số Điện Thoại");
        this.phoneInput.setFilters(12);
        this.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.phoneInput.editText.applyFontStyle(4);
        this.scrollView = (NestedScrollView)this.findViewById(R.id.scroll);
        (this.rootLayout = (RelativeLayout)this.findViewById(R.id.root)).getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                final Rect rectangle = new Rect();
                ActivityMoneyTransferChoseContacts.this.rootLayout.getWindowVisibleDisplayFrame(rectangle);
                final int height = ActivityMoneyTransferChoseContacts.this.rootLayout.getRootView().getHeight();
                ActivityMoneyTransferChoseContacts.this.keypadHeight = height - rectangle.bottom;
                Log.d("Cashin", PaymentHelper.newBuilderFrom("keypadHeight = ").append(ActivityMoneyTransferChoseContacts.this.keypadHeight).toString());
                // The keyboard counts as shown once it covers more than 15% of the root view
                if (ActivityMoneyTransferChoseContacts.this.keypadHeight > height * 0.15) {
                    if (ActivityMoneyTransferChoseContacts.this.keypadVisible) {
                        return;
                    }
                    ActivityMoneyTransferChoseContacts.this.keypadVisible = true;
                    ActivityMoneyTransferChoseContacts.this.updateScrollForKeypad(true);
                }
                else {
                    if (!ActivityMoneyTransferChoseContacts.this.keypadVisible) {
                        return;
                    }
                    ActivityMoneyTransferChoseContacts.this.keypadVisible = false;
                    ActivityMoneyTransferChoseContacts.this.updateScrollForKeypad(false);
                }
            }
        });
        // Keeps the transfer button in step with the typed number, and every edit hides the
        // warning first. With spaces removed, exactly ten characters enable the button, so "09123
        // 45678" enables it. Otherwise the button is disabled only when the raw text is shorter
        // than ten characters, so an eleven-digit entry leaves the button in whatever state it
        // already had.
        this.phoneInput.setOnTextChangeListennerForPhoneNumber((TextWatcher)new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
            }

            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
                ActivityMoneyTransferChoseContacts.this.warningText.setVisibility(View.GONE);
            }

            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                if (ActivityMoneyTransferChoseContacts.this.phoneInput.getText().trim().replaceAll(" ", "").length() == 10) {
                    ActivityMoneyTransferChoseContacts.this.transferButton.setEnabledState(true, true);
                }
                else {
                    if (charSequence.toString().length() >= 10) {
                        return;
                    }
                    ActivityMoneyTransferChoseContacts.this.transferButton.setEnabledState(false, false);
                }
            }
        });
        this.transferButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                // The dialog shown here is hidden at the start of both onSuccess and onError.
                ActivityMoneyTransferChoseContacts.this.showProgressDialog(true);
                // The reply arrives in onSuccess or onError because this activity is the
                // presenter's listener.
                ActivityMoneyTransferChoseContacts.this.presenter.requestSecureCode(ActivityMoneyTransferChoseContacts.this.phoneInput.getText().trim().replaceAll(" ", ""), Endpoint.checkPhoneNumberForLogin);
            }
        });
        this.contactsRepository = new WalletPrefs(this);
        final Type type = new ContactListTypeToken().getType();
        // Recent contacts are stored as one JSON array, and ContactListTypeToken supplies the
        // element type so Gson rebuilds UIV3Contacts objects. When fromJson gives null, an empty
        // list is used so later size() and add calls have a list to work on.
        this.recentContacts = (ArrayList<UIV3Contacts>)this.gson.fromJson(this.contactsRepository.getRecentContacts(), type);
        if (this.recentContacts == null) {
            this.recentContacts = new ArrayList<UIV3Contacts>();
        }
        (this.presenter = new WalletUserController(this)).listener = this;
        this.deviceContacts = new ArrayList<UIV3Contacts>();
        this.recentAdapter = new RecentContactAdapter(this, this.recentContacts, (RecentContactAdapter.RecentContactListener)new RecentContactAdapter.RecentContactListener() {});
        // Tapping a device contact scrolls back to the top, puts the number in the input and runs
        // the same check as the transfer button, so the result flows through the same callbacks.
        this.contactSelectListener = new ContactAdapter.ContactSelectListener() {
            @Override
            public void onContactSelected(final UIV3Contacts uiv3Contacts) {
                ActivityMoneyTransferChoseContacts.this.scrollView.fullScroll(View.FOCUS_UP);
                ActivityMoneyTransferChoseContacts.this.phoneInput.setText(uiv3Contacts.getContactPhoneNumber());
                ActivityMoneyTransferChoseContacts.this.showProgressDialog(true);
                ActivityMoneyTransferChoseContacts.this.presenter.requestSecureCode(uiv3Contacts.getContactPhoneNumber(), Endpoint.checkPhoneNumberForLogin);
            }
        };
        this.recentRecycler = (RecyclerView)this.findViewById(R.id.recycle_recent);
        this.contactsRecycler = (RecyclerView)this.findViewById(R.id.recycle_contacts);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.recentRecycler.setLayoutManager(layoutManager);
        this.recentRecycler.setAdapter(this.recentAdapter);
        final LinearLayoutManager contactsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Paging asks the adapter for more rows only when at least 30 items are counted and the
        // adapter exists; contactsAdapter stays null until LoadContactsTask has finished.
        final EndlessScrollListener endlessScrollListener = new EndlessScrollListener(contactsLayoutManager) {
            @Override
            public void onLoadMore(final int page, final int totalItemsCount, final RecyclerView recyclerView) {
                if (totalItemsCount >= 30 && ActivityMoneyTransferChoseContacts.this.contactsAdapter != null) {
                    ActivityMoneyTransferChoseContacts.this.contactsAdapter.loadMore();
                }
            }
        };
        this.contactsRecycler.addOnScrollListener(endlessScrollListener);
        this.contactsRecycler.setLayoutManager(contactsLayoutManager);
        this.contactsRecycler.setItemAnimator(new DefaultItemAnimator());
        this.contactsRecycler.setHasFixedSize(true);
        this.warningText = (UIV3TextView)this.findViewById(R.id.text_warning);
        this.recentContainer = (RelativeLayout)this.findViewById(R.id.container_history);
        this.searchWarningText = (UIV3TextView)this.findViewById(R.id.text_search_warning);
        // Request code 1 must match the check in onRequestPermissionsResult. That callback, not
        // this call, starts LoadContactsTask, so no device contacts appear without a grant.
        ActivityCompat.requestPermissions(this, new String[] { "android.permission.READ_CONTACTS" }, 1);
        int visibility;
        // The recent-contacts container's visibility is chosen once here from whether any recent
        // contact was stored; it is not recomputed when saveRecentContact adds one.
        if (this.recentContacts.size() > 0) {
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        this.recentContainer.setVisibility(visibility);
        (this.searchView = (UIV3SearchView)this.findViewById(R.id.search_view)).setHintText("Nhập tên bạn bè");
        this.searchView.setTextWatcher((TextWatcher)new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
            }

            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            // Each keystroke re-filters device contacts by the full query; before the contacts
            // load the adapter is null and typing has no effect.
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                final String value = charSequence.toString();
                if (ActivityMoneyTransferChoseContacts.this.contactsAdapter != null) {
                    new ContactAdapter.ContactFilter(ActivityMoneyTransferChoseContacts.this.contactsAdapter).filter(value);
                }
            }
        });
        this.searchView.setImageOnClick((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                if (ActivityMoneyTransferChoseContacts.this.contactsAdapter != null) {
                    new ContactAdapter.ContactFilter(ActivityMoneyTransferChoseContacts.this.contactsAdapter).filter("");
                }
            }
        });
    }

    @Override
    public void onError(final int requestCode, final BaseController.ErrorType errorType, final ApiResponse apiResponse) {
        String errorMessage = null;
        this.showProgressDialog(false);
        if (apiResponse != null) {
            PaymentLogger.debug(ActivityMoneyTransferChoseContacts.TAG, Log.DEBUG, PaymentHelper.newBuilderFrom("errorCode = ").append(apiResponse.errorCode).toString());
            if (apiResponse.errorCode.equals("03")) {
                this.warningText.setVisibility(View.VISIBLE);
                this.warningText.setText("Số điện thoại này chưa đăng ký ví VNPT Pay");
            }
            else if (apiResponse.errorCode.equalsIgnoreCase("12") || apiResponse.errorCode.equalsIgnoreCase("725") || apiResponse.errorCode.equalsIgnoreCase("726")) {
                this.warningText.setVisibility(View.VISIBLE);
                this.warningText.setText("Số điện thoại này chưa được kích hoạt tài khoản ví VNPT Pay.");
            }
            else {
                if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(apiResponse.errorCode))) {
                    errorMessage = ApiConstants.mainMessages.get(apiResponse.errorCode);
                }
                else {
                    errorMessage = apiResponse.errorDescription;
                }
                String message;
                if (TextUtils.isEmpty(errorMessage)) {
                    message = this.getString(R.string.text_alert_system_error);
                }
                else {
                    message = errorMessage;
                }
                this.warningText.setVisibility(View.VISIBLE);
                this.warningText.setText(message);
            }
            this.transferButton.setEnabledState(false, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only request code 1, the contacts request from onCreate, is handled; an empty
        // grantResults array counts as a denial.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new LoadContactsTask().execute(new Void[0]);
            }
            else {
                Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Moves the contact to the front of the recent list and persists the whole list. An existing
     * entry with the same phone number, compared ignoring case, is removed first, so the number is
     * not added twice. From [A 0911, B 0922], saving B gives [B, A] and saving a new C gives [C,
     * A, B]. The list has no size limit, and the empty branch gives the same result as inserting
     * at index 0.
     */
    public void saveRecentContact(final UIV3Contacts uiv3Contacts) {
        if (!this.recentContacts.isEmpty()) {
            int i = -1;
            for (int n = 0; n < this.recentContacts.size(); ++n) {
                if (this.recentContacts.get(n).getContactPhoneNumber().equalsIgnoreCase(uiv3Contacts.getContactPhoneNumber())) {
                    i = n;
                    break;
                }
            }
            if (i >= 0) {
                this.recentContacts.remove(i);
            }
            this.recentContacts.add(0, uiv3Contacts);
        }
        else {
            this.recentContacts.add(uiv3Contacts);
        }
        this.contactsRepository.saveRecentContacts(this.gson.toJson(this.recentContacts));
    }

    /**
     * Called only when the keyboard state flips. When it opens, the view scrolls to the search box
     * only if that box has focus; when it closes, the view returns to the top.
     */
    public void updateScrollForKeypad(final boolean b) {
        if (b) {
            if (this.searchView.isFocused()) {
                this.scrollView.smoothScrollTo(0, this.searchView.getTop());
            }
        }
        else {
            this.scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Reads device phone numbers off the main thread, showing loadingDialog in onPreExecute and
     * dismissing it in onPostExecute once the adapter is installed.
     */
    public class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<UIV3Contacts>> {
        public final ActivityMoneyTransferChoseContacts activity = ActivityMoneyTransferChoseContacts.this;
        @Override
        public ArrayList<UIV3Contacts> doInBackground(final Void... params) {
            // Queries every phone data row with its display name, sorted by name; a contact with
            // several numbers yields several rows and can yield several entries.
            final Cursor cursor = ActivityMoneyTransferChoseContacts.this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { "display_name", "data1" }, (String)null, (String[])null, "display_name ASC");
            final ArrayList<UIV3Contacts> list = new ArrayList<UIV3Contacts>();
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    String phoneNumbers = "";
                    while (cursor.moveToNext()) {
                        final String name = cursor.getString(cursor.getColumnIndex("display_name"));
                        // Numbers are normalized before the checks: whitespace and dashes go, then
                        // a leading 84 or +84 becomes 0. "+84 912-345-678" becomes "+84912345678",
                        // takes the +84 branch and ends as "0912345678"; "84912345678" ends the
                        // same way.
                        final String rawNumber = cursor.getString(cursor.getColumnIndex("data1")).replaceAll("\\s", "").replaceAll("-", "");
                        // Turn the 84 / +84 country prefix into a leading 0
                        String phoneNumber;
                        if (rawNumber.indexOf("84") == 0) {
                            phoneNumber = rawNumber.replaceFirst("84", "0");
                        }
                        else if (rawNumber.indexOf("+84") == 0) {
                            phoneNumber = rawNumber.replaceFirst("\\+84", "0");
                        }
                        else {
                            phoneNumber = rawNumber;
                        }
                        // Only ten-digit results for which DeviceUtils.getPhoneCarrier returns a
                        // non-empty value are kept; every other row is dropped without notice.
                        if (phoneNumber.length() == 10 && !"".equalsIgnoreCase(DeviceUtils.getPhoneCarrier(phoneNumber))) {
                            final UIV3Contacts contact = new UIV3Contacts("", name, phoneNumber);
                            if (cursor.isLast()) {
                                phoneNumbers = PaymentHelper.concatPair(phoneNumbers, phoneNumber).toString();
                            }
                            else {
                                phoneNumbers = PaymentHelper.concatTriple(phoneNumbers, phoneNumber, ",").toString();
                            }
                            list.add(contact);
                            Log.d("name>>", name + "  " + phoneNumber);
                        }
                    }
                }
                cursor.close();
            }
            return list;
        }

        @Override
        public void onPostExecute(final ArrayList<UIV3Contacts> list) {
            // Runs on the main thread, building a new list and adapter on each run and attaching
            // it, after which searching and paging start working.
            ActivityMoneyTransferChoseContacts.this.deviceContacts = new ArrayList<UIV3Contacts>();
            ActivityMoneyTransferChoseContacts.this.deviceContacts.addAll(list);
            ActivityMoneyTransferChoseContacts.this.contactsAdapter = new ContactAdapter(ActivityMoneyTransferChoseContacts.this, ActivityMoneyTransferChoseContacts.this.deviceContacts, ActivityMoneyTransferChoseContacts.this.contactSelectListener, new ContactCountListener(this));
            ActivityMoneyTransferChoseContacts.this.contactsAdapter.setHasStableIds(true);
            ActivityMoneyTransferChoseContacts.this.contactsRecycler.setAdapter(ActivityMoneyTransferChoseContacts.this.contactsAdapter);
            ActivityMoneyTransferChoseContacts.this.loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ActivityMoneyTransferChoseContacts.this.loadingDialog.show();
        }
    }
}
