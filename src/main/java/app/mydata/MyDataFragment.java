/*
 * Drives a data-package purchase screen: the user types a phone number or picks one from contacts,
 * chooses a price card in a grid, and continues to PaymentMethodSelectionActivity with the phone,
 * supplier fields and amount as extras. onCreateView builds the view once, wires the listeners and
 * starts FetchDataTask, which fills the phone field and its suggestion dropdown from the local
 * customer database. sumAmount holds the chosen card's amount and selectedPosition its cell, and
 * updateContinueButton re-checks them after every phone edit or card click. Before navigating,
 * SaveRecordTask stores the number in that database.
 */
package app.mydata;

import app.dialog.MessageDialog;
import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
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

import app.adapter.CardPriceAdapter;
import app.adapter.GridItemView;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.PhoneUtils;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.payment.ui.ServiceGuideFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.core.app.ActivityCompat;

public class MyDataFragment extends Fragment {

    public static final String TAG = MyDataFragment.class.getSimpleName();

    public GridView gridView;
    public AutoCompleteTextView phoneInput;
    public LinearLayout supplierLayout;
    public TextView errorText, agreementText, mobileWarningText;
    /**
     * Index of the highlighted grid cell; starts at 0 to match onCreateView, which takes the
     * initial sumAmount from card 0.
     */
    public int selectedPosition = 0;
    public Button continueButton;
    /**
     * Phone number from the session, read in onCreate; FetchDataTask falls back to it when the
     * database returns no records.
     */
    public String savedNumber = "";
    /**
     * Discount value of the selected card; 0 or below keeps the continue button disabled and its
     * click ignored.
     */
    public int sumAmount = 0;
    /**
     * Set by the continue click from the carrier lookup and sent on as an intent extra together
     * with supplierValue.
     */
    public String supplierName = "";
    public String supplierValue = "";

    public ServiceGuideFragment guideFragment;

    /**
     * Initialised while the fragment is constructed, before it is attached, when getActivity()
     * returns null.
     */
    public SessionManager dataStore = SessionManager.getInstance(getActivity());

    public View rootView;
    /**
     * Non-null while a save is pending; the continue click starts a new task only when this is
     * null, and both completion callbacks reset it.
     */
    public SaveRecordTask saveTask = null;

    /**
     * Groups thousands with the locale's separator and drops fractions, e.g. 50000 formats as
     * "50,000" in an English locale.
     */
    public final DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick is handled; cancelled or failed results are just logged.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the one the contact icon uses when it opens the phone picker.
                case 1:
                    if (data != null) {
                        Uri uri = null;
                        try {
                            uri = data.getData();
                            String name = null;
                            String contactId = null;
                            String email = null;
                            // Get the content resolver
                            ContentResolver cr = getActivity().getContentResolver();
                            // Queries the whole contacts table; its row count decides whether the
                            // picked row is read at all.
                            Cursor cursor = cr
                                    .query(ContactsContract.Contacts.CONTENT_URI, null,
                                            null, null, null);

                            if (cursor != null && cursor.getCount() > 0) {
                                cursor.moveToFirst();

                                for (String column : cursor.getColumnNames()) {
                                }
                            }

                            if (cursor.getCount() > 0) {
                                // The picker was opened on Phone.CONTENT_URI, so the returned URI
                                // names one phone row and can be queried directly for its columns.
                                Cursor cursorPhone = this
                                        .getActivity()
                                        .getContentResolver()
                                        .query(uri
                                                , null,
                                                null,
                                                null, null);

                                if (cursorPhone != null && cursorPhone.getCount() > 0) {
                                    cursorPhone.moveToFirst();

                                    for (String column : cursorPhone.getColumnNames()) {
                                    }
                                }
                                // Retrieve the phone number from the NUMBER
                                // column
                                cursorPhone.moveToFirst();
                                name = cursorPhone
                                        .getString(cursorPhone
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                                // The contact id links the phone row to that contact's email rows
                                // in the query below.
                                contactId = cursorPhone
                                        .getString(cursorPhone
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                                name = cursorPhone
                                        .getString(cursorPhone
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                String phoneNumber = cursorPhone
                                        .getString(cursorPhone
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                Cursor cursorEmail = cr
                                        .query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                                null,
                                                ContactsContract.CommonDataKinds.Email.CONTACT_ID
                                                        + " = ?",
                                                new String[]{contactId}, null);

                                if (cursorEmail != null && cursorEmail.getCount() > 0) {
                                    cursorEmail.moveToFirst();
                                    for (String column : cursorEmail.getColumnNames()) {
                                        // Retrieve the email
                                        email = cursorEmail
                                                .getString(cursorEmail
                                                        .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                    }
                                }

                                // Normalises the picked number: spaces, plus signs, hyphens and
                                // hashes are removed, then a leading 84 country code becomes 0.
                                // For example, "+84 123-456-789" becomes "84123456789" and then
                                // "0123456789".
                                if (phoneNumber != null) {
                                    phoneNumber = phoneNumber.trim();
                                    phoneNumber = phoneNumber.replaceAll(" ", "").replaceAll("\\+", "")

                                            .replaceAll("-", "")
                                            .replaceAll("#", "");

                                    if (phoneNumber.startsWith("84")) {
                                        phoneNumber = "0" + phoneNumber.substring(2);
                                    }
                                }
                                // Setting the text fires the TextWatcher, which updates the
                                // supplier area and the continue button.
                                phoneInput.setText(phoneNumber);
                                if (cursorEmail != null) {
                                    cursorEmail.close();
                                }
                                cursorPhone.close();
                            }
                            if (cursor != null) {
                                cursor.close();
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
     * Stores a phone number in the local customer database off the main thread unless a matching
     * record already exists. The result is 0 when a record was found, the value insertCustomer
     * returns after an insert, and -1 when anything threw.
     */
    public class SaveRecordTask extends AsyncTask<String, Void, Long> {

        /**
         * ref goes first and phone second to both findCustomer and insertCustomer; serviceCode is
         * passed only to the insert.
         */
        public final String ref;
        public final String phone;
        public final String serviceCode;

        public SaveRecordTask(String ref, String phone, String serviceCode) {
            this.ref = ref;
            this.phone = phone;
            this.serviceCode = serviceCode;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Long doInBackground(String... param) {
            long results = 0;
            try {
                // Looks the number up first so that one already saved is not inserted again.
                BankRecord bankRercord = findCustomer(ref, phone);
                Log.e("devlog", "===========: " + bankRercord);
                if (bankRercord != null) {
                    results = 0;
                } else {
                    results = insertCustomer(ref, phone, serviceCode, "");
                    Log.e("devlog", "===========: " + results);
                }
            } catch (Exception e) {
                results = -1;
            }
            Log.e("", "------OUTresult" + ":" + results);
            return results;
        }

        @Override
        public void onPostExecute(Long aLong) {
            // Clears the field so the next continue click may start another save.
            saveTask = null;
            // doInBackground always returns a boxed long, so the value here is never null.
            long result = aLong.longValue();
            Log.e("", "------OUTresult-----" + ":" + result);
        }

        @Override
        public void onCancelled() {
            saveTask = null;
        }

        /**
         * Each call opens a new CustomerDbHelper on the fragment's activity; it runs on the
         * background thread from doInBackground.
         */
        long insertCustomer(String serviceName, String customerId, String serviceType, String timestamp) {
            return new CustomerDbHelper(MyDataFragment.this.getActivity()).insertCustomer(serviceName, customerId, serviceType, timestamp);

        }

        BankRecord findCustomer(String serviceType, String serviceName) {
            return new CustomerDbHelper(MyDataFragment.this.getActivity()).findCustomerByServiceAndId(serviceType, serviceName);
        }
    }

    /**
     * Fills the phone field only for a non-empty number whose carrier from
     * PhoneUtils.getPhoneCarrier is empty or equals one fixed carrier string, ignoring case; any
     * other number leaves the field unchanged.
     */
    public void applyPhone(String phone) {
        if (phone != null && !phone.equalsIgnoreCase("")
                && (PhoneUtils.getPhoneCarrier(phone).equalsIgnoreCase("") || PhoneUtils.getPhoneCarrier(phone).equalsIgnoreCase("") || PhoneUtils.getPhoneCarrier(phone).equalsIgnoreCase("VIETEL") || PhoneUtils.getPhoneCarrier(phone).equalsIgnoreCase(""))) {
            phoneInput.setText(phone);
        }
    }

    /**
     * Loads saved records for a phone and service code in the background. Then, on the main
     * thread, it puts the first record's customerId into the phone field and offers every
     * customerId as a dropdown suggestion, falling back to savedNumber when there are none.
     */
    public class FetchDataTask extends AsyncTask {

        public String phone;
        public String serviceCode;

        public FetchDataTask(String phone, String serviceCode) {
            this.phone = phone;
            this.serviceCode = serviceCode;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public List<BankRecord> doInBackground(Object[] params) {
            // Passes phone then serviceCode; onCreateView supplies an empty phone and "11".
            return new CustomerDbHelper(getActivity()).findCustomersByServiceAndType(phone, serviceCode);
        }

        @Override
        public void onPostExecute(Object result) {
            // The raw AsyncTask type hands the result over as Object, so it is cast back to the
            // list doInBackground returned.
            List<BankRecord> dataModelList = (List<BankRecord>) result;
            if (dataModelList != null && dataModelList.size() > 0) {
                try {
                    // A failure while applying the first number is ignored so the dropdown is
                    // still built.
                    applyPhone(dataModelList.get(0).customerId);
                } catch (Exception e) {

                }
                List<String> items = new ArrayList<String>();
                for (BankRecord record : dataModelList) {
                    items.add(record.customerId);
                }

                ArrayAdapter adapter = new ArrayAdapter(MyDataFragment.this.getActivity(),
                        android.R.layout.simple_dropdown_item_1line, items.toArray(new String[0]));
                phoneInput.setAdapter(adapter);

            } else {
                // Logged-out users and a missing session phone get an empty string, which
                // applyPhone ignores.
                if (!dataStore.isLoggedIn() || savedNumber == null) {
                    savedNumber = "";
                }
                applyPhone(savedNumber);
            }
        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * Enables the button only when the phone text is exactly 10 characters, has a non-empty
     * carrier from PhoneUtils, and sumAmount is above 0. For example, "0123456789" with a known
     * carrier and amount 50000 turns it on, while 9 or 11 characters turn it off. Drawable
     * failures are caught so the clickable state is still set.
     */
    public final void updateContinueButton() {
        Log.e("DEVLOG", "====SUMCARD " + sumAmount);
        if (
                !TextUtils.isEmpty(phoneInput.getText().toString())
                        && phoneInput.getText().toString().length() == 10
                        && !PhoneUtils.getPhoneCarrier(phoneInput.getText().toString()).equalsIgnoreCase("")
                        && sumAmount > 0) {

            try {
                continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            } catch (Exception e) {
                e.printStackTrace();
            }
            continueButton.setClickable(true);
        } else {
            try {
                continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            } catch (Exception e) {
                e.printStackTrace();
            }
            continueButton.setClickable(false);
        }
    }

    /**
     * Choosing a dropdown suggestion already replaces the field's text, which runs the
     * TextWatcher, so this listener needs to do nothing.
     */
    public AdapterView.OnItemClickListener itemClickListener = new NoOpItemClickListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String fullname = dataStore.getUsername();
        String customerId = dataStore.getUserId();
        String email = dataStore.getEmail();
        // Read here, before onCreateView starts FetchDataTask, so the fallback number is ready.
        savedNumber = dataStore.getPhone();
        String availableAmount = dataStore.getAvailableBalance2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Inflation and wiring run only while rootView is null; later calls return the same
            // view without adding listeners again or restarting tasks.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.mydata_fragment_main, container, false);

            Typeface robotoTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            Typeface bottomMessageTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");

            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            final TextView sumAmountText;

            sumAmountText = (TextView) rootView.findViewById(R.id.tvSumAmount);
            supplierLayout = (LinearLayout) rootView.findViewById(R.id.lnCardSupplier);

            // The error label's id comes from a different package's R class than the rest of the
            // layout.
            errorText = (TextView) rootView.findViewById(com.telviren.idg.sdk.R.id.alertTitle);
            mobileWarningText = (TextView) rootView.findViewById(R.id.tvWarningMobilePhone);

            phoneInput = (AutoCompleteTextView) rootView.findViewById(R.id.tvReceivePhone);
            phoneInput.setTypeface(robotoTf);

            ImageView ivContact = (ImageView) rootView.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only when both permissions are already granted; otherwise
                    // this tap just requests them with code 200.
                    if (!Utility.hasPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                    } else {
                        // Request code 1 is the case handled in onActivityResult.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
                    }
                }
            });

            agreementText = (TextView) rootView.findViewById(R.id.agreementTextview);
            // API 24 and above pass the legacy mode flag to Html.fromHtml, while older versions
            // use the single-argument form. Both insert the terms-of-service text as a link into
            // the agreement string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup1), "<font color=#057aff><a href=''>" + getResources().getString(R.string.term_of_service_mydata) + "</a></font>"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup1), "<font color=#057aff><a href=''>" + getResources().getString(R.string.term_of_service_mydata) + "</a></font>")));
            }

            // A tap anywhere on the text opens the service guide dialog with "service" set to
            // "MYDATA".
            agreementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideFragment = new ServiceGuideFragment();
                    Bundle bundle = PaymentHelper.bundleOf("service", "MYDATA");
                    guideFragment.setArguments(bundle);
                    guideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
                }
            });

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicks are ignored while no card amount is set, whatever the button's
                    // clickable state.
                    if (sumAmount > 0) {
                        phoneInput.setError(null);
                        // Store values at the time of the form submission
                        String receivePhone = phoneInput.getText().toString();
                        String message = "";

                        boolean cancel = false;
                        View focusView = null;

                        // An empty carrier result gives a fixed supplierName; any other carrier
                        // clears both supplier fields.
                        if (PhoneUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("")) {
                            supplierValue = "";
                            supplierName = "Vinaphone";
                        } else {
                            supplierValue = "";
                            supplierName = "";
                        }

                        // Empty input, or input shorter than 10 characters, stops here with an
                        // error dialog; longer input passes this check.
                        if (TextUtils.isEmpty(receivePhone)) {
                            message = "";
                            focusView = phoneInput;
                            cancel = true;
                        } else if (receivePhone.length() < 10) {
                            message = "";
                            focusView = phoneInput;
                            cancel = true;
                        }

                        if (cancel) {
                            // There was an error; focus the field with the error and show a dialog.
                            focusView.requestFocus();

                            // The dialog's button goes through DialogButtonListener with a
                            // callback that does nothing.
                            MessageDialog messageDialog = new MessageDialog(getContext());
                            messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                            messageDialog.setTitle(getString(R.string.error_dialog_title));
                            messageDialog.setMessage(message);
                            NoOpCallback callback = new NoOpCallback();
                            messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));
                            messageDialog.show();
                        } else {


                            // Hides the keyboard only when the fragment still has a view.
                            if (getView() != null) {
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                            }

                            // execute().get() waits on the main thread until the save finishes, so
                            // the record is written before the payment screen starts. A failure is
                            // logged and navigation goes ahead.
                            if (saveTask == null) {
                                // Uses an empty ref and service code "11", the same pair of values
                                // onCreateView passes to FetchDataTask.
                                saveTask = new SaveRecordTask("", receivePhone, "11");
                                try {
                                    saveTask.execute().get();
                                } catch (Exception e) {
                                    PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom("insertSqlLite=="), "==exception");

                                }
                            }

                            // serviceType and paymentType are fixed for this screen; the other
                            // extras carry the phone, supplier fields and selected amount.
                            Intent intent = new Intent(getActivity(), PaymentMethodSelectionActivity.class);
                            intent.putExtra("serviceType", "44");
                            intent.putExtra("paymentType", "MYDATA");

                            intent.putExtra("receivePhone", receivePhone);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("sumAmount", sumAmount);
                            startActivity(intent);
                        }
                    }
                }
            });

            // Starts disabled; the updateContinueButton call below sees an empty phone and keeps
            // it off until a valid number is typed.
            continueButton.setClickable(false);

            // Shared with the card adapter; a card whose value is a key here is skipped by the
            // click handler below.
            final HashMap<Integer, Boolean> states = new HashMap<Integer, Boolean>();

            gridView = (GridView) rootView.findViewById(R.id.grid);

            // Preselects card 0's amount, matching selectedPosition 0; myCardValues must hold at
            // least one card.
            sumAmount = ApiConstants.myCardValues.get(0).getDiscountValue();
            updateContinueButton();

            // The formatted amount is overwritten at once, so the total stays blank until a valid
            // phone is typed.
            sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), ""));
            sumAmountText.setText("");

            phoneInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Reads the field itself for the carrier check but s for the length. Ten
                        // or more characters with a known carrier show the supplier area and the
                        // total; other non-empty text shows the error label with empty text; empty
                        // text hides all of them.
                        if (!s.toString().equals("")) {
                            if (!PhoneUtils.getPhoneCarrier(phoneInput.getText().toString()).equalsIgnoreCase("")
                                    && s.toString().length() >= 10) {
                                supplierLayout.setVisibility(View.VISIBLE);
                                errorText.setVisibility(View.GONE);
                                sumAmountText.setText(amountFormat.format(sumAmount) + "");
                            } else {
                                sumAmountText.setText("");
                                supplierLayout.setVisibility(View.GONE);
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText("");
                            }
                        } else {
                            mobileWarningText.setVisibility(View.GONE);
                            sumAmountText.setText("");
                            errorText.setVisibility(View.GONE);
                            supplierLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    // Runs even when the block above throws, so the button follows the current
                    // text.
                    updateContinueButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            phoneInput.setOnItemClickListener(itemClickListener);
            // Started after the TextWatcher is attached, so a number it fills in also updates the
            // supplier area and the button.
            new FetchDataTask("", "11").execute();
            final CardPriceAdapter cardAdapter = new CardPriceAdapter(ApiConstants.myCardValues, states, getActivity());
            gridView.setAdapter(cardAdapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    if (view != null) {
                        InputMethodManager inputManager = (InputMethodManager) MyDataFragment.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {
                        // Cards listed in states are skipped. Otherwise the previous cell, if
                        // still on screen, is un-highlighted at its offset from the first visible
                        // position (selected 5 with 3 first visible is child 2). The tapped card
                        // then becomes the selection and sets sumAmount.
                        if (!states.containsKey(ApiConstants.myCardValues.get(position).getValue())) {
                            if (selectedPosition != -1) {

                                View previousCell = gridView.getChildAt(selectedPosition - gridView.getFirstVisiblePosition());
                                if (previousCell != null) {
                                    ((GridItemView) previousCell).updateState(false, false);
                                }
                                // Removes the first recorded position so the one appended below
                                // takes its place.
                                cardAdapter.selectedPositions.remove(cardAdapter.selectedPositions.get(0));
                            }
                            selectedPosition = position;
                            ((GridItemView) view).updateState(true, false);
                            sumAmount = ApiConstants.myCardValues.get(position).getDiscountValue();
                            updateContinueButton();
                            cardAdapter.selectedPositions.add(position);
                            sumAmountText.setText(amountFormat.format(sumAmount) + "");
                            // Redraws the grid so cells reflect the updated selectedPositions.
                            cardAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Failures, such as a cell that is not a GridItemView, are logged through
                        // PaymentHelper under the fragment's TAG.
                        PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom(""), TAG);
                    }

                }
            });

            // Only scrolls to position 4; selectedPosition and sumAmount are not changed.
            gridView.setSelection(4);

        }
        // Returns the same cached view on every call.
        return rootView;
    }
}
