/*
 * Screen for buying a mobile data package. The user types or picks a phone number, chooses a
 * package from a grid backed by ApiConstants.myCardValues, then moves on to
 * ActivityPaymentMethodSelection. Two pieces of state decide whether the continue button is
 * enabled: the normalized phone text and discountValue, which starts as the first package's value.
 * The text watcher and grid clicks both call updateSubmitState after each change. On continue, the
 * number is first saved to the local customer database by InsertContactTask, and the code waits
 * for that save to finish before payment starts. The root view is inflated once and returned again
 * by later onCreateView calls.
 */
package app.mydata.ui;

import app.dialog.MessageDialog;
import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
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

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.CardPriceAdapter;
import app.adapter.GridItemView;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.payment.ui.ServiceGuideFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.HashMap;

public class DataPackageFragment extends Fragment {
    public static final String TAG = DataPackageFragment.class.getSimpleName();
    public UIV3NavigationBar nav;
    public UIV3TextView policyText;
    public TextView alertTitleView;
    public TextView mobileWarningText;

    /**
     * Adapter position of the highlighted package. It starts at 0 to match the initial
     * discountValue taken from item 0. A value of -1 would skip the step that clears the previous
     * highlight.
     */
    public int selectedIndex = 0;

    public View view;

    /**
     * Value of the chosen package, forwarded as "sumAmount". Zero or below keeps the continue
     * button disabled and makes continue clicks do nothing.
     */
    public int discountValue = 0;

    public UIV3EditTextBox phoneInput;
    public UIV3Button continueButton;
    /**
     * Recomputed on every continue click from the carrier of the entered number, then forwarded to
     * payment together with supplierValue.
     */
    public String supplierName = "";
    public String supplierValue = "";
    public ServiceGuideFragment guideFragment;
    /**
     * Non-null while a save is pending. onPostExecute and onCancelled reset it, so a later
     * continue click can start a new save.
     */
    public InsertContactTask insertTask = null;
    public GridView packageGrid;

    public SessionManager dataStore;


    public DataPackageFragment() {
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        dataStore = SessionManager.getInstance(getActivity());
    }


    /**
     * The number is normalized by trimming and removing spaces. The state is invalid when that
     * text is empty, is not exactly 10 characters long, has no carrier according to
     * DeviceUtils.getPhoneCarrier, or when discountValue <= 0. For example, "091 234 5678" becomes
     * "0912345678", which is 10 characters and passes if its carrier is known.
     */
    public final void updateSubmitState() {
        Log.e("DEVLOG","====SUMCARD " + discountValue);
        boolean invalid = TextUtils.isEmpty(phoneInput.getText().trim().replaceAll(" ", ""))
                || phoneInput.getText().trim().replaceAll(" ", "").length() != 10
                || DeviceUtils.getPhoneCarrier(phoneInput.getText().trim().replaceAll(" ", "")).equalsIgnoreCase("")
                || discountValue <= 0;
        try {
            if (invalid) {
                continueButton.setEnabledState(false, false);
            } else {
                continueButton.setEnabledState(true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached in the field. Later calls skip setup and return the same view, so
        // listeners, the selection and the typed text carry over.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.uiv3_mydata_fragment_main, container, false);
            nav = view.findViewById(R.id.navigation);
            nav.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            nav.setTittle("Mua Gói 3G/4G");
            policyText = view.findViewById(R.id.text_policy);
            SpannableString clickableText = new SpannableString("Xác nhận đồng ý với điều khoản sử dụng dịch vụ MyData");
            // Only the text from character 20 to the end becomes a link, and tapping it opens the
            // service guide through PolicyClickSpan. The first 20 characters stay plain.
            clickableText.setSpan(new PolicyClickSpan(this), 20, clickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            policyText.setText(clickableText);
            // Without LinkMovementMethod the ClickableSpan would receive no taps. The transparent
            // highlight on the next line hides the tint shown on press.
            policyText.setMovementMethod(LinkMovementMethod.getInstance());
            policyText.setHighlightColor(Color.TRANSPARENT);
            LinearLayout cardSupplierLayout = view.findViewById(R.id.lnCardSupplier);
            alertTitleView = view.findViewById(com.telviren.idg.sdk.R.id.alertTitle);
            mobileWarningText = view.findViewById(R.id.tvWarningMobilePhone);
            phoneInput = view.findViewById(R.id.tvReceivePhone);
            phoneInput.setFilters(12);
            phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
            phoneInput.setTextTittle(getString(R.string.text_account));
            phoneInput.setHint(PaymentHelper.newBuilderFrom("Nhập ").append(getString(R.string.text_account).toLowerCase()).toString());
            ((ImageView) view.findViewById(R.id.ivContact)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both permissions are needed to pick a contact. When they are granted, a
                    // phone-number pick is launched with request code 1, which onActivityResult
                    // handles. Otherwise they are requested with code 200, and no pick happens on
                    // this tap.
                    String[] permissions = {Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS};
                    if (Utility.hasPermissions(getActivity(), permissions[0], permissions[1])) {
                        DataPackageFragment.this.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), permissions, 200);
                    }
                }
            });
            continueButton = view.findViewById(R.id.continue_button);
            // The button starts disabled. updateSubmitState, called once the first package's value
            // is loaded, decides whether it becomes usable.
            continueButton.setEnabledState(false, false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (discountValue > 0) {
                        String receivePhone = DataPackageFragment.this.phoneInput.getText().trim().replaceAll(" ", "");
                        String message = "";
                        // Only the carrier code "GPC" fills the supplier fields. Any other carrier
                        // clears them, so values left from an earlier number are not forwarded.
                        if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("GPC")) {
                            DataPackageFragment.this.supplierValue = "VP";
                            DataPackageFragment.this.supplierName = "Vinaphone";
                        } else {
                            DataPackageFragment.this.supplierValue = "";
                            DataPackageFragment.this.supplierName = "";
                        }
                        View focusView = null;
                        boolean cancel = false;
                        // This check is looser than updateSubmitState. Only an empty number or one
                        // shorter than 10 characters is rejected here, for example "09123" (length
                        // 5) shows the second message.
                        if (TextUtils.isEmpty(receivePhone)) {
                            cancel = true;
                            focusView = phoneInput;
                            message = "Bạn vui lòng nhập số thuê bao";
                        } else if (receivePhone.length() < 10) {
                            cancel = true;
                            focusView = phoneInput;
                            message = "Thuê bao của bạn không đủ điều kiện mua gói data.";
                        }
                        // On a validation error the input takes focus and a dialog is shown. The
                        // return stops the click before the save and before payment starts.
                        if (cancel) {
                            focusView.requestFocus();
                            MessageDialog dialog = new MessageDialog(getContext());
                            dialog.setButtonText(getString(R.string.dialog_ok_button));
                            dialog.setTitleText(getString(R.string.error_dialog_title));
                            dialog.setMessageText(message);
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SimpleDialogCallback()));
                            dialog.showMessage();
                            return;
                        }
                        if (getView() != null) {
                            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        }
                        // If a save is already pending, none is started. execute(...).get() blocks
                        // the main thread until doInBackground returns, so the database write
                        // completes before the payment screen opens. A failure is only logged, and
                        // payment still proceeds.
                        if (insertTask == null) {
                            insertTask = new InsertContactTask("VNPT", receivePhone, "11");
                            try {
                                insertTask.execute(new String[0]).get();
                            } catch (Exception e) {
                                PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("insertSqlLite=="), "==exception");
                            }
                        }

                        // Payment receives the service type "44", the payment type, the normalized
                        // number, the supplier fields and the package value as an int.
                        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                        intent.putExtra("serviceType", "44");
                        intent.putExtra("paymentType", "MYDATA");
                        intent.putExtra("receivePhone", receivePhone);
                        intent.putExtra("supplierValue", supplierValue);
                        intent.putExtra("supplierName", supplierName);
                        intent.putExtra("sumAmount", discountValue);
                        DataPackageFragment.this.startActivity(intent);
                    }
                }
            });
            // Map shared with the adapter. A click on a package whose value is a key in this map
            // is ignored.
            final HashMap<String, Integer> selectedCards = new HashMap<>();
            packageGrid = view.findViewById(R.id.grid);
            // Preselects the first package's value to match selectedIndex 0, so the button can
            // become enabled as soon as a valid number is typed. This assumes at least one package
            // exists.
            discountValue = ApiConstants.myCardValues.get(0).getDiscountValue();
            updateSubmitState();
            phoneInput.inputBox.setOnTextChangeListennerForPhoneNumber(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                    try {
                        if (!text.toString().trim().replaceAll(" ", "").equals("")) {
                            String carrier = DeviceUtils.getPhoneCarrier(phoneInput.getText().trim().replaceAll(" ", ""));
                            if (carrier.equalsIgnoreCase("") || text.toString().trim().replaceAll(" ", "").length() != 10) {
                                alertTitleView.setVisibility(View.VISIBLE);
                                alertTitleView.setText("Số thuê bao không đúng. Bạn vui lòng kiểm tra lại");
                            } else {
                                alertTitleView.setVisibility(View.GONE);
                            }
                        } else {
                            mobileWarningText.setVisibility(View.GONE);
                            alertTitleView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    updateSubmitState();
                }
            });
            final CardPriceAdapter adapter = new CardPriceAdapter(ApiConstants.myCardValues, selectedCards, getActivity());
            packageGrid.setAdapter(adapter);
            packageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (view != null) {
                        ((InputMethodManager) DataPackageFragment.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    try {
                        // The previous cell is found by subtracting the first visible position
                        // from the stored adapter position. For example, selectedIndex 7 with
                        // first visible 4 gives child 3. The result is null when that cell is off
                        // screen, and then only the tracking list is updated.
                        if (!selectedCards.containsKey(ApiConstants.myCardValues.get(position).getValue())) {
                            if (selectedIndex != -1) {
                                View previousCell = packageGrid.getChildAt(selectedIndex - packageGrid.getFirstVisiblePosition());
                                if (previousCell != null) {
                                    ((GridItemView) previousCell).updateState(false, false);
                                }
                                // The first tracked position is dropped before the new one is
                                // added, so the adapter tracks one selection at a time. An
                                // exception here or below is caught and logged at the end.
                                adapter.selectedPositions.remove(adapter.selectedPositions.get(0));
                            }

                            selectedIndex = position;

                            if (selectedIndex == position) {
                                ((GridItemView) view).updateState(true, false);
                                discountValue = ApiConstants.myCardValues.get(position).getDiscountValue();
                                updateSubmitState();
                                adapter.selectedPositions.add(position);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        PaymentHelper.logException(ex, PaymentHelper.newBuilderFrom("ex=="), TAG);
                    }

                }
            });
            // Scrolls the grid so position 4 is shown. It does not change selectedIndex or
            // discountValue.
            packageGrid.setSelection(4);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataStore.getUsername();
        dataStore.getUserId();
        dataStore.getEmail();
        dataStore.getPhone();
        dataStore.getAvailableBalance2();

    }

    /**
     * A resCode of -1 means RESULT_OK. Only request code 1 with non-null data fills the number,
     * and other OK results return silently. Cancelled or failed picks reach the log line.
     */
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        getActivity();
        if (resCode == -1) {
            if (reqCode == 1 && data != null) {
                try {
                    Uri contactData = data.getData();
                    ContentResolver cr = getActivity().getContentResolver();
                    String phoneNo = null;
                    // The whole Contacts table is queried first. The picked URI is only read when
                    // at least one contact exists.
                    Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    if (cur != null && cur.getCount() > 0) {
                        cur.moveToFirst();
                        for (String s : cur.getColumnNames()) {

                        }
                    }
                    if (cur.getCount() > 0) {
                        cur.close();
                        cur = getActivity().getContentResolver().query(contactData, null, null, null, null);
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToFirst();
                            for (String s : cur.getColumnNames()) {

                            }
                        }
                        cur.moveToFirst();
                        cur.getString(cur.getColumnIndex("_id"));
                        // "data1" on the picked phone row holds the number, and contact_id is used
                        // to look up that contact's email rows.
                        String _CONTACT_ID = cur.getString(cur.getColumnIndex("contact_id"));
                        cur.getString(cur.getColumnIndex("display_name"));
                        phoneNo = cur.getString(cur.getColumnIndex("data1"));
                        Cursor emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", new String[]{_CONTACT_ID}, null);
                        if (emails != null && emails.getCount() > 0) {
                            emails.moveToFirst();
                            for (String e : emails.getColumnNames()) {
                                emails.getString(emails.getColumnIndex("data1"));
                            }
                        }

                        if (phoneNo != null) {
                            // Strips spaces, '+', '-' and '#', then replaces a leading "84" with
                            // "0". For example, "+84 912-345-678" becomes "84912345678" and then
                            // "0912345678".
                            phoneNo = phoneNo.trim().replaceAll(" ", "").replaceAll("\\+", "").replaceAll("-", "").replaceAll("#", "");
                            if (phoneNo.startsWith("84")) {
                                phoneNo = "0" + phoneNo.substring(2);
                            }
                        }
                        phoneInput.setContent(phoneNo);
                        if (emails != null) {
                            emails.close();
                        }
                        cur.close();
                    }
                    return;
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            return;
        }
        Log.e("ContactFragment", "Failed to pick contact");
    }


    /**
     * Saves the provider, number and code as a customer row unless a record for that provider and
     * number already exists. doInBackground returns 0 for an existing record, the value of
     * insertCustomer for a new row, and -1 on an exception. The result passes through
     * PaymentHelper.logLongReturn.
     */
    public class InsertContactTask extends AsyncTask<String, Void, Long> {
        public final String provider;
        public final String phoneNumber;
        public final String code;


        @Override
        public void onPreExecute() {

        }

        public InsertContactTask(String provider, String phoneNumber, String code) {
            this.provider = provider;
            this.phoneNumber = phoneNumber;
            this.code = code;
        }


        @Override
        public void onPostExecute(Long aLong) {
            // Releases the slot so the next continue click can schedule another save.
            insertTask = null;
            if (PaymentHelper.logLongValue(aLong, "", "------OUTresult-----") <= 0) {
            }
        }

        @Override
        public void onCancelled() {
            insertTask = null;
        }

        @Override
        public Long doInBackground(String... ignore) {
            long duplicate;
            try {
                BankRecord record = new CustomerDbHelper(getActivity()).findCustomerByServiceAndId(provider, phoneNumber);
                Log.e("devlog", "===========: " + record);
                if (record != null) {
                    duplicate = 0;
                } else {
                    duplicate = new CustomerDbHelper(getActivity()).insertCustomer(provider, phoneNumber, code, "");
                    Log.e("devlog", "===========: " + duplicate);
                }
            } catch (Exception ex) {
                duplicate = -1L;
            }
            return PaymentHelper.logLongReturn(duplicate, "", "------OUTresult", duplicate);
        }
    }
}
