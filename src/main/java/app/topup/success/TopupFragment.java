/*
 * Runs a mobile top-up screen with a phone field, a grid of amounts, and a continue button that
 * saves the number and opens payment method selection. onCreate builds cardValues from the TOPUP
 * entry of the service config stored in shared preferences, or falls back to
 * ApiConstants.cardValues. onCreateView indexes into that list, so onCreate must finish first. The
 * phone field is filled from the session phone, an HTTP lookup on mobile data, saved numbers in
 * the local customer database, or a picked contact. selectedIndex, sumAmount and the task fields
 * are shared by the view listeners and the inner AsyncTasks, whose callbacks run on the main
 * thread.
 */
package app.topup.success;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;
import com.brivinia.soft.vn.smartdealer.R;


import androidx.core.app.ActivityCompat;

import app.util.PaymentHelper;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;
import app.adapter.CardValueGridAdapter;
import app.adapter.PriceGridItemView;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.common.ui.Utility;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopupFragment extends Fragment {

    public static final String TAG = TopupFragment.class.getSimpleName();
    public ExpandableHeightGridView cardGrid;
    public CardValueGridAdapter cardAdapter;
    public Button continueButton;
    public View rootView;
    /**
     * Phone number from the session, read in onCreate. SuggestionLoadTask clears it to empty when
     * it finds no saved records and no user is logged in with a stored phone.
     */
    public String savedPhone = "";
    /**
     * Grid index of the highlighted amount. It starts at 4 and is clamped to the last index in
     * onCreateView, so with three amounts it becomes 2. The grid click handler treats -1 as no
     * current selection.
     */
    public int selectedIndex = 4;
    /**
     * Value of the selected amount. While it is zero the continue click handler does nothing and
     * updateContinueState keeps the button disabled.
     */
    public int sumAmount = 0;
    public TextView mobileWarning;
    public String supplierName = "";
    public String supplierValue = "";
    /**
     * Set while a save is pending and reset to null in onPostExecute or onCancelled, so the
     * continue handler starts at most one save at a time.
     */
    public InsertRecordTask insertTask = null;
    /**
     * Groups digits in threes using the default locale's separator, e.g. 50000 is shown as 50,000
     * in an English locale.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("###,###");
    /**
     * Amounts shown in the grid, read by position in onCreateView and in the grid click handler,
     * so it must hold at least one entry before the view is built.
     */
    public List<CardValue> cardValues;
    public SessionManager sessionStore = SessionManager.getInstance(getActivity());
    /**
     * Set while the HTTP phone lookup runs and cleared when it finishes or is cancelled. The
     * 5-second timer in onCreateView acts only while it is still set.
     */
    public SyncDayTask syncTask = null;
    public TextView alertText;
    public AutoCompleteTextView phoneInput;
    public LinearLayout supplierLayout;
    /**
     * Attached to the phone field's suggestion dropdown, so choosing a suggestion runs no handling
     * beyond the field's own text update.
     */
    public AdapterView.OnItemClickListener itemClickListener = new EmptyItemClickListener();

    /**
     * Handles the contact picker started with request code 1. It reads the picked phone row,
     * normalises the number and writes it into the phone field. Other request codes are ignored,
     * and a result other than OK is only logged.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (getActivity().RESULT_OK == resultCode) {
            switch (reqCode) {
                case 1:
                    if (data != null) {
                        try {
                            Uri result = data.getData();
                            ContentResolver cr = getActivity().getContentResolver();
                            // Queries the whole contacts table only to confirm it is not empty.
                            // The picked number itself is read from the URI returned by the
                            // picker.
                            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null,
                                    null, null);

                            if (cur != null && cur.getCount() > 0) {
                                cur.moveToFirst();
                                String[] columnNames = cur.getColumnNames();
                                for (String columnName : columnNames) {
                                }
                            }

                            String hasPhone;
                            // Continues only when at least one contact exists; otherwise the phone
                            // field is left as it was.
                            if (cur != null && cur.getCount() > 0) {
                                // The phone picker returns a URI for one phone data row, which
                                // holds the contact id, display name and number columns read
                                // below.
                                Cursor cp = getActivity().getContentResolver().query(result, null, null, null, null);
                                if (cp != null && cp.getCount() > 0) {
                                    cp.moveToFirst();
                                    String[] columnNamess = cp.getColumnNames();
                                    for (String columnName : columnNamess) {
                                    }
                                }
                                // Positions on the picked row before reading it. Reading from an
                                // empty cursor raises CursorIndexOutOfBoundsException, which the
                                // catch below handles.
                                cp.moveToFirst();
                                cp.getString(cp.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                                // The contact id is needed as the selection argument for the email
                                // query below.
                                String id = cp.getString(cp.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                                cp.getString(cp.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                                hasPhone = cp.getString(cp.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // Find Email Addresses
                                String email = "";
                                // Fetches the email rows that belong to the same contact id.
                                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
                                if (emailCursor != null && emailCursor.getCount() > 0) {
                                    emailCursor.moveToFirst();
                                    String[] columnNamesss = emailCursor.getColumnNames();

                                    for (String columnName : columnNamesss) {
                                        email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                    }
                                }

                                // Normalises the number to local form, e.g. "+84 912-345-678"
                                // becomes "84912345678" after spaces, plus signs and dashes are
                                // removed, then "0912345678" once the leading 84 is replaced by 0.
                                // Hash signs are stripped too.
                                String nphone = hasPhone;

                                if (nphone != null) {
                                    nphone = nphone.trim().replaceAll(" ", "");
                                    nphone = nphone.replaceAll("\\+", "");
                                    nphone = nphone.replaceAll("-", "");
                                    nphone = nphone.replaceAll("#", "");
                                    if (nphone.startsWith("84")) {
                                        nphone = "0" + nphone.substring(2);
                                    }
                                }
                                // Setting the text fires the phone watcher, which updates the
                                // carrier views and the continue button state.
                                phoneInput.setText(nphone);
                                // Each cursor opened in this branch is closed once the number has
                                // been written.
                                if (emailCursor != null) {
                                    emailCursor.close();
                                }
                                cp.close();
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
        } else {
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    /**
     * Prepares cardValues before the view exists. It parses the stored service config and turns
     * the TOPUP provider's price list into CardValue entries with a promotional discount. If that
     * yields nothing, it uses the built-in list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionStore.getUsername();
        sessionStore.getUserId();
        sessionStore.getEmail();
        // Kept so onCreateView and SuggestionLoadTask can prefill the phone field.
        savedPhone = sessionStore.getPhone();
        sessionStore.getAvailableBalance2();
        SharedPreferences pref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // When nothing is stored under configService, Gson returns null for the null string and
        // the config loop is skipped.
        String cfServices = pref.getString("configService", null);
        Gson parser = PaymentHelper.createJsonParser();
        ConfigServiceResponse configServices = parser.fromJson(cfServices, ConfigServiceResponse.class);
        // Walks every group and service looking for the TOPUP code. The break below leaves only
        // the current group's service loop, so a TOPUP entry in a later group is parsed too and
        // its prices replace the earlier ones.
        if(configServices != null && configServices.getListServiceGroup() != null && configServices.getListServiceGroup().size() > 0)
            for(ServiceGroup serviceGroup : configServices.getListServiceGroup())
                if(serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0)
                    for(ServiceConfig serviceConfig : serviceGroup.getListService())
                        if(serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP") ){
                            try {
                                String dataBuyCardProvider = serviceConfig.getConfig();
                                if(dataBuyCardProvider != null){
                                    BuyCardProvider buyCardProvider = new Gson().fromJson(dataBuyCardProvider, BuyCardProvider.class);
                                    if(buyCardProvider != null && buyCardProvider.listPrice != null){
                                        List<CardValue> values = new ArrayList<CardValue>();
                                        // promotion_wallet is a percentage string. Each discounted
                                        // value is the price minus that share, truncated to int,
                                        // e.g. 10001 at 2.5 gives 10001 - 250.025 = 9750.975,
                                        // stored as 9750. A null or non-numeric percentage or
                                        // price throws and ends this entry.
                                        float promotion_percent = Float.valueOf(buyCardProvider.promotion_wallet);
                                        for(String price : buyCardProvider.listPrice){
                                            int priceInt  = Integer.valueOf(price);
                                            CardValue cardValue = new CardValue();
                                            cardValue.setValue(priceInt);
                                            cardValue.setDiscountValue( (int)(priceInt - ((priceInt*promotion_percent)/100f)));
                                            values.add(cardValue);
                                        }
                                        // Assigned only after every price parses, so one bad price
                                        // leaves cardValues as it was.
                                        cardValues = values;
                                    }
                                }
                            }catch (Exception ex){

                            }
                            break;
                        }
        // Uses ApiConstants.cardValues when the config gave no list or an empty one.
        if(cardValues == null || cardValues.isEmpty())
            cardValues = ApiConstants.cardValues;
    }

    /**
     * Decides whether the continue button is active. The field must hold 10 or 11 characters, the
     * carrier lookup must return a non-empty name that matches one of the listed values, and an
     * amount must be selected. It runs at view creation, after every text change and after every
     * amount selection.
     */
    public final void updateContinueState() {
        Log.e("TOPUPDBG", "====SUMCARD " + sumAmount);
        if (!TextUtils.isEmpty(phoneInput.getText().toString()) && (phoneInput.getText().toString().length() == 10 || phoneInput.getText().toString().length() == 11)
                && !DeviceUtils.getPhoneCarrier(phoneInput.getText().toString()).equalsIgnoreCase("")
                && sumAmount > 0 &&
                (DeviceUtils.getPhoneCarrier(phoneInput.getText().toString()).equalsIgnoreCase("")
                        || DeviceUtils.getPhoneCarrier(phoneInput.getText().toString()).equalsIgnoreCase("")
                        || DeviceUtils.getPhoneCarrier(phoneInput.getText().toString()).equalsIgnoreCase("")
                        || DeviceUtils.getPhoneCarrier(phoneInput.getText().toString()).equalsIgnoreCase("VIETEL"))) {
            // The drawable swap is the visible cue. setClickable(false) stops taps from reaching
            // the click listener.
            continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
            continueButton.setClickable(true);
        } else {
            continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
            continueButton.setClickable(false);
        }
    }

    /**
     * Puts the number into the phone field when its carrier is supported.
     */
    public void setPhoneNumber(String phoneNumber) {
        // Null or empty numbers are skipped, so passing a cleared savedPhone changes nothing.
        // setText also fires the phone watcher.
        if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("") && (DeviceUtils.getPhoneCarrier(phoneNumber).equalsIgnoreCase("")
                || DeviceUtils.getPhoneCarrier(phoneNumber).equalsIgnoreCase("")
                || DeviceUtils.getPhoneCarrier(phoneNumber).equalsIgnoreCase("VIETEL")
                || DeviceUtils.getPhoneCarrier(phoneNumber).equalsIgnoreCase(""))) {
            phoneInput.setText(phoneNumber);
        }
    }

    /**
     * Inflates the top-up layout and wires up its views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are built only on the first call. Later calls, such as returning from the back
        // stack, reuse rootView with its listeners and state.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_main, container, false);
            Typeface openSansRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            Typeface openSansBol = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");

            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            TextView sumAmountTextView = (TextView) rootView.findViewById(R.id.tvSumAmount);
            supplierLayout = (LinearLayout) rootView.findViewById(R.id.lnCardSupplier);
            alertText = (TextView) rootView.findViewById(com.telviren.idg.sdk.R.id.alertTitle);
            mobileWarning = (TextView) rootView.findViewById(R.id.tvWarningMobilePhone);
            phoneInput = (AutoCompleteTextView) rootView.findViewById(R.id.tvReceivePhone);
            phoneInput.setTypeface(openSansRegular);

            ImageView ivContact = (ImageView) rootView.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both permissions must already be granted before the picker opens. Otherwise
                    // they are requested with code 200, and this tap does not open the picker.
                    String[] PERMISSIONS = {
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.READ_CONTACTS,
                    };

                    if (Utility.hasPermissions(getActivity(), PERMISSIONS)) {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        // Request code 1 matches the only case handled in onActivityResult.
                        startActivityForResult(intent, 1);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 200);
                    }
                }
            });

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String message = "";
                    // Does nothing while no amount is selected.
                    if (sumAmount > 0) {
                        // Reset errors.
                        phoneInput.setError(null);
                        // Read the entered phone number.
                        String mobilePhone = phoneInput.getText().toString();
                        // Maps the carrier lookup to the supplier name passed to the payment
                        // screen. An unmatched carrier leaves both supplier fields empty.
                        if (DeviceUtils.getPhoneCarrier(mobilePhone).equalsIgnoreCase("")) {
                            supplierValue = "";
                            supplierName = "Vinaphone";
                        } else if (DeviceUtils.getPhoneCarrier(mobilePhone).equalsIgnoreCase("")) {
                            supplierValue = "";
                            supplierName = "Mobifone";
                        } else if (DeviceUtils.getPhoneCarrier(mobilePhone).equalsIgnoreCase("")) {
                            supplierValue = "";
                            supplierName = "Vietnamobile";
                        } else if (DeviceUtils.getPhoneCarrier(mobilePhone).equalsIgnoreCase("VIETEL")) {
                            supplierValue = "";
                            supplierName = "Viettel";
                        } else {
                            supplierValue = "";
                            supplierName = "";
                        }

                        // The first failing rule wins: an empty number, a length outside 10 to 11,
                        // then an empty supplierValue. The last rule also builds the message text.
                        boolean cancel = false;
                        View focusView = null;
                        if (TextUtils.isEmpty(mobilePhone)) {
                            focusView = phoneInput;
                            cancel = true;
                        } else if (mobilePhone.length() < 10 || mobilePhone.length() > 11) {
                            focusView = phoneInput;
                            cancel = true;
                        } else if (supplierValue.equalsIgnoreCase("")) {
                            String carrier = DeviceUtils.getPhoneCarrier(mobilePhone);
                            // GMOBILE and any other non-empty carrier get the same message. An
                            // empty carrier result leaves the message empty.
                            if (carrier.equalsIgnoreCase("GMOBILE")) {
                                message += PaymentHelper.buildString(new StringBuilder(), "", "Gmobile");
                            } else if (carrier.equalsIgnoreCase("")) {

                            } else
                                message += PaymentHelper.buildString(new StringBuilder(), "", "Gmobile");

                            cancel = true;
                            focusView = phoneInput;
                        }
                        // On failure, focus returns to the phone field and a dialog with an OK
                        // button shows the built message.
                        if (cancel) {
                            // Invalid input: focus the field and show the error.
                            focusView.requestFocus();
                            MessageDialog dialog = new MessageDialog(getContext());
                            dialog.setButtonText(getString(R.string.dialog_ok_button));
                            dialog.setTitle(getString(R.string.error_dialog_title));
                            dialog.setMessage(message);
                            EmptyActionNine listener = new EmptyActionNine();
                            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, listener));
                            dialog.show();
                        } else {
                            // Hides the keyboard before leaving this screen.
                            View viewFocus = getView();
                            if (viewFocus != null) {
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                            }

                            // Saves the number under service type 3, the same type
                            // SuggestionLoadTask reads. execute().get() blocks the main thread
                            // until the save ends, so the record exists before the payment screen
                            // opens. A failure is only logged, and navigation still goes ahead.
                            if (insertTask == null) {
                                insertTask = new InsertRecordTask("", mobilePhone, "3");
                                try {
                                    insertTask.execute().get();
                                } catch (Exception ex) {
                                    PaymentHelper.logExceptionMessageOnly(ex, PaymentHelper.newBuilderFrom("insertSqlLite=="), "==exception");
                                }
                            }

                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("serviceType", "33");
                            intent.putExtra("sumAmount", sumAmount);
                            intent.putExtra("receivePhone", mobilePhone);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("paymentType", "TOPUP");
                            startActivity(intent);

                        }

                    }
                }
            });
            // Starts disabled until updateContinueState below evaluates the inputs.
            continueButton.setClickable(false);
            // Keys are card values that the grid click handler will not select. The same map is
            // given to the adapter.
            final HashMap DISABLED_TYPES = new HashMap<>();
            cardGrid = (ExpandableHeightGridView) rootView.findViewById(R.id.grid);
            cardGrid.setExpanded(true);
            // Clamps the default index to the list, e.g. with three amounts min(4, 2) gives 2. The
            // amount at that index becomes the starting sumAmount.
            selectedIndex = Math.min(selectedIndex, cardValues.size() - 1);
            sumAmount = cardValues.get(selectedIndex).getValue();
            updateContinueState();
            sumAmountTextView.setText(PaymentHelper.formatNumberToString(priceFormat, sumAmount, new StringBuilder(), ""));
            sumAmountTextView.setText("");

            // On every edit, recomputes the carrier-dependent views and then refreshes the
            // continue button.
            phoneInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    try {
                        // A recognised carrier with at least 10 characters shows the supplier
                        // block with the formatted amount. Any other result hides the block and
                        // shows the alert line.
                        if (!s.toString().equals("")) {
                            if (DeviceUtils.getPhoneCarrier(s.toString()).equalsIgnoreCase("") && s.toString().length() >= 10) {
                                supplierLayout.setVisibility(View.VISIBLE);
                                alertText.setVisibility(View.GONE);
                                sumAmountTextView.setText(new StringBuilder().append(priceFormat.format(sumAmount)).append("").toString());
                            } else if (DeviceUtils.getPhoneCarrier(s.toString()).equalsIgnoreCase("") && s.toString().length() >= 10) {
                                supplierLayout.setVisibility(View.VISIBLE);
                                alertText.setVisibility(View.GONE);
                                sumAmountTextView.setText(new StringBuilder().append(priceFormat.format(sumAmount)).append("").toString());
                            } else if (DeviceUtils.getPhoneCarrier(s.toString()).equalsIgnoreCase("") && s.toString().length() >= 10) {
                                supplierLayout.setVisibility(View.VISIBLE);
                                alertText.setVisibility(View.GONE);
                                sumAmountTextView.setText(new StringBuilder().append(priceFormat.format(sumAmount)).append("").toString());
                            } else if (DeviceUtils.getPhoneCarrier(s.toString()).equalsIgnoreCase("VIETEL") && s.toString().length() >= 10) {
                                supplierLayout.setVisibility(View.VISIBLE);
                                alertText.setVisibility(View.GONE);
                                sumAmountTextView.setText(new StringBuilder().append(priceFormat.format(sumAmount)).append("").toString());
                            } else {
                                if (DeviceUtils.getPhoneCarrier(s.toString()).equalsIgnoreCase("GMOBILE")) {
                                    sumAmountTextView.setText("");
                                    supplierLayout.setVisibility(View.GONE);
                                    alertText.setVisibility(View.VISIBLE);
                                    alertText.setText("");
                                } else {
                                    sumAmountTextView.setText("");
                                    supplierLayout.setVisibility(View.GONE);
                                    alertText.setVisibility(View.VISIBLE);
                                    alertText.setText("");
                                }
                            }
                        } else {
                            // An empty field hides the warning, the alert and the supplier block,
                            // and clears the amount text.
                            mobileWarning.setVisibility(View.GONE);
                            sumAmountTextView.setText("");
                            alertText.setVisibility(View.GONE);
                            supplierLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                    }
                    // Runs even when the lookups above throw, so the button state always follows
                    // the text.
                    updateContinueState();
                }
            });

            phoneInput.setOnItemClickListener(itemClickListener);
            // Sources for the starting number, in order: the session phone for a logged-in user,
            // an HTTP lookup on mobile data, then the first saved number for service type 3.
            if (sessionStore.isLoggedIn() && savedPhone != null) {
                setPhoneNumber(savedPhone);
            } else if (DeviceUtils.getActiveNetworkType(getActivity()).equalsIgnoreCase("MOBILE")) {
                syncTask = new SyncDayTask();
                try {
                    syncTask.execute();
                    // Gives the HTTP lookup 5 seconds. onFinish acts only if syncTask is still
                    // set, because onPostExecute clears it. Calling onCancelled directly resets
                    // the field and closes the dialog at once, without waiting for the background
                    // work.
                    CountDownTimer timeout = new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            if (syncTask != null) {
                                syncTask.cancel(true);
                                syncTask.onCancelled();
                            }
                        }
                    };
                    timeout.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                new SuggestionLoadTask("", "3").execute();
            }
            TextView promotion = (TextView) rootView.findViewById(R.id.tvPromotion);
            // The adapter gets the starting index so that cell is drawn as selected.
            cardAdapter = new CardValueGridAdapter(cardValues, DISABLED_TYPES, getActivity(), true, selectedIndex);
            cardGrid.setAdapter(cardAdapter);

            Utility.setGridViewHeight(cardGrid);

            // Moves the highlight. It clears the previous cell and the adapter's first recorded
            // position, marks the tapped cell, then updates sumAmount, the total text and the
            // continue state.
            cardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {
                        // Values listed in DISABLED_TYPES are ignored, so tapping them changes
                        // nothing.
                        if (!DISABLED_TYPES.containsKey(cardValues.get(position).getValue())) {
                            if (selectedIndex != -1) {
                                ((PriceGridItemView) cardGrid.getChildAt(selectedIndex)).updateBackground(false, false);
                                cardAdapter.selectedPositions.remove(cardAdapter.selectedPositions.get(0));
                            }
                            selectedIndex = position;
                            if (position == position) {
                                ((PriceGridItemView) view).updateBackground(true, false);
                                sumAmount = cardValues.get(position).getValue();
                                updateContinueState();
                                cardAdapter.selectedPositions.add(position);
                                sumAmountTextView.setText(priceFormat.format(sumAmount) + "");
                            }

                            // Redraws the grid so the adapter's selection matches the backgrounds
                            // set above.
                            cardAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        PaymentHelper.logExceptionMessageOnly(ex, PaymentHelper.newBuilderFrom(""), TAG);
                    }
                }
            });

            // Scrolls the grid to the selected amount.
            cardGrid.setSelection(selectedIndex);
        }

        // Later calls return the same view built on the first call.
        return rootView;
    }

    /**
     * Loads saved phone numbers for the service and offers them as suggestions.
     */
    public class SuggestionLoadTask extends AsyncTask<String, Void, List<BankRecord>> {

        /**
         * This screen passes only an empty prefix and service type 3. Both go straight to the
         * database lookup.
         */
        public String prefix;
        public String serviceType;

        public SuggestionLoadTask(String prefix, String serviceType) {
            this.prefix = prefix;
            this.serviceType = serviceType;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public List<BankRecord> doInBackground(String... arg0) {
            // Runs on a background thread and opens a new helper for each lookup.
            CustomerDbHelper helper = new CustomerDbHelper(getActivity());
            return helper.findCustomersByServiceAndType(prefix, serviceType);
        }

        @Override
        public void onPostExecute(final List<BankRecord> isValid) {
            // With records, fills the field from the first one, offers all of them as dropdown
            // suggestions, and returns before the fallback below.
            if (isValid != null) {
                if (isValid.size() > 0) {
                    try {
                        // setPhoneNumber skips numbers whose carrier fails its check. An error
                        // here still lets the suggestions load.
                        setPhoneNumber(isValid.get(0).customerId);
                    } catch (Exception ex) {
                    }
                    List<String> sugCus = new ArrayList<String>();
                    for (BankRecord item : isValid) {
                        sugCus.add(item.customerId);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_dropdown_item_1line, sugCus.toArray(new String[0]));

                    phoneInput.setAdapter(adapter);
                    return;
                } else // no records
                {
                    // With no records, the session phone is kept only for a logged-in user.
                    // Otherwise savedPhone is cleared, so the call below leaves the field
                    // unchanged.
                    if (sessionStore.isLoggedIn() && savedPhone != null) {
                    } else {
                        savedPhone = "";
                    }
                }
            } else // no result
            {
                if (sessionStore.isLoggedIn() && savedPhone != null) {
                } else {
                    savedPhone = "";
                }
            }
            setPhoneNumber(savedPhone);
        }

        @Override
        public void onCancelled() {

        }
    }

    /**
     * Stores the phone number for the service unless it is already saved.
     */
    public class InsertRecordTask extends AsyncTask<String, Void, Long> {
        /**
         * The triple that identifies a saved record. The lookup and the insert both use it.
         */
        public final String prefix;
        public final String phone;
        public final String serviceType;

        public InsertRecordTask(String prefix, String phone, String serviceType) {
            this.prefix = prefix;
            this.phone = phone;
            this.serviceType = serviceType;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Long doInBackground(String... arg0) {
            // Result codes: the value returned by insertCustomer for a new record, 0 when the
            // number is already saved, and -1 when any step throws.
            long result = -1;
            try {
                // Checks for an existing record first, so the same number is not saved twice for
                // the service.
                BankRecord item = new CustomerDbHelper(getActivity()).findCustomerByServiceIdAndType(prefix, phone, serviceType);
                Log.e("topupdbg", "===========: " + item);
                // not register yet
                if (item == null) {
                    result = new CustomerDbHelper(getActivity()).insertCustomer(prefix, phone, serviceType, "");
                    Log.e("topupdbg", "===========: " + result);
                } else { // cannot regis again

                    result = 0;
                }
            } catch (Exception ex) {
                result = -1;
            }
            result = PaymentHelper.logLongReturn(result, "", "------OUTresult", result);
            return result;
        }

        /**
         * Clears insertTask so a later continue tap can start a new save.
         */
        @Override
        public void onCancelled() {
            insertTask = null;
        }

        @Override
        public void onPostExecute(final Long isValid) {
            // Posted to the main thread, this runs only after the click handler that waited on
            // get() returns. The next tap therefore sees insertTask as null.
            insertTask = null;
            Long result = isValid;
            if (PaymentHelper.logLongValue(result, "", "------OUTresult-----") <= 0L) {
                result.longValue();
            }
        }
    }

    /**
     * Reports the screen name only when the host is a BaseActivity; other hosts skip tracking.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.trackScreenName(TopupFragment.class.getSimpleName());
        }
    }

    /**
     * Requests the phone number from ApiConstants.siteUrl and fills it in.
     */
    public class SyncDayTask extends AsyncTask<String, Void, String> {
        /**
         * Built from the fragment's context when the task is constructed, so the task must be
         * created while the fragment is attached.
         */
        public final LoadingDialog dialog = new LoadingDialog(getContext());

        @Override
        public void onPreExecute() {
            // The loading dialog stays up until onPostExecute or onCancelled dismisses it.
            dialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            // Stays empty when the request throws, and onPostExecute ignores an empty result.
            String url = "";
            try {
                url = DeviceUtils.httpGet(ApiConstants.siteUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PaymentHelper.logConcat("day====", url, "");
            return url;
        }

        /**
         * Reached from cancel and also called directly by the timeout. It clears syncTask and
         * closes the dialog.
         */
        @Override
        public void onCancelled() {
            syncTask = null;
            dialog.dismiss();
        }

        /**
         * AsyncTask skips this method after a cancel, so a response arriving after the timeout is
         * dropped.
         */
        @Override
        public void onPostExecute(final String isValid) {
            syncTask = null;
            dialog.dismiss();
            String phone = isValid;
            // Accepts only a non-empty response other than the text "null" that starts with 84,
            // and rewrites it to local form, e.g. "84912345678" becomes "0912345678".
            if (phone != null && !"".equalsIgnoreCase(phone) && !"null".equalsIgnoreCase(phone) && phone.trim().startsWith("84")) {
                StringBuilder sb = new StringBuilder();
                sb.append("0").append(phone.trim().substring(2));
                phone = sb.toString();
                setPhoneNumber(phone);
            }
        }
    }
}
