/*
 * Collects the receiving phone number, package options and top-up amount for an auto-pay
 * registration, then hands them to AutoPayRegisterFragment. Whenever the receive-phone field holds
 * exactly 10 characters, a CheckSubTypeTask looks the number up off the main thread and writes the
 * answer into subType, which shows or hides the top-up options. The continue handler turns subType
 * and the two option flags into listPackage. It passes that, together with amount from the price
 * grid and the phone, as fragment arguments. A contact pick and the receivePhone argument fill the
 * same field, so both pass through the lookup.
 */
package app.autopay.register;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.CardPickerAdapter;
import app.adapter.PriceGridItemView;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.rey.material.widget.LinearLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;


import java.util.HashMap;
import java.util.List;

public class AutoPayAddWalletFragment extends Fragment {
    public static final String CLASS_NAME = AutoPayAddWalletFragment.class.getName();
    public AutoCompleteTextView walletPhoneInput;
    public AutoCompleteTextView receivePhoneInput;
    public String savedWalletPhone = "";
    public String initialReceivePhone = "";
    public TextView alertText;
    public TextView packageNameText;
    public Button continueButton;
    public Activity activity;
    public SessionManager session = SessionManager.getInstance(activity);
    public RadioButton topup5kRadio;
    public RadioButton goldenDateRadio;
    public TextView agreementText;
    public LinearLayout topupAutoPayLayout;
    public GridView packageGrid;
    /**
     * Position of the highlighted grid cell. It starts at 4, so the first grid click resets the
     * background of grid child 4 and drops the first entry of adapter.selectedPositions.
     */
    public int selectedIndex = 4;
    /**
     * Price grid source; onCreateView reads index 1 for the default amount, so the list needs at
     * least two entries.
     */
    public List<CardValue> cardValues = CardsValue.getValuesAutoPay();
    /**
     * These flags, not the radio buttons, hold the option state: the click listeners flip them and
     * the continue handler reads them. Both start true.
     */
    public boolean topup5kChecked = true;
    public boolean goldenDateChecked = true;
    /**
     * Built by the continue handler from subType and the two flags; it stays "" until then.
     */
    public String listPackage = "";
    /**
     * "-1" marks a number that is incomplete or not yet looked up; the continue handler accepts
     * only "0" and "1".
     */
    public String subType = "-1";
    /**
     * Integer value of the chosen card; set to cardValues.get(1) in onCreateView and replaced on
     * each grid click.
     */
    public int amount = 0 ;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context for dialogs, the inflater, the content resolver and the lookup task.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wallet phone is read before refresh(), so onCreateView shows the value held before
        // the refresh.
        savedWalletPhone = session.getWalletPhone();
        session.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.auto_pay_add_wallet_type_fragment, container, false);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // This id, like the dialog titles below, comes from the com.telviren.idg.sdk R class. If the
        // layout lacks it, findViewById returns null.
        alertText = view.findViewById(com.telviren.idg.sdk.R.id.alertTitle);
        packageNameText = view.findViewById(R.id.tvPackageName);
        continueButton = view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is validated again here because updateContinueButton only swaps the
                // background and never disables clicks.
                String receivePhone = receivePhoneInput.getText().toString();

                boolean cancel = false;
                View focusView = null;
                String alertMessage = "";

                // Check for a valid receive phone.
                if (TextUtils.isEmpty(receivePhone)) {
                    alertMessage = "Vui lòng nhập số thuê bao nhận";
                    focusView = receivePhoneInput;
                    cancel = true;
                } else if (receivePhone.length() != 10) {
                    focusView = receivePhoneInput;
                    cancel = true;
                }

                if (cancel) {
                    // There was an error; focus the form field with the error.
                    focusView.requestFocus();
                    // Empty input has length 0, so both failures reach this branch and show the
                    // inline alertText, e.g. "09123" (5 characters).
                    if (receivePhone.length() != 10) {
                        alertText.setVisibility(View.VISIBLE);
                    } else {
                        alertText.setVisibility(View.GONE);
                        MessageDialog dialog = new MessageDialog(activity);
                        dialog.setPositiveText(getString(R.string.dialog_ok_button));
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage(alertMessage);
                        ActionCallback callback = new AutoPayCallbackB();
                        dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                        dialog.show();
                    }
                } else {
                    alertText.setVisibility(View.GONE);
                    // Example: subType "0" with only topup5kChecked gives "2", and both flags give
                    // "2,3"; with neither flag set, listPackage keeps its current value.
                    if ("0".equalsIgnoreCase(subType)) {
                        if (topup5kChecked && goldenDateChecked) {
                            listPackage = "2,3";
                        } else if (topup5kChecked) {
                            listPackage = "2";
                        } else if (goldenDateChecked) {
                            listPackage = "3";
                        }
                    } else if ("1".equalsIgnoreCase(subType)) {
                        // Type "1" always uses "5" and ignores both option flags.
                        listPackage = "5";
                    } else {
                        //Thuê bao không thuộc Vinaphone
                        MessageDialog dialog = new MessageDialog(activity);
                        dialog.setPositiveText(getString(R.string.dialog_ok_button));
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage("Bạn vui lòng nhập lại, tính năng Auto Pay chỉ áp dụng cho thuê bao của Vinaphone.");
                        ActionCallback callback = new AutoPayCallbackD();
                        dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                        dialog.show();
                    }
                    // Same two accepted types as above, so only those navigate to the registration
                    // fragment.
                    if ("0".equalsIgnoreCase(subType) || "1".equalsIgnoreCase(subType)) {
                        Fragment fragment = new AutoPayRegisterFragment();
                        Bundle bundle = new Bundle();
                        // Values go in through putSerializable: serviceId is the fixed string "33"
                        // and amount is boxed to an Integer.
                        bundle.putSerializable("serviceId", "33");
                        bundle.putSerializable("amount", amount);
                        bundle.putSerializable("phoneNumber", receivePhone);
                        bundle.putSerializable("listPackage", listPackage);
                        fragment.setArguments(bundle);

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // With the back stack entry, Back returns from the registration screen to
                        // this form.
                        fragmentTransaction.addToBackStack(null);
                        // Swaps the content of the host activity's R.id.fragment container.
                        fragmentTransaction.replace(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                    }
                }
            }
        });
        // Top-up options, shown when the receive phone has subType 0
        topupAutoPayLayout = view.findViewById(R.id.lnTopupAutoPay);
        goldenDateRadio = view.findViewById(R.id.rbTopupGoldenDate);
        goldenDateRadio.setOnCheckedChangeListener(new GoldenDateCheckedListener());
        topup5kRadio = view.findViewById(R.id.rbTopup5k);
        topup5kRadio.setOnCheckedChangeListener(new Topup5kCheckedListener());
        topup5kRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain radio button only checks on click, so flipping the flag and pushing it
                // back with setChecked lets a second click uncheck it.
                topup5kChecked = !topup5kChecked;
                topup5kRadio.setChecked(topup5kChecked);
            }
        });
        goldenDateRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goldenDateChecked = !goldenDateChecked;
                goldenDateRadio.setChecked(goldenDateChecked);
            }
        });

        walletPhoneInput = view.findViewById(R.id.tvWalletPhone);
        receivePhoneInput = view.findViewById(R.id.tvReceivePhone);
        receivePhoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText calls below and after a contact pick,
                // so each change that leaves exactly 10 characters starts a new lookup task.
                if(receivePhoneInput.getText().toString().length() == 10){
                    // Look up the subscriber type of the complete number
                    new CheckSubTypeTask(receivePhoneInput.getText().toString()).execute();
                } else {
                    // Clearing subType stops the continue handler from using a type that belonged
                    // to an earlier number.
                    subType = "-1";
                    topupAutoPayLayout.setVisibility(View.GONE);
                }
                // Keeps the button look in step with the length on every edit.
                updateContinueButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A non-null receivePhone argument prefills the field through initialReceivePhone.
        if (getArguments() != null && getArguments().getString("receivePhone") != null) {
            initialReceivePhone = getArguments().getString("receivePhone");
            receivePhoneInput.setClickable(false);
        } else {
            receivePhoneInput.setClickable(true);

        }
        // Runs after the watcher, continueButton and topupAutoPayLayout are set up, because
        // setText fires onTextChanged, which uses them; a 10-character prefill starts a lookup at
        // once.
        receivePhoneInput.setText(initialReceivePhone);


        // A null wallet phone from the session shows as an empty field.
        if (savedWalletPhone != null) {
            walletPhoneInput.setText(savedWalletPhone);
        } else {
            walletPhoneInput.setText("");
        }



        // Open Contact picker
        ImageView contactBtn = (ImageView) view.findViewById(R.id.ivContact);
        contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utility.hasPermissions(activity,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_CONTACTS)) {
                    // Request code 2 is handled by case 2 of onActivityResult; it is started on
                    // the fragment so the result comes to this fragment's onActivityResult.
                    AutoPayAddWalletFragment.this.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 2);
                } else {
                    // The permission result (code 200) is delivered to the activity rather than to
                    // this fragment.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS},
                            200);
                }

            }
        });

        packageGrid = (GridView) view.findViewById(R.id.grid);
        // Passed to the adapter and read by the click listener; a card whose value is a key here
        // ignores clicks.
        HashMap selectedValues = new HashMap<>();
        final CardPickerAdapter adapter = new CardPickerAdapter(cardValues, selectedValues, getActivity());
        packageGrid.setAdapter(adapter);
        Utility.setGridViewHeight(packageGrid);
        packageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Hides the soft keyboard left open by the phone fields.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                try {
                    if (!selectedValues.containsKey(cardValues.get(position).getValue())) {
                        // Un-highlights the cell at the previous selectedIndex and removes the
                        // first entry of adapter.selectedPositions before the new position is
                        // added; getChildAt counts visible children.
                        if (selectedIndex != -1) {
                            ((PriceGridItemView) packageGrid.getChildAt(selectedIndex)).updateBackground(false, false);
                            adapter.selectedPositions.remove(adapter.selectedPositions.get(0));
                        }

                        selectedIndex = position;
                        if (selectedIndex == position) {
                            ((PriceGridItemView) view).updateBackground(true, false);
                            // Example: tapping position 2 makes amount
                            // cardValues.get(2).getValue(), which goes to the next fragment.
                            amount = cardValues.get(position).getValue();
                            updateContinueButton();

                            adapter.selectedPositions.add(position);
                        }

                        // Redraws the grid so the adapter's selectedPositions take effect.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    // Any failure here, such as a cast or an empty selectedPositions list, is
                    // logged and leaves the steps already done in place.
                    PaymentHelper.logException(ex, PaymentHelper.newBuilder("ex=="), CLASS_NAME);
                }
            }
        });
        // The default selection and amount both use index 1.
        packageGrid.setSelection(1);
        amount = cardValues.get(1).getValue();

        agreementText = (TextView) view.findViewById(R.id.agreementTextview);
        // Both branches pass the same agreement string, the same two link fragments and the same
        // trailing string to PaymentHelper; API 24 and later call formatHtmlWithFlags with an
        // extra 0. LinkMovementMethod makes the anchors tappable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_signup), new Object[]{PaymentHelper.newBuilder("<font color=#057aff><a href='walletco://walletco.example/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),
                    PaymentHelper.newBuilder("<font color=#057aff><a href='walletco://walletco.example/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()}, new StringBuilder(), "</a></font> của WalletCo", 0));
        } else {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_signup), new Object[]{PaymentHelper.newBuilder("<font color=#057aff><a href='walletco://walletco.example/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),
                    PaymentHelper.newBuilder("<font color=#057aff><a href='walletco://walletco.example/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()}, new StringBuilder(), "</a></font> của WalletCo"));
        }
        // Sets the initial look: enabled only if the prefilled text is exactly 10 characters.
        updateContinueButton();

        return view;
    }

    /**
     * Only the background changes: the enabled drawable needs exactly 10 characters, so
     * "091234567" (9) shows the disabled one. Clicks still reach the continue handler.
     */
    public final void updateContinueButton() {
        if (TextUtils.isEmpty(receivePhoneInput.getText().toString()) || receivePhoneInput.getText().toString().length() != 10) {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        } else {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (data != null) {
                    // Only IndexOutOfBoundsException is caught; any other exception from the
                    // queries below propagates.
                    try {
                        Uri contactData = data.getData();
                        ContentResolver resolver = activity.getContentResolver();
                        // Queries every contact only to gate the block below: with a count of 0
                        // the picked number is not read.
                        Cursor contacts = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                        if (contacts != null && contacts.getCount() > 0) {
                            contacts.moveToFirst();
                            String[] columnNames = contacts.getColumnNames();
                            for (String columnName : columnNames) {
                            }
                        }
                        if (contacts.getCount() > 0) {
                            Cursor cursor = null;
                            // The picked Phone row; its first row gives the number and, through
                            // Phone.CONTACT_ID, the contact id for the email query.
                            cursor = activity.getContentResolver().query(contactData, null, null, null, null);
                            if (cursor != null && cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                String[] columnNames = cursor.getColumnNames();
                                for (String columnName : columnNames) {
                                }
                            }
                            String name = "";
                            String email = "";
                            String phoneNo = "";
                            String contactIDCursor = "";
                            String sCursorID = "";

                            cursor.moveToFirst();
                            contactIDCursor = cursor.getString(cursor.getColumnIndex("_id"));
                            sCursorID = cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID));

                            name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));

                            phoneNo = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                            String contactId = sCursorID;
                            // Looks up the contact's email rows by contact_id; the value comes
                            // from column data1 of the first row.
                            Cursor emails = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                    "contact_id = ?", new String[]{contactId}, null);
                            if (emails != null && emails.getCount() > 0) {
                                emails.moveToFirst();
                                String[] emailColumns = emails.getColumnNames();
                                int columnCount = emailColumns.length;

                                for (int index = 0; index < columnCount; ++index) {
                                    String str = emailColumns[index];
                                    email = emails.getString(emails.getColumnIndex("data1"));
                                }
                            }
                            // Example: "+84 912-345 678" becomes "84912345678" once spaces, "+",
                            // "-" and "#" are removed, then "0912345678" after "84" is swapped for
                            // "0". The "+" is escaped because replaceAll takes a regular
                            // expression.
                            if (phoneNo != null) {
                                phoneNo = phoneNo.trim();
                                phoneNo = phoneNo.replaceAll(" ", "");
                                phoneNo = phoneNo.replaceAll("\\+", "");
                                phoneNo = phoneNo.replaceAll("-", "");
                                phoneNo = phoneNo.replaceAll("#", "");
                                if (phoneNo.startsWith("84")) {
                                    phoneNo = "0" + phoneNo.substring(2);
                                }
                            }
                            // setText fires the watcher, so a 10-digit result starts the
                            // subscriber lookup.
                            receivePhoneInput.setText(phoneNo);
                            if (emails != null) {
                                emails.close();
                            }
                            cursor.close();
                        }
                        if (contacts != null) {
                            contacts.close();
                        }


                    } catch (IndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case 1:
                // Request code 1 carries the chosen ApPackage under the "apPackage" extra.
                if (resultCode == activity.RESULT_OK) {
                    ApPackage apPackages = null;
                    try{
                        // Any failure, such as null data or extras, leaves apPackages null and the
                        // label falls back to the placeholder text.
                        apPackages = (ApPackage) data.getExtras().getSerializable("apPackage");
                    }catch (Exception ex){}

                    if(apPackages != null){
                        ApPackage apPackage = new ApPackage();
                        apPackage = apPackages;
                        packageNameText.setText(apPackage.getName());
                    } else {
                        packageNameText.setText("Chọn gói cước");
                    }
                } else {
                    // A non-OK result returns before updateContinueButton runs; so does any
                    // unknown request code in default.
                    return;
                }
                break;
            default:
                return;
        }
        updateContinueButton();
    }

    /**
     * Looks up the subscriber type of one phone number. It shows a loading dialog, then calls
     * AppUtils.checkSubType and parses the JSON off the main thread. Back on the main thread it
     * updates subType and the top-up options or shows a dialog.
     */
    public class CheckSubTypeTask extends AsyncTask<String, Void, CheckSubTypeResponse> {

        /**
         * Created when the task is constructed, using the activity stored in onAttach.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(activity);

        // Enclosing fragment, used by AddWalletSessionTimeoutCallback
        public final AutoPayAddWalletFragment owner = AutoPayAddWalletFragment.this;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        public String phoneNumber;

        /**
         * The number is fixed at construction; execute() is called with no params, so
         * doInBackground uses this field.
         */
        public CheckSubTypeTask(String phoneNumber){
            this.phoneNumber = phoneNumber;
        }

        @Override
        public CheckSubTypeResponse doInBackground(String... params) {
            String strResponse = AppUtils.checkSubType(phoneNumber);

            CheckSubTypeResponse response = null;
            try {
                Gson parser = new Gson();
                // Malformed JSON throws and is logged, and a null reply parses to null; either way
                // onPostExecute gets null and shows the busy dialog.
                response = parser.fromJson(strResponse, CheckSubTypeResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onCancelled() {

            loadingDialog.dismiss();
        }
        @Override
        public void onPostExecute(CheckSubTypeResponse checkSubTypeResponse) {
            // Dismissed first so the loading dialog never stays up behind a result dialog.
            loadingDialog.dismiss();
            MessageDialog dialog;
            Button button;
            ActionCallback callback;
            if (checkSubTypeResponse != null && checkSubTypeResponse.getErrorCode() != null) {
                if (checkSubTypeResponse.getErrorCode().equalsIgnoreCase("00")) {
                    if (checkSubTypeResponse.getData() != null && checkSubTypeResponse.getData().getSubType() != null) {
                        // Any non-null subType is stored; a value other than "0" or "1" leaves the
                        // options layout as it was, and the continue handler then shows the
                        // rejection dialog.
                        subType = checkSubTypeResponse.getData().getSubType();
                        if ("0".equalsIgnoreCase(checkSubTypeResponse.getData().getSubType())) {
                            topupAutoPayLayout.setVisibility(View.VISIBLE);
                        } else if ("1".equalsIgnoreCase(checkSubTypeResponse.getData().getSubType())) {
                            topupAutoPayLayout.setVisibility(View.GONE);
                        }
                    }
                } else if (checkSubTypeResponse.getErrorCode().equalsIgnoreCase("112")
                        || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("111")
                        || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("102")
                        || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("900")
                        )
                {
                    // Session expired: log out and ask the user to sign in again
                    SessionManager.getInstance(activity).setLoggedIn(false);
                    // These four codes clear the logged-in flag before the dialog; the callback
                    // receives this task, whose owner field gives it the fragment.
                    dialog = new MessageDialog(getActivity());
                    dialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    callback = new AddWalletSessionTimeoutCallback(this);
                    button = dialog.actionButton;
                    button.setOnClickListener(new DialogButtonListener(dialog, callback));
                    dialog.show();
                } else{
                    // Any other error code shows the server's description, or the busy text when
                    // there is none, with the action button relabelled.
                    dialog = new MessageDialog(activity);
                    if(dialog.actionButton != null){
                        dialog.actionButton.setText("Bỏ qua");
                        dialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage((checkSubTypeResponse.getErrorDescription() != null) ? checkSubTypeResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    callback = new EmptyDialogCallback();
                    dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                    dialog.show();
                }
            } else {
                // A null response or one without errorCode, including a parse failure, shows the
                // busy dialog.
                dialog = new MessageDialog(activity);
                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                callback = new EmptyDismissCallback();
                dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                dialog.show();
            }
        }
    }

}
