/*
 * Runs the card purchase screen: the user enters or picks a phone number, chooses a supplier and a
 * card value, and the continue button checks these and opens the payment method screen with them
 * as intent extras. onCreate builds listProviders and mapProvider from the BUYCARD entry of the
 * stored service config. onCreateView wires the supplier grid, value grid and phone field; each
 * change updates shared fields such as supplierValue, selectedAmount and vSelected, and calls
 * updateButtonState to enable or disable the continue button. The phone field is prefilled from
 * the session, from an HTTP lookup on mobile networks, or from locally saved numbers. Three
 * AsyncTask inner classes run the database and network work in doInBackground and report back in
 * onPostExecute.
 */
package app.buycard.otp.finish;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.BuyCardConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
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
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.core.app.ActivityCompat;

/**
 * Keeps its view tree in rootView across onCreateView calls, so the grids, listeners and selection
 * fields are set up only on the first call.
 */
public class BuyCardFragment extends Fragment {
    public static final String TAG = BuyCardFragment.class.getSimpleName();

    public View rootView;
    public GridView supplierGrid;
    public ExpandableHeightGridView valueGrid;
    public AutoCompleteTextView phoneInput;
    public Button continueButton;
    public TextView warningHint, titleWarning;
    public LinearLayout cardSupplierLayout;
    /**
     * Phone number read from the session in onCreate; SuggestionLoadTask may reset it when no
     * saved records are found before offering it to setPhoneNumber.
     */
    public String savedPhone = "";

    /**
     * List shown in the value grid; a supplier click replaces it with that supplier's list from
     * mapProvider and hands it to valueAdapter through its cardValues field.
     */
    public List<CardValue> cardValues;
    public CardValueGridAdapter valueAdapter;

    //default selection value
    public int vSelected = 4;
    /**
     * Position of the highlighted supplier; a click uses it to unhighlight the previous grid child
     * before marking the new one, as vSelected above does for the value grid.
     */
    public int selectedSupplierIndex = 0;

    /**
     * Face value of the chosen card, read from cardValues in onCreateView and on value clicks;
     * updateButtonState and the continue handler require it above zero, and it becomes the
     * sumAmount extra.
     */
    public int selectedAmount = 0;
    /**
     * Code and display name of the chosen supplier from ApiConstants.supplierValues, passed on as
     * extras; while supplierValue is empty the continue button stays disabled.
     */
    public String supplierValue = "";
    public String supplierName = "";
    //formater currency
    public final DecimalFormat formatter = new DecimalFormat("###,###");

    /**
     * Non-null while an insert task is pending; saveRecord returns early while it is set, and the
     * task clears it when it finishes or is cancelled.
     */
    public CacheInsertTask mInsertTask = null;
    /**
     * Running number lookup, if any; the task clears it itself, so the five-second timer in
     * onCreateView does nothing once the lookup has ended.
     */
    public DayFetchTask mDayTask = null;

    public WalletPrefs mConfigStore;


    /**
     * Provider ids in config order and their card value lists; a supplier grid position indexes
     * listProviders, and the id found there keys mapProvider.
     */
    public List<String> listProviders = new ArrayList<>();
    public Map<String, List<CardValue>> mapProvider = new HashMap<>();
    public BuyCardConfig buyCardConfig;

    /**
     * Saves a phone number through CacheInsertTask unless one is still pending. The three
     * arguments become the task's phone, supplier and pin fields in that order, so the continue
     * button's call stores the entered number in supplier. execute().get() makes the calling
     * thread wait for doInBackground's result; an interruption or task failure is only logged.
     */
    public final void saveRecord(String uId, String phonenumber, String suppliercode) {
        if (mInsertTask != null) {
            return;
        }
        mInsertTask = new CacheInsertTask(uId, phonenumber, suppliercode);
        try {
            mInsertTask.execute().get();
        } catch (Exception e) {
            PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.builderOf("insertSqlLite=="), "==exception");

        }
    }

    //Check if button can be clicked ?
    public final void updateButtonState() {
        // Enabled only when the phone has 10 or 11 characters, DeviceUtils finds a carrier for it,
        // an amount above zero is chosen and supplierValue is set. Length is taken from the raw
        // text with spaces, whereas the continue handler strips spaces first, so "0912 345 678"
        // (12 characters) fails here but passes there.
        if (!TextUtils.isEmpty(phoneInput.getText().toString()) && phoneInput.getText().toString().length() >= 10 && phoneInput.getText().toString().length() <= 11 && selectedAmount > 0
                && !"".equalsIgnoreCase(supplierValue) &&
                !DeviceUtils.getPhoneCarrier(phoneInput.getText().toString()).equalsIgnoreCase("")) {
            // Clickability and background are switched together so the button looks disabled
            // exactly when clicks are ignored.
            continueButton.setBackground(this.getResources().getDrawable(R.drawable.ripple_effect_button_share));
            continueButton.setClickable(true);

        }
        else {
            continueButton.setBackground(this.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continueButton.setClickable(false);
        }
    }

    //Fill phone
    public void setPhoneNumber(String phoneNumber) {
        // Fills the phone field only for a non-null, non-empty number that passes the carrier test
        // below; setting the text fires the phone watcher in onCreateView.
        if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
            String carrier = DeviceUtils.getPhoneCarrier(phoneNumber);
            // The ternary yields 1, and so sets the text, only when DeviceUtils returns an empty
            // carrier or VIETEL in any case; numbers of any other carrier leave the field as it
            // is.
            if ((!carrier.equalsIgnoreCase("") && !carrier.equalsIgnoreCase("") &&
                    !carrier.equalsIgnoreCase("VIETEL") && !carrier.equalsIgnoreCase("") ? 0 : 1) != 0) {
                phoneInput.setText(phoneNumber);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getEmail();
        savedPhone = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
        mConfigStore = new WalletPrefs(getContext());
        String sConfig = mConfigStore.getConfigService();
        // The service config is stored as JSON in WalletPrefs; a null parse result or empty group
        // list skips straight to the fallback lists below.
        ConfigServiceResponse mConfigResponse = PaymentHelper.createJsonParser().fromJson(sConfig, ConfigServiceResponse.class);
        if (mConfigResponse != null && mConfigResponse.getListServiceGroup() != null && mConfigResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup group : mConfigResponse.getListServiceGroup()) {
                if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : group.getListService()) {
                        // The BUYCARD service holds its own config as a JSON string, which is
                        // parsed a second time into BuyCardConfig.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("BUYCARD")) {
                            try {
                                if (serviceConfig.getConfig() != null) {
                                    buyCardConfig = new Gson().fromJson(serviceConfig.getConfig(), BuyCardConfig.class);
                                    if(buyCardConfig != null) {
                                        if (buyCardConfig.listProvider != null && !buyCardConfig.listProvider.isEmpty()) {
                                            for (BuyCardProvider provider : buyCardConfig.listProvider) {
                                                ArrayList<CardValue> listValue = new ArrayList<>();
                                                // Each price string becomes a CardValue whose
                                                // discounted value is the price minus promotion
                                                // percent, truncated: price 100000 with
                                                // promotion_wallet 2.5 gives 100000 - 2500 = 97500.
                                                // A non-numeric price or promotion throws before
                                                // this provider is added, while providers added
                                                // earlier stay.
                                                float promotion = Float.valueOf(provider.promotion_wallet);
                                                for (String _value : provider.listPrice) {
                                                    int value = Integer.valueOf(_value);
                                                    CardValue mCarval = new CardValue();
                                                    mCarval.setValue(value);
                                                    mCarval.setDiscountValue((int) (value - value * promotion / 100));
                                                    listValue.add(mCarval);
                                                }
                                                // The id is added to both collections together so
                                                // listProviders positions and mapProvider keys stay
                                                // in step.
                                                listProviders.add(provider.providerId);
                                                mapProvider.put(provider.providerId, listValue);
                                            }
                                        }
                                    }
                                }
                            }catch (Exception e){
                                // an unreadable service config leaves the default values in place
                            }
                            // Stops scanning this group after its first BUYCARD entry; later
                            // groups are still searched.
                            break;
                        }
                    }
                }
            }
        }
        // When no provider was parsed, three list entries are added so supplier positions 0 to 2
        // resolve, all to ApiConstants.cardValues through the single map entry their shared key
        // leaves.
        if (mapProvider.size() <= 0) {
            mapProvider.put("", ApiConstants.cardValues);
            mapProvider.put("", ApiConstants.cardValues);
            mapProvider.put("", ApiConstants.cardValues);

            listProviders.add("");
            listProviders.add("");
            listProviders.add("");
        }
        // The value grid starts with the first provider's list, matching supplier position 0,
        // which onCreateView marks as selected.
        cardValues = mapProvider.get(listProviders.get(0));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and listeners are built only when rootView is null; later calls return the same
        // view with its selection state.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.buycard_fragment_main, container, false);
            Typeface typeface = Typeface.createFromAsset((getActivity()).getAssets(), "OpenSans-Regular.ttf");

            ImageView ivback = rootView.findViewById(R.id.ivBack);
            ivback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            this.cardSupplierLayout = (LinearLayout) rootView.findViewById(R.id.lnCardSupplier);
            // Warning title shown while a non-empty phone is under 10 characters or has no
            // carrier, and hidden again once it is valid.
            this.titleWarning = (TextView) rootView.findViewById(com.telviren.idg.sdk.R.id.alertTitle);
            TextView sumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
            this.phoneInput = (AutoCompleteTextView) rootView.findViewById(R.id.tvReceivePhone);
            this.phoneInput.setTypeface(typeface);
            this.warningHint = (TextView) rootView.findViewById(R.id.tvWarningMobilePhone);
            ImageView ivContact = (ImageView) rootView.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // With both contact permissions, the phone picker opens and its result returns
                   // to onActivityResult with request code 1; otherwise the permissions are
                   // requested and this click opens nothing.
                   if (Utility.hasPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                       BuyCardFragment.this.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
                   } else {
                       ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                   }
               }
           });
            this.continueButton = (Button) rootView.findViewById(R.id.continue_button);
            this.continueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Checks run in order: phone present, phone length and carrier, supplier
                    // chosen, amount above zero; only the first failure picks the field to focus
                    // and the message.
                    boolean isInvalid = false;
                    String submitError = "";
                    int value = selectedAmount;
                    View focus = null;
                    phoneInput.setError(null);

                    // Read the entered phone number without spaces.
                    String receivePhone = phoneInput.getText().toString().trim();
                    // Inner spaces are removed too, e.g. "0912 345 678" becomes "0912345678", 10
                    // characters.
                    receivePhone = receivePhone.replaceAll(" ", "");
                    if (TextUtils.isEmpty(receivePhone)) {
                        focus = phoneInput;
                        isInvalid = true;
                        submitError = "";
                    } else if (receivePhone.length() < 10 || receivePhone.length() > 11 || DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("")) {
                        focus = phoneInput;
                        isInvalid = true;
                        submitError = "";
                    } else if (supplierValue.equalsIgnoreCase("")) {
                        focus = supplierGrid;
                        isInvalid = true;
                        submitError = "Vui lòng chọn nhà mạng.";
                    } else if (value <= 0) {
                        focus = valueGrid;
                        isInvalid = true;
                        submitError = "Vui lòng chọn mệnh giá.";
                    }
                    // focus is non-null here because every branch that sets isInvalid also sets
                    // it.
                    if (isInvalid) {
                        // There was an error; focus the first form field with an error.
                        focus.requestFocus();
                        MessageDialog messageDialog = new MessageDialog(getContext());
                        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                        messageDialog.setTitle(getString(R.string.error_dialog_title));
                        messageDialog.setMessage(submitError);
                        // EmptyCallback gives the OK button no follow-up action.
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyCallback()));
                        messageDialog.show();

                    } else {
                        // hide soft keyboard
                        if (getView() != null) {
                            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        }
                        // Stored indexes go back to defaults before leaving: value index 4, or the
                        // last one when there are fewer than five values (3 values give 2); the
                        // grids are not redrawn here.
                        vSelected = Math.min(4, cardValues.size() - 1);
                        selectedSupplierIndex = 0;
                        try {
                            // Records the number through CacheInsertTask; any exception is
                            // swallowed so the payment screen still opens.
                            saveRecord("", receivePhone, "10");
                        } catch (Exception e) {
                        }
                        // The selection goes to the payment method screen as extras; sumAmount
                        // carries the face value, not the discounted value.
                        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);

                        intent.putExtra("serviceType", "37");
                        intent.putExtra("paymentType", "BUYCARD");
                        intent.putExtra("receivePhone", receivePhone);
                        intent.putExtra("supplierValue", supplierValue);
                        intent.putExtra("supplierName", supplierName);
                        intent.putExtra("sumAmount", value);
                        startActivity(intent);
                    }
                }
            });
            // Starts unclickable until updateButtonState at the end of setup decides.
            this.continueButton.setClickable(false);

            HashMap map = new HashMap<>();
            //event click to grid view
            this.supplierGrid = (GridView) rootView.findViewById(R.id.gridSupplier);


            // Supplier position 0 starts selected and supplierValue and supplierName are taken
            // from it, so ApiConstants.supplierValues must not be empty.
            List<Integer> selectedPosList = new ArrayList<>();
            selectedPosList.add(0);
            supplierValue = ApiConstants.supplierValues.get(0).getValue();
            supplierName = ApiConstants.supplierValues.get(0).getSupplier();

            SupplierAdapter supplierAdapter = new SupplierAdapter(ApiConstants.supplierValues, map, getActivity(), selectedPosList);

            this.supplierGrid.setAdapter(supplierAdapter);
            // Moves the highlight to the clicked supplier, then swaps the value grid to that
            // supplier's card list.
            this.supplierGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int supplierIndex, long l) {


                    // hide soft keyboard
                    if (view != null) {
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    try {
                        // Suppliers whose value is a key in map, the map also given to the
                        // adapter, ignore clicks.
                        if (!map.containsKey(ApiConstants.supplierValues.get(supplierIndex).getValue())) {


                            // The old item is unhighlighted through its on-screen child view and
                            // its entry removed from the adapter's selection list before the new
                            // position is added, so the list keeps one selected position.
                            if (selectedSupplierIndex != -1) {
                                SupplierGridItem gridChildItem = (SupplierGridItem) supplierGrid.getChildAt(selectedSupplierIndex);
                                gridChildItem.updateBackground(false, false);
                                supplierAdapter.selected.remove(supplierAdapter.selected.get(0));
                            }
                            selectedSupplierIndex = supplierIndex;
                            if (supplierIndex == selectedSupplierIndex) {
                                SupplierGridItem gridItem = (SupplierGridItem) view;
                                gridItem.updateBackground(true, false);
                                supplierAdapter.selected.add(supplierIndex);
                                updateButtonState();
                                supplierValue = ApiConstants.supplierValues.get(supplierIndex).getValue();
                                supplierName = ApiConstants.supplierValues.get(supplierIndex).getSupplier();
                            }
                            supplierAdapter.notifyDataSetChanged();

                            // The list is found by grid position: listProviders at the same index
                            // gives the key into mapProvider. vSelected and selectedAmount keep
                            // their earlier values here.
                            cardValues = mapProvider.get(listProviders.get(supplierIndex));
                            valueAdapter.cardValues = cardValues;
                            valueAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                       // Any failure in the steps above, such as a position past the end of
                       // listProviders, is logged instead of ending the app.
                       PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.builderOf(""), TAG);
                    }
                }
            });

            this.valueGrid = (ExpandableHeightGridView) rootView.findViewById(R.id.grid);

            // Clamps the default index to the list, e.g. 3 values give index 2; cardValues needs
            // at least one entry or get(-1) throws.
            vSelected = Math.min(vSelected, cardValues.size() - 1);
            selectedAmount = cardValues.get(vSelected).getValue();
            sumAmount.setText(PaymentHelper.formatNumberToString(this.formatter, selectedAmount, new StringBuilder(), ""));
            // The second setText replaces the first, so the total stays blank until a valid phone
            // or a value click fills it.
            sumAmount.setText("");
            phoneInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Shows the supplier section and total only for a number of at least 10 characters
                // with a detected carrier; a non-empty invalid number shows the warning title
                // instead, and an empty field hides the hint. Exceptions are dropped so
                // updateButtonState still runs after every change.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {

                        if (!s.toString().equals("")) {
                            if (DeviceUtils.getPhoneCarrier(s.toString()).equalsIgnoreCase("") || s.toString().length() < 10) {

                                cardSupplierLayout.setVisibility(View.GONE);
                                sumAmount.setText("");
                                titleWarning.setVisibility((View.VISIBLE));
                            } else {
                                // detect carrier
                                cardSupplierLayout.setVisibility(View.VISIBLE);

                                sumAmount.setText(formatter.format(selectedAmount) + "");
                                titleWarning.setVisibility((View.GONE));
                            }
                        } else {
                            sumAmount.setText("");
                            cardSupplierLayout.setVisibility(View.GONE);
                            warningHint.setVisibility(View.GONE);
                        }
                    } catch (Exception e){

                    }

                    updateButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // get phone number
            if (savedPhone != null && SessionManager.getInstance(getActivity()).isLoggedIn()) {
                phoneInput.setText(savedPhone);
            } else if (DeviceUtils.getActiveNetworkType(getActivity()).equalsIgnoreCase("MOBILE")) {
                // The lookup runs in DayFetchTask behind a loading dialog; the timer cancels it
                // after 5 seconds and calls onCancelled directly to clear mDayTask and dismiss the
                // dialog.
                this.mDayTask = new DayFetchTask();
                try {
                    this.mDayTask.execute(new String[0]);
                    new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // mDayTask is null once the task has ended, so a timer firing after
                            // that does nothing.
                            if (mDayTask != null) {
                                mDayTask.cancel(true);
                                mDayTask.onCancelled();
                            }
                        }
                    }.start();
                } catch (Exception exx) {
                    exx.printStackTrace();
                }
            } else {
                new SuggestionLoadTask("", "10").execute(new String[0]);
            }


            TextView promotion = (TextView) rootView.findViewById(R.id.tvPromotion);
            //event click to grid view
            HashMap value = new HashMap<>();
            // The adapter receives the starting list and vSelected so the default value is drawn
            // as selected.
            this.valueAdapter = new CardValueGridAdapter(cardValues, value, getActivity(), true, vSelected);

            this.valueGrid.setAdapter(this.valueAdapter);
            this.valueGrid.setExpanded(true);
            // Moves the highlight to the clicked value, sets selectedAmount from it and shows it
            // in the total, e.g. 50000 shows as 50,000. Values that are keys in value, the map
            // given to the adapter, ignore clicks.
            this.valueGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int amountIndex, long l) {
                    // hide soft keyboard
                    if (view != null) {

                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    try {
                        if (!value.containsKey(cardValues.get(amountIndex).getValue())) {

                            // The previous cell is found by vSelected among the grid's child views
                            // and its adapter entry removed, keeping one selected position.
                            if (vSelected != -1) {


                                PriceGridItemView gridChildItem = (PriceGridItemView) valueGrid.getChildAt(vSelected);
                                gridChildItem.updateBackground(false, false);
                                valueAdapter.selectedPositions.remove(valueAdapter.selectedPositions.get(0));
                            }
                            vSelected = amountIndex;
                            if (amountIndex == vSelected) {
                                PriceGridItemView gridItem = (PriceGridItemView) view;
                                gridItem.updateBackground(true, false);
                                // The total shows the face value, not the discounted value.
                                selectedAmount = cardValues.get(amountIndex).getValue();
                                updateButtonState();
                                sumAmount.setText(formatter.format(selectedAmount) + "");
                                valueAdapter.selectedPositions.add(amountIndex);
                            }
                            valueAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.builderOf(""), TAG);
                    }
                }
            });
            // Sets the button once for the initial supplier, amount and phone.
            updateButtonState();

        }
        return rootView;
    }

    /**
     * With RESULT_OK and request code 1, reads the number column from the first row of the picked
     * contact, handles a leading 84 or +84 prefix and writes the number to the phone field, which
     * fires the phone watcher.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            if (reqCode == 1) {
                if (data != null) {
                    // Any failure reading the cursor, such as a missing column, only prints a
                    // stack trace and leaves the field unchanged.
                    try {
                        Cursor cursor = ((Activity) getActivity()).getContentResolver().query(data.getData(), null, null, null, null);
                        cursor.moveToFirst();

                        int phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int nameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                        String phone = cursor.getString(phoneIdx).replaceAll("", "");
                        // The 84 test comes first; a +84 number does not start with 84, so it
                        // reaches the second branch.
                        if (phone.indexOf("84") == 0) {
                            phone = phone.replaceFirst("", "0");
                        } else if (phone.indexOf("+84") == 0) {
                            phone = phone.replaceFirst("", "0");
                        }
                        cursor.getString(nameIdx);
                        phoneInput.setText(phone);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (reqCode == 2 && Utility.hasPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS)) {
            startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
        }
    }

    /**
     * Looks up a saved record by phone, supplier and pin and inserts one only when none exists.
     */
    public class CacheInsertTask extends AsyncTask<String, Void, Long> {
        public final String phone;

        public final String supplier;

        public final String pin;

        @Override
        public void onPreExecute() {

        }

        @Override
        public Long doInBackground(String[] uIds) {
            // Result is 0 for an existing record, the insert result otherwise and -1 on any
            // exception, passed through PaymentHelper.logLongReturn before return.
            long result;
            try {
                BankRecord customer = new CustomerDbHelper(getActivity()).findCustomerByServiceIdAndType(phone, supplier, pin);
                Log.e("devuser", "===========: " + customer);
                if (customer != null) {
                    result = 0;
                } else {
                    result = new CustomerDbHelper(getActivity()).insertCustomer(phone, supplier, pin, "");
                    Log.e("devuser", "===========: " + result);
                }
            } catch (Exception ex) {
                result = -1;
            }
            return PaymentHelper.logLongReturn(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(Long result) {
            // Clearing the field lets the next saveRecord start a new task.
            mInsertTask = null;
            if (PaymentHelper.logLongValue(result, "", "------OUTresult-----") <= 0) {
                result.longValue();
            }
        }

        @Override
        public void onCancelled() {

            // Also cleared on cancel, so later saveRecord calls are not skipped.
            mInsertTask = null;
        }

        public CacheInsertTask(String pPhone, String pSupplier, String pPin) {
            this.phone = pPhone;
            this.supplier = pSupplier;
            this.pin = pPin;
        }
    }

    /**
     * Loads saved records matching phoneNumber and supplierCode, fills the phone field from the
     * first and offers all of them as autocomplete suggestions.
     */
    public class SuggestionLoadTask extends AsyncTask<String, Void, List<BankRecord>> {
        public String phoneNumber;
        public String supplierCode;

        @Override
        public void onPreExecute() {

        }

        @Override
        public List<BankRecord> doInBackground(String[] uIds) {
            return new CustomerDbHelper(BuyCardFragment.this.getActivity()).findCustomersByServiceAndType(phoneNumber, supplierCode);
        }

        @Override
        public void onPostExecute(List<BankRecord> customers) {
            final List<BankRecord> list = customers;
            if (list != null) {
                if (list.size() > 0) {
                    try {
                        // setPhoneNumber applies its carrier test, so the first record may not
                        // reach the field; a failure here still lets the dropdown be built.
                        setPhoneNumber((list.get(0)).customerId);
                    } catch (Exception ex) {

                    }
                    List<String> mListPhone = new ArrayList<>();
                    for (BankRecord customer : customers) {
                        mListPhone.add(customer.customerId);
                    }

                    // Each record's customerId becomes one dropdown row, in query order.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, mListPhone.toArray(new String[0]));

                    phoneInput.setAdapter(adapter);
                    // Returns so the savedPhone fallback below runs only when no record was found.
                    return;
                } else if (!SessionManager.getInstance(BuyCardFragment.this.getActivity()).isLoggedIn() || BuyCardFragment.this.savedPhone == null) {
                    BuyCardFragment.this.savedPhone = "";
                }
            } else if (!SessionManager.getInstance(BuyCardFragment.this.getActivity()).isLoggedIn() || BuyCardFragment.this.savedPhone == null) {
                BuyCardFragment.this.savedPhone = "";
            }
            setPhoneNumber(savedPhone);
        }

        @Override
        public void onCancelled() {
        }

        public SuggestionLoadTask(String phone, String supplier) {
            this.phoneNumber = phone;
            this.supplierCode = supplier;
        }
    }


    /**
     * Fetches a phone number over HTTP from ApiConstants.siteUrl while a loading dialog is shown,
     * and fills the phone field when the reply starts with 84.
     */
    public class DayFetchTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog progressDialog = new LoadingDialog(BuyCardFragment.this.getContext());

        @Override
        public void onPreExecute() {
            this.progressDialog.show();
        }

        @Override
        public String doInBackground(String[] ids) {
            String result;
            try {
                // Any exception yields an empty result, which onPostExecute ignores.
                result = DeviceUtils.httpGet(ApiConstants.siteUrl);
            } catch (Exception ex) {
                result = "";
                ex.printStackTrace();
            }
            PaymentHelper.logConcat("day====", result, "");
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            BuyCardFragment.this.mDayTask = null;
            this.progressDialog.dismiss();
            // Accepts only a non-empty reply other than "null" that starts with 84 after trimming,
            // and replaces that 84 with 0, e.g. "84912345678" becomes "0912345678".
            if (!(result == null || "".equalsIgnoreCase(result) || "null".equalsIgnoreCase(result) || !result.trim().startsWith("84"))) {
                BuyCardFragment.this.setPhoneNumber(PaymentHelper.builderOf("0").append(result.trim().substring(2)).toString());
            }
        }

        @Override
        public void onCancelled() {
            // Reached from the five-second timer as well as from cancellation; clears mDayTask and
            // dismisses the dialog.
            BuyCardFragment.this.mDayTask = null;
            this.progressDialog.dismiss();
        }
    }
}
