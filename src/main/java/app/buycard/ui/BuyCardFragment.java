/*
 * Lets the user enter a phone number, choose a card provider and choose a card value, then passes
 * those choices to a payment-method screen. onCreate reads the stored service config and turns
 * each BUYCARD provider's price list into discounted CardValue entries, keyed by provider id in
 * providerIds order. onCreateView depends on that, since it reads cardValues before building the
 * value grid. The supplier grid, the value grid and the phone field all write the shared selection
 * fields and then call refreshContinueButton. Background tasks prefill the phone field from an
 * HTTP lookup or from locally saved numbers, and the continue handler stores the number before it
 * opens the payment screen.
 */
package app.buycard.ui;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.BuyCardConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3AutocompleteEditTextBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.CardValueGridAdapter;
import app.adapter.PriceGridItemView;
import app.adapter.SupplierAdapter;
import app.adapter.SupplierGridItem;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.util.PaymentHelper;


import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCardFragment extends Fragment {
    public static final String TAG = BuyCardFragment.class.getSimpleName();
    public View rootView;
    public UIV3NavigationBar navigationBar;
    public TextView warningPhoneText, phoneErrorText;
    public UIV3AutocompleteEditTextBox phoneInput;
    public UIV3Button continueButton;
    /**
     * Loaded from the session in onCreate and used to prefill the phone field for a logged-in
     * user; PhoneSuggestTask resets it to "" when the user is not logged in or it is null.
     */
    public String savedPhone = "";
    public GridView supplierGrid;
    public ExpandableHeightGridView promoGrid;
    /**
     * The active provider's value list; the same list object is handed to promotionAdapter and
     * replaced on each supplier click.
     */
    public List<CardValue> cardValues;//menh gia
    public BuyCardConfig buyCardConfig;
    /**
     * Default selected value index, clamped in onCreateView to the last index: with three values,
     * 4 becomes 2.
     */
    public int selectedPromotion = 4;
    /**
     * Index of the highlighted supplier; it starts at 0 to match the initial selection list built
     * in onCreateView.
     */
    public int selectedSupplier = 0;
    /**
     * Face value of the chosen card; a value of 0 or less keeps Continue disabled and fails
     * validation.
     */
    public int selectedAmount = 0;
    public WalletPrefs repository;
    public CardValueGridAdapter promotionAdapter;
    /**
     * Non-null while an insert is pending; insertRecord returns early in that case, so only one
     * insert runs at a time.
     */
    public SqlInsertTask insertTask = null;
    /**
     * Cleared by PhoneLoadTask itself when it finishes or is cancelled, so the 5-second timer only
     * cancels a task that is still pending.
     */
    public PhoneLoadTask phoneLoadTask = null;
    /**
     * An empty supplierValue counts as "no supplier chosen" in both refreshContinueButton and the
     * continue-click checks.
     */
    public String supplierValue = "", supplierName = "";

    /**
     * Index-aligned with the supplier grid: a supplier click at position pos reads
     * providerIds.get(pos) to find that provider's values.
     */
    public List<String> providerIds = new ArrayList<>();
    public Map<String, List<CardValue>> cardValuesByProvider = new HashMap<>();

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // request code 1 returns a picked contact, request code 2 reopens the picker when not OK
        if (resultCode == getActivity().RESULT_OK) {
            if (reqCode == 1) {
                if (data != null) {
                    try {
                        Uri contactData = data.getData();
                        Cursor cur = getActivity().getContentResolver().query(contactData, null, null, null, null);
                        // Only the first row is read; a null or empty cursor throws, and the catch
                        // below leaves the field unchanged.
                        cur.moveToFirst();
                        int numberIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int nameIndex = cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        String phoneNumber = cur.getString(numberIndex);
                        phoneNumber = phoneNumber.replaceAll("", "");
                        if (phoneNumber.indexOf("84") == 0) {
                            phoneNumber = phoneNumber.replaceFirst("", "0");
                        } else if (phoneNumber.indexOf("+84") == 0) {
                            phoneNumber = phoneNumber.replaceFirst("", "0");
                        }
                        String contactName = cur.getString(nameIndex);
                        phoneInput.setContent(phoneNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (reqCode == 2 && Utility.hasPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; later calls return the same view, with its
        // listeners and selections intact.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.uiv3_buycard_fragment_main, container, false);
            navigationBar = (UIV3NavigationBar) rootView.findViewById(R.id.navigation);
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            navigationBar.setTittle("");
            LinearLayout lnCardSupplier = (LinearLayout) rootView.findViewById(R.id.lnCardSupplier);
            phoneErrorText = (TextView) rootView.findViewById(com.telviren.idg.sdk.R.id.alertTitle);
            phoneInput = (UIV3AutocompleteEditTextBox) rootView.findViewById(R.id.tvReceivePhone);
            phoneInput.setFilters(12);
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneInput.setTextTittle(getString(R.string.text_account));
            phoneInput.setHint("Nhập " + getString(R.string.text_account).toLowerCase());
            warningPhoneText = (TextView) rootView.findViewById(R.id.tvWarningMobilePhone);
            ImageView ivContact = rootView.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utility.hasPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                    }
                }
            });
            //find button continue
            continueButton = (UIV3Button) rootView.findViewById(R.id.button_continue);
            // Starts disabled; refreshContinueButton enables it once the phone, supplier and
            // amount all pass its checks.
            continueButton.setEnabledState(false, false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in a fixed order: empty phone, then fewer than 10 digits or
                    // no known carrier, then supplier, then amount. The first failure sets the
                    // message and the view to focus, and each failing branch sets viewFocus, so
                    // requestFocus below always has a target.
                    int sumAmount = selectedAmount;
                    String receivePhone = phoneInput.getText().trim().replaceAll(" ", "");
                    boolean hasError = false;
                    String errorMessage = "";
                    View viewFocus = null;
                    if (TextUtils.isEmpty(receivePhone)) {
                        hasError = true;
                        viewFocus = phoneInput;
                        errorMessage = "";
                    } else if (receivePhone.length() < 10 || DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("")) {
                        hasError = true;
                        viewFocus = phoneInput;
                        errorMessage = "";
                    } else if (supplierValue.equalsIgnoreCase("")) {
                        hasError = true;
                        viewFocus = supplierGrid;
                        errorMessage = "Vui lòng chọn nhà mạng.";
                    } else if (sumAmount <= 0) {
                        hasError = true;
                        viewFocus = promoGrid;
                        errorMessage = "Vui lòng chọn mệnh giá.";
                    }

                    if (hasError) {
                        viewFocus.requestFocus();
                        final MessageDialog messageDialog = new MessageDialog(getContext());
                        messageDialog.setConfirmText(getString(R.string.dialog_ok_button));
                        messageDialog.setTitleText(getString(R.string.error_dialog_title));
                        messageDialog.setContentText(errorMessage);
                        // ConfirmListener.onAction is empty, so confirming does nothing beyond
                        // what DialogButtonListener does itself.
                        ActionCallback ac = new ConfirmListener();
                        messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, ac));
                        messageDialog.showDialog();
                    } else {
                        if (getView() != null) {
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        }
                        // Resets the selections before leaving; with three values the index
                        // becomes 2, and an empty list gives -1.
                        selectedPromotion = Math.min(4, cardValues.size() - 1);
                        selectedSupplier = 0;
                        try {
                            // Storing the number is best effort: any exception is swallowed, so
                            // navigation continues. insertRecord blocks until the insert
                            // completes.
                            insertRecord("", receivePhone, "10");
                        } catch (Exception e) {
                        }
                        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                        // The receiving screen gets fixed serviceType and paymentType values plus
                        // the phone, the supplier and the int face value as sumAmount.
                        intent.putExtra("serviceType", "37");
                        intent.putExtra("paymentType", "BUYCARD");
                        intent.putExtra("receivePhone", receivePhone);
                        intent.putExtra("supplierValue", supplierValue);
                        intent.putExtra("supplierName", supplierName);
                        intent.putExtra("sumAmount", sumAmount);
                        startActivity(intent);
                    }
                }
            });
            // Shared with SupplierAdapter; the click handler ignores any supplier whose value is a
            // key in this map.
            final HashMap mapSupplier = new HashMap<>();
            supplierGrid = (GridView) rootView.findViewById(R.id.gridSupplier);
            // The initial selection is position 0, consistent with selectedSupplier = 0 and with
            // supplierValue and supplierName taken from the first entry.
            ArrayList<Integer> selected = new ArrayList<>();
            selected.add(0);
            supplierValue = ApiConstants.supplierValues.get(0).getValue();
            supplierName = ApiConstants.supplierValues.get(0).getSupplier();

            final SupplierAdapter supplierAdapter = new SupplierAdapter(ApiConstants.supplierValues, mapSupplier, getActivity(), selected);
            supplierGrid.setAdapter(supplierAdapter);
            supplierGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int pos, long itemID) {
                    if (arg1 != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(arg1.getWindowToken(), 0);
                    }
                    try {
                        if (!mapSupplier.containsKey(ApiConstants.supplierValues.get(pos).getValue())) {
                            SupplierGridItem supplierItem;
                            if ((selectedSupplier != -1)) {
                                int supPos = selectedSupplier;
                                // getChildAt indexes visible child views, so it matches the
                                // adapter position only while the first item is the first visible
                                // child.
                                supplierItem = (SupplierGridItem) supplierGrid.getChildAt(supPos);
                                supplierItem.updateBackground(false, false);
                                // get(0) returns an Integer, so remove(Object) runs and drops that
                                // value rather than an index, keeping a single entry in the list.
                                supplierAdapter.selected.remove(supplierAdapter.selected.get(0));
                            }
                            selectedSupplier = pos;
                            if (pos == pos) {
                                supplierItem = (SupplierGridItem) arg1;
                                supplierItem.updateBackground(true, false);
                                supplierAdapter.selected.add(pos);
                                refreshContinueButton();
                                supplierValue = ApiConstants.supplierValues.get(pos).getValue();
                                supplierName = ApiConstants.supplierValues.get(pos).getSupplier();
                            }
                            supplierAdapter.notifyDataSetChanged();
                            // Switches the value grid to the provider at the same position. If pos
                            // is past the end of providerIds, the exception is caught and logged
                            // below.
                            cardValues = cardValuesByProvider.get(providerIds.get(pos));
                            promotionAdapter.cardValues = cardValues;
                            promotionAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom(""), TAG);
                    }
                }
            });
            promoGrid = (ExpandableHeightGridView) rootView.findViewById(R.id.grid);
            // Needs cardValues already set by onCreate. With three values, index 4 is clamped to 2
            // and selectedAmount becomes that entry's value.
            selectedPromotion = Math.min(selectedPromotion, cardValues.size() - 1);
            selectedAmount = cardValues.get(selectedPromotion).getValue();

            // On each edit, phoneErrorText is shown unless the number has exactly 10 digits after
            // removing spaces and has a known carrier. Clearing the field hides warningPhoneText
            // instead.
            phoneInput.inputBox.setOnTextChangeListennerForPhoneNumber(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        if (!charSequence.toString().equals("")) {
                            if (DeviceUtils.getPhoneCarrier(charSequence.toString().trim().replaceAll(" ", "")).equalsIgnoreCase("")
                                    || charSequence.toString().trim().replaceAll(" ", "").length() != 10) {
                                phoneErrorText.setVisibility(View.VISIBLE);
                            } else {
                                phoneErrorText.setVisibility(View.GONE);
                            }

                        } else {
                            warningPhoneText.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    // Runs even when the checks above throw, so the button state always follows
                    // the latest text.
                    refreshContinueButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Prefill priority: the session phone for a logged-in user; otherwise an HTTP lookup
            // when on mobile data; otherwise the saved numbers from the local database, limited to
            // "10".
            if (savedPhone != null && SessionManager.getInstance(getActivity()).isLoggedIn()) {
                phoneInput.setContent(savedPhone);
            } else {
                if (DeviceUtils.getActiveNetworkType(getActivity()).equalsIgnoreCase("MOBILE")) {
                    phoneLoadTask = new PhoneLoadTask();
                    try {
                        phoneLoadTask.execute();
                        // Acts as a 5-second timeout; ticks are ignored. Calling onCancelled
                        // directly hides the loading dialog and clears phoneLoadTask at once.
                        new CountDownTimer(5000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                if (phoneLoadTask != null) {
                                    phoneLoadTask.cancel(true);
                                    phoneLoadTask.onCancelled();
                                }
                            }
                        }.start();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else {
                    new PhoneSuggestTask("", "10").execute();
                }
            }
            // A non-empty phone passed in the arguments overrides any earlier prefill;
            // getArguments must not be null here.
            String phonenumber = getArguments().getString("");
            if (phonenumber != null && !phonenumber.isEmpty()) {
                phoneInput.setContent(phonenumber);
            }

            TextView tvPromotion = rootView.findViewById(R.id.tvPromotion);

            // Shared with CardValueGridAdapter; the click handler skips values that appear as keys
            // in this map.
            final HashMap mapValue = new HashMap<>();

            // The adapter shares the cardValues list and starts with the clamped selected index
            // highlighted.
            promotionAdapter = new CardValueGridAdapter(cardValues, mapValue, getActivity(), true, selectedPromotion);
            promoGrid.setAdapter(promotionAdapter);
            promoGrid.setExpanded(true);
            promoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int pos, long itemID) {
                    if (arg1 != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(arg1.getWindowToken(), 0);
                    }
                    try {
                        if (!mapValue.containsKey(cardValues.get(pos).getValue())) {
                            PriceGridItemView priceItem;
                            if ((selectedPromotion != -1)) {
                                // Uses the same visible-child lookup as the supplier grid to
                                // un-highlight the previous value.
                                priceItem = (PriceGridItemView) promoGrid.getChildAt(selectedPromotion);
                                priceItem.updateBackground(false, false);
                                promotionAdapter.selectedPositions.remove(promotionAdapter.selectedPositions.get(0));
                            }
                            selectedPromotion = pos;
                            if (pos == pos) {
                                priceItem = (PriceGridItemView) arg1;
                                priceItem.updateBackground(true, false);
                                // Reads the amount from whichever provider list is active at the
                                // time of the click.
                                selectedAmount = cardValues.get(pos).getValue();
                                refreshContinueButton();
                                promotionAdapter.selectedPositions.add(pos);
                            }
                            promotionAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom(""), TAG);
                    }
                }
            });
            // Sets the initial button state from any prefilled phone and the default selections.
            refreshContinueButton();
        }
        return rootView;
    }

    /**
     * execute().get() blocks the caller until doInBackground returns. insertTask is cleared only
     * later, in onPostExecute or onCancelled on the main thread, so a call made before then is
     * skipped.
     */
    public final void insertRecord(String fullName, String phone, String serviceType) {
        if (insertTask != null) {
            return;
        }
        insertTask = new SqlInsertTask(fullName, phone, serviceType);
        try {
            insertTask.execute().get();
        } catch (Exception e) {
            PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom("insertSqlLite=="), "==exception");
        }
    }

    public class SqlInsertTask extends AsyncTask<Object, Object, Object> {
        public final String phoneNumber;
        public final String cardCode;
        public final String amount;

        public SqlInsertTask(String title, String phoneNumber, String cardCode) {
            // Fields take the constructor arguments in order: phoneNumber holds the first argument
            // (fullName from insertRecord), cardCode the phone and amount the service type.
            this.phoneNumber = title;
            this.cardCode = phoneNumber;
            this.amount = cardCode;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] Object) {
            long result = -1;
            try {
                // Inserts only when no matching record exists. The result is 0 if the record is
                // already there, -1 on any exception, and otherwise insertCustomer's return value.
                BankRecord customerExits = new CustomerDbHelper(getActivity()).findCustomerByServiceIdAndType(phoneNumber, cardCode, amount);
                Log.e("devuser", "===========: " + customerExits);
                if (customerExits == null) {
                    result = new CustomerDbHelper(getActivity()).insertCustomer(phoneNumber, cardCode, amount, "");
                    Log.e("devuser", "===========: " + result);
                } else {
                    result = 0;
                }
            } catch (Exception e) {
                result = -1;
            }
            return PaymentHelper.logLongReturn(result, "", "------OUTresult", result);
        }

        @Override
        public void onCancelled() {
            // Clearing the field here and in onPostExecute lets insertRecord start a new insert.
            insertTask = null;
        }

        @Override
        public void onPostExecute(final Object Object) {
            Long result = (Long) Object;
            insertTask = null;
            if (PaymentHelper.logLongValue(result, "", "------OUTresult-----") <= 0L) {
                result.longValue();
            }
        }
    }

    public class PhoneSuggestTask extends AsyncTask<Object, Object, Object> {
        public String searchKey;
        public String searchLimit;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] Object) {
            // Queries saved records with searchKey and searchLimit, both taken from the
            // constructor.
            return new CustomerDbHelper(getActivity()).findCustomersByServiceAndType(searchKey, searchLimit);
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(final Object Object) {
            // A non-empty list fills the field from the first record's customerId, offers every id
            // as an autocomplete suggestion and returns without touching savedPhone. A null or
            // empty result keeps savedPhone only for a logged-in user with a non-null value,
            // otherwise sets it to "", and then applies it; applyPhoneNumber ignores "".
            List<BankRecord> customers = (List<BankRecord>) Object;
            if (customers != null) {
                if (customers.size() > 0) {
                    try {
                        // A failure here is swallowed so the suggestion list is still set.
                        applyPhoneNumber(customers.get(0).customerId);
                    } catch (Exception ev) {
                    }
                    ArrayList<String> suggestList = new ArrayList<String>();
                    for (BankRecord cs : customers) {
                        suggestList.add(cs.customerId);
                    }
                    phoneInput.setAutoCompleteList(suggestList);
                    return;
                } else {
                    if (SessionManager.getInstance(getActivity()).isLoggedIn() && savedPhone != null) {
                    } else {
                        savedPhone = "";
                    }
                }
            } else {
                if (SessionManager.getInstance(getActivity()).isLoggedIn() && savedPhone != null) {
                } else {
                    savedPhone = "";
                }

            }
            applyPhoneNumber(savedPhone);
        }

        public PhoneSuggestTask(String title, String limit) {
            this.searchKey = title;
            this.searchLimit = limit;
        }
    }

    public class PhoneLoadTask extends AsyncTask<Object, Object, Object> {
        /**
         * Built with the fragment's context when the task is constructed, so the task must be
         * created while the fragment is attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] Object) {
            String returnString = "";
            try {
                // An HTTP failure leaves the result as "", which onPostExecute ignores.
                returnString = DeviceUtils.httpGet(ApiConstants.siteUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            PaymentHelper.logConcat("day====", returnString, "");
            return returnString;
        }

        @Override
        public void onCancelled() {
            phoneLoadTask = null;
            loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(final Object Object) {
            String result = (String) Object;
            phoneLoadTask = null;
            loadingDialog.hideLoading();
            // Accepts only a trimmed result starting with "84" and rewrites it to a leading 0:
            // "84123456789" becomes "0123456789".
            if (result != null && !"".equalsIgnoreCase(result) && !"null".equalsIgnoreCase(result) && result.trim().startsWith("84")) {
                String phoneNumber = PaymentHelper.newBuilderFrom("0").append(result.trim().substring(2)).toString();
                applyPhoneNumber(phoneNumber);
            }
        }

    }

    public final void refreshContinueButton() {
        // Same checks as the continue click, except that the phone must have exactly 10 digits
        // after removing spaces. The disabled branch also swaps the button background.
        if (TextUtils.isEmpty(phoneInput.getText().trim().replaceAll(" ", ""))
                || phoneInput.getText().trim().replaceAll(" ", "").length() != 10 || selectedAmount <= 0 || "".equalsIgnoreCase(supplierValue)
                || DeviceUtils.getPhoneCarrier(phoneInput.getText().trim().replaceAll(" ", "")).equalsIgnoreCase("")) {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continueButton.setEnabledState(false, false);
        } else {
            continueButton.setEnabledState(true, true);
        }
    }

    // Fills the phone field only when the number's carrier matches one of the checked values
    public void applyPhoneNumber(String phoneNumber) {
        // Null or empty input leaves the field unchanged.
        if (null != phoneNumber) {
            if (!phoneNumber.equalsIgnoreCase("")) {
                if (DeviceUtils.getPhoneCarrier(phoneNumber).equalsIgnoreCase("") || DeviceUtils.getPhoneCarrier(phoneNumber).equalsIgnoreCase("")
                        || DeviceUtils.getPhoneCarrier(phoneNumber).equalsIgnoreCase("VIETEL") || DeviceUtils.getPhoneCarrier(phoneNumber).equalsIgnoreCase("")) {
                    phoneInput.setContent(phoneNumber);
                }
            }
        }
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public BuyCardFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getEmail();
        SessionManager.getInstance(getActivity()).getFullName();
        // The later prefill and PhoneSuggestTask read this value.
        savedPhone = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
        repository = new WalletPrefs(getContext());
        String config = repository.getConfigService();
        Gson jp = PaymentHelper.createJsonParser();
        ConfigServiceResponse configServiceResponse = jp.fromJson(config, ConfigServiceResponse.class);
        // A missing or unparsable config leaves providerIds empty, so the default values below are
        // used.
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // The break below leaves only this group's service loop; later groups are
                        // still scanned, and another BUYCARD entry would append more providers.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("BUYCARD")) {
                            try{
                                String configJson = serviceConfig.getConfig();
                                if (null != configJson) {
                                    Gson jp1 = new Gson();
                                    buyCardConfig = jp1.fromJson(configJson, BuyCardConfig.class);
                                    if(null != buyCardConfig) {
                                        if(null != buyCardConfig.listProvider && !buyCardConfig.listProvider.isEmpty()) {
                                            for (BuyCardProvider provider : buyCardConfig.listProvider) {
                                                List<CardValue> valueList = new ArrayList<>();
                                                // promotion_wallet is a percentage. A value of
                                                // 100000 with promo 2.5 gives 100000 - 2500 = 97500,
                                                // and the int cast truncates any fraction. A parse
                                                // error jumps to the catch, and providers added
                                                // before it stay.
                                                float promo = Float.valueOf(provider.promotion_wallet);
                                                for (String price : provider.listPrice) {
                                                    int value = Integer.valueOf(price);
                                                    CardValue cardValue = new CardValue();
                                                    cardValue.setValue(value);
                                                    int priceWithDiscount = (int)(value - (value * promo)/100);
                                                    cardValue.setDiscountValue(priceWithDiscount);
                                                    valueList.add(cardValue);
                                                }
                                                // A repeated providerId replaces that provider's
                                                // value list in the map but adds a second entry to
                                                // providerIds.
                                                providerIds.add(provider.providerId);
                                                cardValuesByProvider.put(provider.providerId, valueList);
                                            }
                                        }
                                    }
                                }
                                break;
                            }catch (Exception e){
                                break;
                            }
                        }
                    }
                }
            }
        }
        // With no provider parsed, three equal ids keep providerIds aligned with three supplier
        // positions, and each resolves to ApiConstants.cardValues. Putting the same key again only
        // overwrites it.
        if(cardValuesByProvider.size()<=0){
            cardValuesByProvider.put("", ApiConstants.cardValues);
            cardValuesByProvider.put("", ApiConstants.cardValues);
            cardValuesByProvider.put("", ApiConstants.cardValues);
            providerIds.add("");
            providerIds.add("");
            providerIds.add("");
        }
        // onCreateView reads cardValues directly, so it must be set here before the view is built.
        cardValues = cardValuesByProvider.get(providerIds.get(0));
    }
}
