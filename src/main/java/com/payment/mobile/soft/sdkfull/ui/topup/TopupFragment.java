/*
 * Phone top-up screen. onCreate reads the TOPUP price list from the cached service config in
 * SharedPreferences, or falls back to ApiConstants.cardValues, and onCreateView shows that list as
 * a selectable grid. The receiver number comes from typing, the contact picker (onActivityResult),
 * the session, a network lookup on mobile data (PhoneNumberFetchTask) or saved local records
 * (PhoneAutocompleteTask). The grid listener, the phone TextWatcher and updateContinueButton share
 * selectedPosition, selectedAmount and tvPhone, and together decide when Continue is enabled. On
 * Continue, the number's carrier picks a supplier code, InsertRecordTask stores the number, and
 * either ActivityPaymentDetail or ActivityPaymentMethodSelection is started; onCreate must run
 * before onCreateView, which indexes cardValues.
 */
package com.payment.mobile.soft.sdkfull.ui.topup;

import app.dialog.LoadingDialog;
import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3AutocompleteEditTextBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.CardValueGridAdapter;
import app.adapter.PriceGridItemView;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.config.ApiConstants;
import app.config.DeviceUtils;

import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopupFragment extends Fragment {
    /**
     * Tag used when logging exceptions from the grid click handler.
     */
    public static final String logTag = TopupFragment.class.getSimpleName();
    /**
     * Index 4 is the preselected grid item. onCreateView lowers it to the last index of
     * cardValues when that list has fewer than five entries.
     */
    public int selectedPosition = 4;
    /**
     * Card value of the chosen grid item. It stays 0 until onCreateView picks the default, and
     * both the Continue handler and updateContinueButton treat 0 or less as no selection.
     */
    public int selectedAmount = 0;
    public UIV3Button buttonContinue;
    /**
     * Set by onCreate from the TOPUP config, or to ApiConstants.cardValues when nothing was
     * parsed. onCreateView and the grid click handler index it by grid position.
     */
    public List<CardValue> cardValues;
    public CardValueGridAdapter cardValueAdapter;


    public ExpandableHeightGridView mCardValueGrid;
    public TextView invalidNumber;
    /**
     * Set together with supplierValue by the Continue handler from the typed number's carrier; for
     * example GPC gives VP and Vinaphone, and an unknown carrier leaves both empty.
     */
    public String supplierName = "";
    public String supplierValue = "";
    public UIV3AutocompleteEditTextBox tvPhone;
    /**
     * Non-null while an insert is pending. The Continue handler starts a new InsertRecordTask only
     * when this is null, and the task clears it in onPostExecute or onCancelled.
     */
    public InsertRecordTask mInsertTask = null;

    /**
     * Session phone read in onCreate. PhoneAutocompleteTask blanks it for a user who is not logged
     * in before offering it to fillPhoneIfValid.
     */
    public String savedPhone = "";
    public View rootView;
    public UIV3NavigationBar naviBar;
    public TextView tvWarning;
    public SessionManager session;
    /**
     * Holds the running PhoneNumberFetchTask. The 5-second timer in onCreateView cancels it only
     * while it is still non-null, and the task sets it back to null when it finishes or is
     * cancelled.
     */
    public PhoneNumberFetchTask mFetchNumberTask = null;


    /**
     * The fragment is not attached yet during construction, so getActivity() returns null and
     * SessionManager.getInstance receives null here.
     */
    public TopupFragment() {
        new DecimalFormat("###,###");
        session = SessionManager.getInstance(getActivity());
        mFetchNumberTask = null;
    }


    /**
     * Handles the contact pick started with request code 1. It reads the picked row's NUMBER
     * column, strips spaces, plus signs, dashes and hashes, turns a leading 84 into 0, and puts
     * the result into tvPhone. For example, "+84 912-345-678" becomes "84912345678" after
     * stripping and then "0912345678".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            // request code 1: contact picked
            if (requestCode == 1 && data != null) {
                try {
                    Uri resultUri = data.getData();

                    ContentResolver content = getActivity().getContentResolver();
                    // This query over all contacts only acts as a gate: the picked row is read
                    // below only when it returns at least one contact.
                    Cursor cursor = content.query(ContactsContract.Contacts.CONTENT_URI,
                            null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String[] columns = cursor.getColumnNames();
                        for (String columnName : columns) {
                        }
                    }
                    if (cursor != null && cursor.getCount() > 0) {
                        // resultUri comes from the picker opened on Phone.CONTENT_URI, so this row
                        // carries phone columns such as CONTACT_ID and NUMBER.
                        Cursor contactCursor = getActivity().getContentResolver().query(
                                resultUri, null, null, null, null);
                        if (contactCursor != null && contactCursor.getCount() > 0) {
                            contactCursor.moveToFirst();
                            String[] contactColumns = contactCursor.getColumnNames();
                            for (String columnName : contactColumns) {
                            }
                        }
                        // On an empty result, getString throws CursorIndexOutOfBoundsException, a
                        // subclass of IndexOutOfBoundsException, so the handler below catches it
                        // and tvPhone is left unchanged.
                        contactCursor.moveToFirst();
                        contactCursor.getString(contactCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        // CONTACT_ID is the key for the email query that follows.
                        String contactID = contactCursor.getString(contactCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        contactCursor.getString(contactCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String phoneNumber = contactCursor.getString(contactCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        // cursor for getting contact's emails
                        Cursor cursorEmail = content.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                new String[]{contactID}, null);

                        if (cursorEmail != null && cursorEmail.getCount() > 0) {
                            cursorEmail.moveToFirst();
                            String[] emailColumns = cursorEmail.getColumnNames();
                            for (String columnName : emailColumns) {
                                // reads the contact's email address
                                cursorEmail.getString(cursorEmail
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            }
                        }
                        String receivePhoneNumber = phoneNumber;
                        if (receivePhoneNumber != null) {
                            receivePhoneNumber = receivePhoneNumber.trim().replaceAll(" ", "").replaceAll("\\+",
                                    "").replaceAll("-", "").replaceAll("#", "");
                            // This check runs after stripping, so both "+84..." and "84..." forms
                            // are converted, while a number already starting with 0 is kept as is.
                            if (receivePhoneNumber.startsWith("84")) {
                                // country code 84 -> leading 0
                                receivePhoneNumber = "0" + receivePhoneNumber.substring(2);
                            }
                        }

                        this.tvPhone.setContent(receivePhoneNumber);
                    }
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // failure to pick an contact
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session.getUsername();
        this.session.getUserId();
        this.session.getEmail();
        this.savedPhone = this.session.getPhone();
        this.session.getAvailableBalance2();
        SharedPreferences sharedPreferences = this.getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        sharedPreferences.edit();

        Gson jsonParser = PaymentHelper.createJsonParser();
        // When configService is missing, Gson gets a null string and returns null, so mRes is null
        // and only the fallback list below applies.
        ConfigServiceResponse mRes = jsonParser.fromJson(sharedPreferences.getString("configService", null),
                ConfigServiceResponse.class);

        if (mRes != null && mRes.getListServiceGroup() != null && mRes.getListServiceGroup().size() > 0) {
            for (ServiceGroup sv : mRes.getListServiceGroup()) {
                if (sv != null && sv.getListService() != null && sv.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : sv.getListService()) {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP")) {
                            // Any parse failure, such as a non-numeric price or promotion_wallet,
                            // is swallowed here and abandons the whole TOPUP list.
                            try {
                                String strCardConfig;
                                if ((strCardConfig = serviceConfig.getConfig()) != null) {
                                    Gson cardConfigParser = new Gson();

                                    BuyCardProvider providers = cardConfigParser.fromJson(strCardConfig, BuyCardProvider.class);
                                    if (providers != null && providers.listPrice != null) {
                                        List<CardValue> cardValues = new ArrayList<>();
                                        // A null or non-numeric promotion_wallet throws here,
                                        // before any price is added.
                                        float discountPercent = Float.valueOf(providers.promotion_wallet);

                                        for (String price : providers.listPrice) {
                                            int value = Integer.valueOf(price);
                                            CardValue cardV = new CardValue();
                                            cardV.setValue(value);
                                            cardV.setDiscountValue(
                                                    (int) ((float) value - (float) value * discountPercent / 100));

                                            cardValues.add(cardV);
                                        }
                                        this.cardValues = cardValues;
                                    }
                                }
                            } catch (Exception ex) {
                            }

                            // Leaves only this group's service loop, whether or not the config
                            // parsed. Later groups are still scanned, and a later TOPUP entry that
                            // parses would replace cardValues.
                            break;
                        }
                    }
                }
            }
        }
        // Falls back to the built-in list when no configured price was read, so that onCreateView
        // has a list to index.
        if (cardValues == null || cardValues.isEmpty()) {
            cardValues = ApiConstants.cardValues;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(TopupFragment.this.getActivity())
                    .inflate(R.layout.uiv3_topup_fragment_main, container, false);
            Typeface.createFromAsset(TopupFragment.this.getActivity().getAssets(), "Roboto-Regular.ttf");
            naviBar = (UIV3NavigationBar) rootView.findViewById(R.id.navigation);
            // The navigation bar's left icon acts as back, handing the press to the host activity.
            naviBar.leftIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TopupFragment.this.getActivity().onBackPressed();

                }
            });
            naviBar.setTittle("Nạp Tiền Điện Thoại");
            LinearLayout lnCardSupplier = (LinearLayout) rootView.findViewById(R.id.lnCardSupplier);
            // dien thong bao so dien thoai khong dung
            invalidNumber = (TextView) rootView.findViewById(com.telviren.idg.sdk.R.id.alertTitle);
            tvWarning = (TextView) rootView.findViewById(R.id.tvWarningMobilePhone);
            tvPhone = (UIV3AutocompleteEditTextBox) rootView.findViewById(R.id.tvReceivePhone);

            tvPhone.setFilters(12);
            tvPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
            tvPhone.setTextTittle(getString(R.string.text_account));
            tvPhone.setHint("Nhập " + getString(R.string.text_account).toLowerCase());

            ImageView icBack = (ImageView) rootView.findViewById(R.id.ivContact);
            // Opens the phone-number picker when both contact permissions are granted. Otherwise
            // it requests them with code 200, and this click does not open the picker.
            icBack.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (Utility.hasPermissions(TopupFragment.this.getActivity(),
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                        final Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        // Request code 1 is the value onActivityResult checks before reading the
                        // picked contact.
                        TopupFragment.this.startActivityForResult(pickContactIntent, 1);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS},
                                200);
                    }
                }
            });


            this.buttonContinue = (UIV3Button) rootView.findViewById(R.id.button_continue);
            this.buttonContinue.setEnabledState(false, false);
            this.buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no amount selected, the click does nothing.
                    if (TopupFragment.this.selectedAmount <= 0) {
                        return;
                    }
                    String receivePhone = TopupFragment.this.tvPhone.getText().trim().replaceAll(
                            " ", "");
                    // Maps the carrier code from DeviceUtils.getPhoneCarrier to the supplier code
                    // and display name that are passed on to the payment screens.
                    if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("GPC")) {
                        TopupFragment.this.supplierValue = "VP";
                        TopupFragment.this.supplierName = "Vinaphone";
                    } else if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("VMS")) {
                        TopupFragment.this.supplierValue = "MB";
                        TopupFragment.this.supplierName = "Mobifone";
                    } else if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("HTC")) {
                        TopupFragment.this.supplierValue = "VNM";
                        TopupFragment.this.supplierName = "Vietnamobile";
                    } else if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("VIETEL")) {
                        TopupFragment.this.supplierValue = "VT";
                        TopupFragment.this.supplierName = "Viettel";
                    } else if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("GMOBILE")) {
                        TopupFragment.this.supplierValue = "GM";
                        TopupFragment.this.supplierName = "Gmobile";
                    } else {
                        TopupFragment.this.supplierValue = "";
                        TopupFragment.this.supplierName = "";
                    }

                    // This check accepts 10 or 11 characters with a known supplier, but
                    // updateContinueButton only enables the button at exactly 10.
                    if (TextUtils.isEmpty(receivePhone) || receivePhone.length() < 10
                            || receivePhone.length() > 11
                            || TopupFragment.this.supplierValue.equalsIgnoreCase("")) {
                        throw null;
                    }

                    if (TopupFragment.this.getView() != null) {
                        InputMethodManager imm = (InputMethodManager) TopupFragment.this.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(TopupFragment.this.getView()
                                .getWindowToken(), 0);
                    }

                    // Saves the number in the local customer table under partner VNPT and service
                    // type 3, the same pair PhoneAutocompleteTask reads back. Calling get() blocks
                    // the UI thread until the insert returns.
                    if (TopupFragment.this.mInsertTask == null) {
                        TopupFragment.this.mInsertTask = new InsertRecordTask("VNPT",
                                receivePhone, "3");
                        try {
                            TopupFragment.this.mInsertTask.execute().get();
                            /* To sync the callback with result*/
                        } catch (Exception e) {
                            PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom("insertSqlLite=="), "==exception");
                        }
                    }

                    // Điều khiển chuyển vào màn hình xac nhan thong tin
                    if (Utility.isServiceChannelEnabled(TopupFragment.this.getContext())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", "33");
                        bundle.putInt("sumAmount", selectedAmount);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("paymentType", "TOPUP");
                        bundle.putString("bankName", "Tài khoản ví điện tử");
                        bundle.putBoolean("isWallet", true);
                        bundle.putString("paymentSelected", "WALLET");
                        bundle.putInt("channelId", 1);

                        Intent intent = new Intent(TopupFragment.this.getContext(), ActivityPaymentDetail.class);
                        intent.putExtras(bundle);
                        TopupFragment.this.startActivity(intent);
                    } else {
                        final Intent topupConfirmIntent = new Intent(TopupFragment.this.getActivity(), ActivityPaymentMethodSelection.class);
                        topupConfirmIntent.putExtra("serviceType", "33");
                        topupConfirmIntent.putExtra("sumAmount", TopupFragment.this.selectedAmount);
                        topupConfirmIntent.putExtra("receivePhone", receivePhone);
                        topupConfirmIntent.putExtra("supplierValue", TopupFragment.this.supplierValue);
                        topupConfirmIntent.putExtra("supplierName", TopupFragment.this.supplierName);
                        topupConfirmIntent.putExtra("paymentType", "TOPUP");
                        TopupFragment.this.startActivity(topupConfirmIntent);
                    }

                }
            });
            // Keys are card values; the grid click handler ignores a clicked value found here. The
            // same map is passed to CardValueGridAdapter.
            HashMap<Integer, Boolean> hashMap = new HashMap<Integer, Boolean>();
            this.mCardValueGrid = (ExpandableHeightGridView) rootView.findViewById(R.id.grid);
            this.mCardValueGrid.setExpanded(true);

            // The default amount is the fifth value the grid below shows, or the last one when
            // it shows fewer.
            selectedPosition = Math.min(selectedPosition, cardValues.size() - 1);
            // If cardValues were empty, selectedPosition would become -1 and get would throw
            // IndexOutOfBoundsException.
            selectedAmount = cardValues.get(selectedPosition).getValue();
            // Runs once the default amount is set, so the button's initial state matches the
            // current number and amount.
            updateContinueButton();

            // On each edit, shows the invalid-number notice when the stripped text has no known
            // carrier or fewer than 10 characters, for example "091234". A blank field hides both
            // warnings, and the Continue button is re-evaluated after every edit.
            tvPhone.inputBox.setOnTextChangeListennerForPhoneNumber(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {

                        if (!s.toString().trim().replaceAll(" ", "").equals("")) {
                            if (DeviceUtils.getPhoneCarrier(s.toString().trim().replaceAll(" ", ""))
                                    .equalsIgnoreCase("") || s.toString().trim().replaceAll(" ", "").length() < 10) {

                                /*wrong_phone_notice*/
                                invalidNumber.setVisibility(View.VISIBLE);
                                invalidNumber.setText("Số thuê bao không đúng. Bạn vui lòng kiểm tra lại");
                            } else {
                                invalidNumber.setVisibility(View.GONE);
                            }
                        } else {
                            tvWarning.setVisibility(View.GONE);
                            invalidNumber.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                    }
                    updateContinueButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // getArguments() must be non-null here. A myvnpt_phone argument pre-fills the number,
            // but the session or lookup below may overwrite it through fillPhoneIfValid.
            Bundle data = getArguments();
            String receivePhone = data.getString("myvnpt_phone");
            if (receivePhone != null && !receivePhone.isEmpty()) {
                this.tvPhone.setContent(receivePhone);
            }
            // Order of number sources: the logged-in session phone first; otherwise, on mobile
            // data, a network lookup limited to 5 seconds; otherwise the saved VNPT/3 records.
            if (this.session.isLoggedIn() && this.savedPhone != null) {
                fillPhoneIfValid(this.savedPhone);
            } else {
                // on mobile data, try to fetch the subscriber number
                if (DeviceUtils.getActiveNetworkType(this.getActivity()).equalsIgnoreCase("MOBILE")) {
                    mFetchNumberTask = new PhoneNumberFetchTask();
                    try {
                        mFetchNumberTask.execute();
                        /* Count down for getting mobile phone number */
                        new CountDownTimer(5000, 1000) {

                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                if (mFetchNumberTask != null) {
                                    mFetchNumberTask.cancel(true);
                                    mFetchNumberTask.onCancelled();
                                }
                            }
                        }.start();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    PhoneAutocompleteTask mAuto = new PhoneAutocompleteTask("VNPT", "3");
                    mAuto.execute();
                }
            }
            TextView promotionDetail = (TextView) rootView.findViewById(R.id.tvPromotion);

            // The adapter gets the same cardValues list and the default selectedPosition, so grid
            // positions map one-to-one to cardValues indices.
            cardValueAdapter = new CardValueGridAdapter(cardValues, hashMap, TopupFragment.this.getActivity(), true, selectedPosition);
            mCardValueGrid.setAdapter(cardValueAdapter);
            Utility.setGridViewHeight(mCardValueGrid);
            mCardValueGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) TopupFragment.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    try {
                        // position indexes cardValues, which must be the list given to the adapter.
                        if (!hashMap.containsKey(cardValues.get(position).getValue())) {
                            // Clears the previous item's highlight and removes the adapter's first
                            // recorded selection before the new position is added.
                            if (TopupFragment.this.selectedPosition != -1) {
                                ((PriceGridItemView) mCardValueGrid.getChildAt(selectedPosition)).updateBackground(false, false);
                                cardValueAdapter.selectedPositions.remove(cardValueAdapter.selectedPositions.get(0));
                            }
                            TopupFragment.this.selectedPosition = position;
                            if (TopupFragment.this.selectedPosition == position) {
                                // Tạo số tiền cho nút Tiếp Tục và điều khiển trạng thái cho nút Tiếp Tục
                                ((PriceGridItemView) view).updateBackground(true, false);

                                // The amount is taken from cardValues at the clicked position; the
                                // Continue button is re-checked right after.
                                TopupFragment.this.selectedAmount = cardValues.get(position).getValue();
                                updateContinueButton();
                                cardValueAdapter.selectedPositions.add(position);
                            }

                            cardValueAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        PaymentHelper.logExceptionMessageOnly(ex, PaymentHelper.newBuilderFrom("ex=="), logTag);
                    }

                }
            });

            // Matches the preselected selectedPosition.
            this.mCardValueGrid.setSelection(selectedPosition);
        }
        return rootView;
    }

    /**
     * Enables Continue only when the stripped number is exactly 10 characters, has a known carrier
     * and an amount is selected. For example, "0912 345 678" strips to 10 characters and qualifies
     * if its carrier is recognised. The TextWatcher, the grid click handler and onCreateView all
     * call it.
     */
    public final void updateContinueButton() {

        if (TextUtils.isEmpty(this.tvPhone.getText()) || this.tvPhone.getText().trim().replaceAll(" ", "").length() != 10
                || DeviceUtils.getPhoneCarrier(this.tvPhone.getText().trim().replaceAll(" ", ""))
                .equalsIgnoreCase("") || this.selectedAmount <= 0) {
            this.buttonContinue.setEnabledState(false, false);
        } else {
            this.buttonContinue.setEnabledState(true, true);
        }
    }

    /* ********************************************************************
     *
     * @ Task insert sqllite
     * **********************************************************************
     */
    public class InsertRecordTask extends AsyncTask<Void, Void, Long> {
        /**
         * Partner code, number and service type together identify the saved record; the Continue
         * handler passes VNPT, the receiver number and 3.
         */
        public final String partnerCode;

        public final String msisdn;

        public final String serviceType;

        public InsertRecordTask(String partnerCode, String msisdn, String serviceType) {
            this.partnerCode = partnerCode;
            this.msisdn = msisdn;
            this.serviceType = serviceType;
        }

        /**
         * Inserts the record only when findCustomerByServiceIdAndType finds none. It returns the
         * insert result, 0 when the record already exists, or -1 when any step throws.
         */
        public Long doInBackground(Void[] params) {
            long result = -1;
            try {
                BankRecord re = new CustomerDbHelper(TopupFragment.this.getActivity())
                        .findCustomerByServiceIdAndType(this.partnerCode, this.msisdn, this.serviceType);
                Log.e("TopupDebug", "===========: " + re);
                if (re == null) {
                    result = new CustomerDbHelper(TopupFragment.this.getActivity())
                            .insertCustomer(this.partnerCode, this.msisdn, this.serviceType, "");
                    Log.e("TopupDebug", "===========: " + result);
                } else {
                    result = 0;
                }

            } catch (Exception ex) {
                result = -1;
            }
            return PaymentHelper.logLongReturn(result, "", "------OUTresult", result);
        }


        public void onCancelled() {
            TopupFragment.this.mInsertTask = null;
        }

        /**
         * Clears mInsertTask so that the next Continue click can start a new insert.
         */
        public void onPostExecute(Long result) {
            TopupFragment.this.mInsertTask = null;
            if (PaymentHelper.logLongValue(result, "", "------OUTresult-----") <= 0L) {
                result.longValue();
            }
        }

        public void onPreExecute() {
        }
    }

    /* ********************************************************************
     *
     * @ Task fetch phone number
     * **********************************************************************
     */
    public class PhoneNumberFetchTask extends AsyncTask<String, Void, String> {
        /**
         * Loading dialog shown in onPreExecute and dismissed when the task finishes or is
         * cancelled. It is built with the fragment's context when the task is constructed.
         */
        public final LoadingDialog database = new LoadingDialog(TopupFragment.this.getContext());

        /**
         * Performs a GET on ApiConstants.siteUrl and returns the response body, or an empty string
         * when the request throws.
         */
        public String doInBackground(String[] params) {

            String dataResponse = "";
            try {

                dataResponse = DeviceUtils.httpGet(ApiConstants.siteUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PaymentHelper.logConcat("day====", dataResponse, "------OUT MSISDN");

            return dataResponse;
        }

        @Override
        public void onPreExecute() {
            this.database.show();
        }

        @Override
        public void onPostExecute(String result) {
            mFetchNumberTask = null;
            this.database.dismiss();
            // Only a reply starting with 84 is used. For example, "84912345678" becomes
            // "0912345678", which fillPhoneIfValid then checks for a known carrier.
            if (result != null && !"".equalsIgnoreCase(result) && !"null".equalsIgnoreCase(result)
                    && result.trim().startsWith("84")) {
                fillPhoneIfValid("0" + result.trim().substring(2));
            }
        }

        @Override
        public void onCancelled() {
            mFetchNumberTask = null;
            this.database.dismiss();
        }
    }

    /*
     * Fill phone if valid
     * */
    public void fillPhoneIfValid(String phone) {
        // A null or empty phone is ignored. Only GPC, VMS, VIETEL and HTC numbers fill the field,
        // so a GMOBILE number is not filled here even though the Continue handler accepts it.
        if (phone != null && !phone.equalsIgnoreCase("")) {
            // validate via the carrier
            boolean isValid =
                    DeviceUtils.getPhoneCarrier(phone).equalsIgnoreCase("GPC")
                            || DeviceUtils.getPhoneCarrier(phone).equalsIgnoreCase("VMS")
                            || DeviceUtils.getPhoneCarrier(phone).equalsIgnoreCase("VIETEL")
                            || DeviceUtils.getPhoneCarrier(phone).equalsIgnoreCase("HTC");
            if (isValid) {
                this.tvPhone.setContent(phone);
            }
        }
    }

    /* ********************************************************************
     *
     * @ Task auto complete phone number
     * **********************************************************************
     */
    public class PhoneAutocompleteTask extends AsyncTask<String, Void, List<BankRecord>> {
        public String partnerCode;

        public String serviceType;

        public PhoneAutocompleteTask(String partnerCode, String serviceType) {
            this.partnerCode = partnerCode;
            this.serviceType = serviceType;
        }

        /**
         * Reads the saved numbers for the partner and service type pair that InsertRecordTask
         * writes on Continue.
         */
        public List<BankRecord> doInBackground(String[] params) {
            final CustomerDbHelper sqlLiteHelper = new CustomerDbHelper(
                    TopupFragment.this.getActivity());
            return sqlLiteHelper.findCustomersByServiceAndType(this.partnerCode,
                    this.serviceType);
        }


        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(List<BankRecord> customerList) {
            // With saved records, the first one fills the field if its carrier is valid, and all
            // of them become autocomplete suggestions. Otherwise savedPhone is cleared for a user
            // who is not logged in, then offered to fillPhoneIfValid, which ignores an empty
            // value.
            if (customerList != null) {
                // co danh sach tra ve
                if (customerList.size() > 0) {
                    try {
                        fillPhoneIfValid(customerList.get(0).customerId);
                    } catch (Exception e) {
                    }
                    final ArrayList<String> identifiers = new ArrayList<String>();
                    for (final BankRecord customer : customerList) {
                        identifiers.add(customer.customerId);
                    }
                    tvPhone.setAutoCompleteList(identifiers);
                    return;
                } else {

                    if (TopupFragment.this.session.isLoggedIn() && TopupFragment.this.savedPhone != null) {
                    } else {
                        TopupFragment.this.savedPhone = "";
                    }

                }
            } else {

                if (TopupFragment.this.session.isLoggedIn() && TopupFragment.this.savedPhone != null) {
                } else {
                    TopupFragment.this.savedPhone = "";
                }

            }
            fillPhoneIfValid(TopupFragment.this.savedPhone);
        }

        @Override
        public void onCancelled() {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name for tracking only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackScreenName(TopupFragment.class.getSimpleName());

        }
    }

}
