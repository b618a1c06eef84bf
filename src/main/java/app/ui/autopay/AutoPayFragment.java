/*
 * Lets the user enter or pick a 10-digit phone number and choose an amount from a grid, then
 * registers that number for automatic top-up. Each time the number reaches 10 characters,
 * CheckSubTypeTask asks the backend for the subscriber type and shows or hides the top-up section.
 * The continue button opens a bottom-sheet confirmation, and RegisterPackageTask then sends the
 * registration request and shows the result in a dialog. Both tasks and the view callbacks share
 * phoneInput, selectedAmount, topupAutoPayLayout, alertText and continueButton, with
 * updateContinueButton recomputing the button state. The lifecycle order matters: onAttach stores
 * activity, onCreate reads userId and accountType from the session, and only then does
 * onCreateView build the views.
 */
package app.ui.autopay;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.text.LocalizedText;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.CardValueGridAdapter;
import app.adapter.PriceGridItemView;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.ui.dialog.AutoPayDialog;
import app.ui.dialog.AutoPayDismissClickListener;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import payment.ui.listeners.AcceptCallback;
import app.train.booking.ui.DismissDialogClickListener;
import app.ui.listeners.DismissRunClickListener;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import androidx.core.app.ActivityCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class AutoPayFragment extends Fragment {
    /**
     * Tag passed to PaymentHelper.logException when a grid click throws.
     */
    public static final String TAG = AutoPayFragment.class.getName();
    /**
     * Request codes that onActivityResult uses to tell the account-type result from the
     * contact-picker result.
     */
    private static final int PICK_ACCOUNT_TYPE_REQUEST = 1;
    private static final int PICK_CONTACT_REQUEST = 2;
    /**
     * Set in onAttach; used for the content resolver, permission checks, the inflater and the
     * subtype task's dialogs.
     */
    public Activity activity;
    /**
     * Holds the running registration task; onPostExecute and onCancelled reset it to null.
     */
    public RegisterPackageTask registerTask;
    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;
    public LinearLayout topupAutoPayLayout;
    public ExpandableHeightGridView gridView;
    public UIV3EditTextBox phoneInput;
    public TextView alertText;

    /**
     * Filled in onCreate from the session phone and sent as the user field of the registration
     * request.
     */
    public String userId = "";
    /**
     * Taken from the "receivePhone" fragment argument when present and pre-filled into phoneInput.
     */
    public String receivePhone = "";

    /**
     * Wallet id from the session, cast to int in onCreate and sent as a string in the registration
     * request.
     */
    public int accountType = 0;
    /**
     * Session store read in onCreate for userId and accountType.
     */
    public SessionManager prefs = SessionManager.getInstance(activity);

    /**
     * Grid position whose highlight is cleared on the next click; -1 means there is nothing to
     * clear.
     */
    public int selectedIndex = 4;
    /**
     * Amounts that back the grid; a click at position i takes its amount from entry i.
     */
    public List<CardValue> autoPayValues = CardsValue.getValuesAutoPay();

    /**
     * Amount shown in the confirmation sheet and sent in the request; onCreateView sets it from
     * entry 1 of the list.
     */
    public int selectedAmount = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_ACCOUNT_TYPE_REQUEST) {
            // A cancelled account-type pick returns before the button update.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            ApPackage apPackage = null;
            try {
                apPackage = (ApPackage) data.getExtras().getSerializable("apPackage");
            } catch (Exception e) {
                // a missing extra leaves apPackage null
            }
            if (apPackage != null) {
                new ApPackage();
            }
        } else if (requestCode == PICK_CONTACT_REQUEST) {
            // A contact pick with no returned intent does nothing except update the button.
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    ContentResolver resolver = activity.getContentResolver();
                    Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        for (String s : cursor.getColumnNames()) {
                        }
                    }
                    if (cursor.getCount() > 0) {
                        // The picker's returned uri is queried, and the phone fields are read from
                        // the first row of that cursor.
                        Cursor phones = activity.getContentResolver().query(uri, null,
                                null, null, null);
                        if (phones != null && phones.getCount() > 0) {
                            phones.moveToFirst();
                            for (String s : phones.getColumnNames()) {
                            }
                        }
                        phones.moveToFirst();
                        String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Email rows are matched on the CONTACT_ID read from the picked phone row.
                        Cursor cursor_email = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?" ,
                                new String[] {id}, null);
                        if (cursor_email != null && cursor_email.getCount() > 0) {
                            cursor_email.moveToFirst();
                            for (String s : cursor_email.getColumnNames()) {
                                String address = cursor_email.getString(cursor_email.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            }

                        }
                        // Normalizes the number, e.g. "+84 912-345-678" becomes "+84912-345-678",
                        // then "84912345678" after removing "+" and "-", and finally "0912345678"
                        // once the leading 84 is replaced by 0; the "+" needs escaping because
                        // replaceAll takes a regex.
                        if (phoneNumber != null) {
                            phoneNumber = phoneNumber.trim().replaceAll(" ", "");
                            phoneNumber = phoneNumber.replaceAll("\\+", "");
                            phoneNumber = phoneNumber.replaceAll("-", "");
                            phoneNumber = phoneNumber.replaceAll("#", "");
                            if (phoneNumber.startsWith("84")) {
                                phoneNumber = "0" + phoneNumber.substring(2);
                            }
                        }
                        (phoneInput).setContent(phoneNumber);
                        if (cursor_email != null) {
                            cursor_email.close();
                        }
                        phones.close();
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            return;
        }
        // Runs after both handled request codes so the button reflects the newly filled number.
        updateContinueButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment`
        View view = LayoutInflater.from(activity).inflate(R.layout.uiv3_auto_pay_add_wallet_type_fragment, container, false);

        navigationBar = (UIV3NavigationBar) view.findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        navigationBar.setTittle("Thanh Toán Tự Động");
        // The info button opens a dialog whose single button dismisses it and then runs an empty
        // click action.
        navigationBar.setRightButton(R.drawable.ic_wallet_information, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog dialog = new AutoPayDialog(getActivity());
                dialog.setTitleText("Ghi Chú");
                ((AutoPayDialog) dialog).positiveButton.setText("Đã Hiểu");
                ((AutoPayDialog) dialog).positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                ((AutoPayDialog) dialog).positiveButton.setOnClickListener(new AutoPayDismissClickListener(((AutoPayDialog) dialog), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }));
                ((AutoPayDialog) dialog).showDialog();
            }
        });

        // The alert view comes from a different R class than the rest of the layout; it is shown
        // whenever the number is not eligible.
        alertText = (TextView) view.findViewById(com.telviren.idg.sdk.R.id.alertTitle);
        continueButton = (UIV3Button) view.findViewById(R.id.button_continue);
        // Starts disabled; updateContinueButton and CheckSubTypeTask later enable it.
        continueButton.setEnabledState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // The number without spaces is captured once and shown in the confirmation sheet.
                String phoneNumber = phoneInput.getText().trim().replaceAll(" ", "");
                int amount = selectedAmount;
                // Runs only when the sheet's confirm button is pressed; when the session is not
                // logged in, nothing is sent and no message is shown.
                AcceptCallback acceptCallback = new AcceptCallback() {
                    @Override
                    public void onAccept() {
                        boolean isLogin = SessionManager.getInstance(getActivity()).isLoggedIn();
                        if (isLogin) {
                            String request_id = PaymentHelper.buildRequestId(new StringBuilder(), "");
                            String timeStamp = PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim();
                            // phoneInput and selectedAmount are read again at accept time, not
                            // taken from the values captured for the sheet; the other arguments
                            // are fixed values.
                            RegisterMemberListPackageRequest request =
                                    new RegisterMemberListPackageRequest(request_id, timeStamp, userId, "2,3", "" + accountType, 1, phoneInput.getText().trim().replaceAll(" ", ""), "APP", selectedAmount, 5000L,"33","VNP","Vinaphone");
                            registerTask = new RegisterPackageTask(request);
                            // execute shows the loading dialog in onPreExecute and then performs
                            // the network call in doInBackground.
                            registerTask.execute(new String[0]);
                        }
                    }
                };
                // bottom sheet asking the user to confirm the auto-pay registration
                BottomSheetDialog confirmDialog = new BottomSheetDialog(context, R.style.DialogStyle);
                // "###,###" groups thousands with the default locale's separator, e.g. 50000 is
                // shown as "50,000" in an English locale.
                DecimalFormat format = new DecimalFormat("###,###");
                View contentView = LayoutInflater.from(context)
                        .inflate(R.layout.uiv3_autopay_detail_confirm_bottomsheet, null);
                TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
                LinearLayout lnBillInfo = (LinearLayout) contentView.findViewById(R.id.lnBillInfo);
                LinearLayout lnTopupInfo = (LinearLayout) contentView.findViewById(R.id.lnTopupInfo);
                // Only the top-up section of the shared confirmation layout is shown.
                lnBillInfo.setVisibility(View.GONE);
                lnTopupInfo.setVisibility(View.VISIBLE);
                TextView tvPhoneNumber = (UIV3TextView) contentView.findViewById(R.id.tvPhoneNumber);
                TextView tvAmount = (UIV3TextView) contentView.findViewById(R.id.tvAmount);
                tvPhoneNumber.setText(Utility.formatPhoneNumber(phoneNumber));
                tvAmount.setText(format.format(amount) + " đ");
                UIV3Button btnConfirm = (UIV3Button) contentView.findViewById(R.id.button_continue);
                btnConfirm.setEnabledState(true, true);
                ((ImageView) contentView.findViewById(R.id.ivClose)).setOnClickListener(new DismissDialogClickListener(confirmDialog));
                // Confirming dismisses the sheet and then runs acceptCallback, which starts the
                // registration.
                btnConfirm.setOnClickListener(new DismissRunClickListener(confirmDialog, acceptCallback));
                tvTitle.setText("Đăng Ký Thanh Toán Tự Động ");
                confirmDialog.setContentView(contentView);
                confirmDialog.show();
            }
        });
        topupAutoPayLayout = (LinearLayout) view.findViewById(R.id.lnTopupAutoPay);

        phoneInput = (UIV3EditTextBox) view.findViewById(R.id.tvReceivePhone);
        phoneInput.setFilters(12);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setTextTittle(getString(R.string.text_account));
        phoneInput.setHint("Nhập " + getString(R.string.text_account).toLowerCase());
        // Every text change re-runs the eligibility logic, so each edit that lands on 10
        // characters starts a new subtype check.
        phoneInput.inputBox.setOnTextChangeListennerForPhoneNumber(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNumber = phoneInput.getText().trim().replaceAll(" ", "");
                // Exactly 10 characters without spaces starts the backend check; any other length
                // hides the top-up section, shows the alert and disables the button at once.
                if (phoneNumber.length() == 10) {
                    new CheckSubTypeTask(phoneInput.getText().trim().replaceAll(" ", "")).execute(new String[0]);
                } else {
                    topupAutoPayLayout.setVisibility(View.GONE);
                    alertText.setVisibility(View.VISIBLE);
                    continueButton.setEnabledState(false, false);
                }
                // For a 10-character number this enables the button right away, and the subtype
                // result can disable it again afterwards.
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // When the caller supplies a number it is used as the initial content and the input is
        // made non-clickable.
        if (getArguments() != null && getArguments().getString("receivePhone") != null) {
            receivePhone = getArguments().getString("receivePhone");
            (phoneInput).setClickable(false);
        } else {
            (phoneInput).setClickable(true);
        }


        //Set text phone number to EditText
        phoneInput.setContent(receivePhone);


        ImageView ivContact = view.findViewById(R.id.ivContact);
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the phone picker only when both permissions are granted; otherwise it
                // requests them with code 200, and the user has to tap again after granting.
                if (Utility.hasPermissions(activity, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, PICK_CONTACT_REQUEST);
                } else ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
            }
        });

        gridView = (ExpandableHeightGridView) view.findViewById(R.id.grid);
        gridView.setExpanded(true);
        // A click is ignored when the tapped value is already a key in this map, which is also
        // handed to the adapter.
        final HashMap<String, Integer> selectedMap = new HashMap<>();
        final CardValueGridAdapter adapter = new CardValueGridAdapter(this.autoPayValues, selectedMap, getActivity(), true, 1);
        gridView.setAdapter(adapter);
        Utility.setGridViewHeight(gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Hides the soft keyboard so the phone input loses focus when an amount is chosen.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                try {
                    if (!selectedMap.containsKey(AutoPayFragment.this.autoPayValues.get(i).getValue())) {
                        // Clears the previous cell's highlight and removes the first entry of
                        // selectedPositions, so the adapter keeps a single selection.
                        int lastIndex = AutoPayFragment.this.selectedIndex;
                        if (lastIndex != -1) {
                            ((PriceGridItemView) gridView.getChildAt(lastIndex)).updateBackground(false, false);
                            adapter.selectedPositions.remove(adapter.selectedPositions.get(0));
                        }
                        AutoPayFragment.this.selectedIndex = i;
                        if (i == i) {
                            ((PriceGridItemView) view).updateBackground(true, false);
                            // The button is re-evaluated only while the top-up section is visible,
                            // i.e. after a successful subtype check.
                            selectedAmount = autoPayValues.get(i).getValue();
                            if (topupAutoPayLayout.getVisibility() == View.VISIBLE) {
                                updateContinueButton();
                            }
                            adapter.selectedPositions.add(i);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    // Any failure while updating the grid, such as a missing child view, is logged
                    // and the click is ignored.
                    PaymentHelper.logException(ex, new StringBuilder("ex=="), TAG);
                }
            }
        });
        // The default amount is entry 1 of the list, matching the initial grid position.
        gridView.setSelection(1);
        selectedAmount = this.autoPayValues.get(1).getValue();
        // Enables the button at start only if the pre-filled receivePhone has 10 characters after
        // removing spaces.
        updateContinueButton();
        return view;
    }

    /**
     * Enables the button exactly when the input has 10 characters after removing spaces, e.g. "091
     * 234 5678" becomes "0912345678"; the isEmpty test is implied by the length test, and the
     * subscriber type is not consulted here.
     */
    public final void updateContinueButton() {
        if (!TextUtils.isEmpty(phoneInput.getText().trim().replaceAll(" ", ""))
                && phoneInput.getText().trim().replaceAll(" ", "").length() == 10)
            continueButton.setEnabledState(true, true);
        else continueButton.setEnabledState(false, false);
    }

    @Override
    public void onAttach(Activity _activity) {
        super.onAttach(_activity);
        activity = _activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = prefs.getPhone();
        accountType = (int) prefs.getWalletId();
    }

    /**
     * Raw AsyncTask that sends the registration request off the main thread, parses the JSON reply
     * with Gson and, back on the main thread, chooses a result dialog from the error code.
     */
    public class RegisterPackageTask extends AsyncTask {
        public final AutoPayFragment owner = AutoPayFragment.this;

        public RegisterMemberListPackageRequest request;
        public LoadingDialog progressDialog;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
            // The loading dialog is created with the activity when the task is constructed and
            // shown in onPreExecute.
            progressDialog = new LoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(Object[] params) {
            RegisterMemberPackageResponse responseBody = null;
            // The network call is outside the try block, so a failure here is not turned into a
            // null result.
            String response = AppUtils.registerAutopayPackage(request);
            try {
                Gson gson = new Gson();
                // Malformed JSON is caught and leaves the result null, which onPostExecute reports
                // as a busy-system message; a null response string also parses to null.
                responseBody = gson.fromJson(response, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return responseBody;
        }

        @Override
        public void onPostExecute(Object response) {
            // The task reference is cleared and the loading dialog dismissed before the attachment
            // check, so neither is left behind when the fragment is gone.
            registerTask = null;
            progressDialog.dismissLoading();
            if (getActivity() == null) {
                return;
            }
            RegisterMemberPackageResponse registerPackageResponse = (RegisterMemberPackageResponse) response;
            if (registerPackageResponse != null && registerPackageResponse.getErrorCode() != null) {
                OneButtonDialog dialog;
                // "00" means success, and its dialog's button runs RegisterSuccessCallback with
                // this task.
                if (registerPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                    String message = "Bạn đã đăng ký thanh toán tự động thành công.";
                    dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Đăng Ký Thành Công");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText(message);
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RegisterSuccessCallback(this)));
                } else if (registerPackageResponse.getErrorCode().equalsIgnoreCase("112")
                        || registerPackageResponse.getErrorCode().equalsIgnoreCase("111")
                        || registerPackageResponse.getErrorCode().equalsIgnoreCase("102")
                        || registerPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    String message = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";
                    dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Thông Báo");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText(message);
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new BackPressClickListener(this)));
                } else {
                    String message;
                    // Other codes show the server's description when present and otherwise a
                    // generic busy message; this branch shows its dialog and returns on its own.
                    if (registerPackageResponse.getErrorDescription() != null) {
                        message = registerPackageResponse.getErrorDescription();
                    } else {
                        message = "Hệ thống đang bận, vui lòng thử lại!";
                    }
                    dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Thông Báo");
                    dialog.setMessageText(message);
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RegisterErrorCallback()));
                    dialog.showDialog();
                    return;
                }

                // Shared show call for the success and expired-session branches.
                dialog.showDialog();
                return;
            }
            // Reached when parsing failed or the error code is missing.
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            OneButtonDialog dialog = new OneButtonDialog(getContext());
            dialog.setTitleText("Thông Báo");
            if (dialog.messageText != null) {
                dialog.messageText.setText(message);
            }
            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NestedClickListener()));
            dialog.showDialog();
        }

        @Override
        public void onCancelled() {
            registerTask = null;
            progressDialog.dismissLoading();
        }

    }

    /**
     * Asks the backend for the subscriber type of a 10-digit number and shows or hides the top-up
     * section and the continue button depending on the answer.
     */
    public class CheckSubTypeTask extends AsyncTask {
        public final AutoPayFragment owner = AutoPayFragment.this;

        public String phoneNumber;
        public LoadingDialog progressDialog;

        public CheckSubTypeTask(String phone) {
            phoneNumber = phone;
            // Built with the stored activity rather than getActivity(), unlike
            // RegisterPackageTask.
            progressDialog = new LoadingDialog(activity);
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public CheckSubTypeResponse doInBackground(Object[] params) {
            CheckSubTypeResponse responseBody = null;
            String response = AppUtils.checkSubType(phoneNumber);
            try {
                Gson gson = new Gson();
                // As in the registration task, a parse error leaves the result null, which leads
                // to the generic message.
                responseBody = gson.fromJson(response, CheckSubTypeResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return responseBody;
        }

        @Override
        public void onPostExecute(Object result) {
            // The loading dialog is dismissed before any branch, so every outcome removes it.
            CheckSubTypeResponse checkSubTypeResponse = (CheckSubTypeResponse) result;
            progressDialog.dismissLoading();
            if (checkSubTypeResponse != null && checkSubTypeResponse.getErrorCode() != null) {
                if (checkSubTypeResponse.getErrorCode().equalsIgnoreCase("00")) {
                    if (checkSubTypeResponse.getData() != null && checkSubTypeResponse.getData().getSubType() != null) {
                        // Only subtype "0" makes the number eligible; any other subtype, or
                        // missing data, falls through to hide the section, disable the button and
                        // show the alert.
                        if ("0".equalsIgnoreCase(checkSubTypeResponse.getData().getSubType())) {
                            topupAutoPayLayout.setVisibility(View.VISIBLE);
                            continueButton.setEnabledState(true, true);
                            alertText.setVisibility(View.GONE);
                            return;
                        }
                        "1".equalsIgnoreCase(checkSubTypeResponse.getData().getSubType());
                    }
                    topupAutoPayLayout.setVisibility(View.GONE);
                    continueButton.setEnabledState(false, false);
                    alertText.setVisibility(View.VISIBLE);
                    return;
                }
                // Same expired-session codes as registration: the user is logged out and the
                // dialog's button runs ActivityRefreshAction.
                if (checkSubTypeResponse.getErrorCode().equalsIgnoreCase("112")
                        || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("111")
                        || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("102")
                        || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(activity).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActivityRefreshAction(this)));
                    messageDialog.showDialog();
                    return;
                }
                // Any other error code shows the server description, or the busy message, with a
                // skip button whose action is IdleActionTwo.
                MessageDialog messageDialog = new MessageDialog(activity);
                if (messageDialog.actionButton != null) {
                    messageDialog.actionButton.setText("Bỏ qua");
                    messageDialog.actionButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                String message;
                if (checkSubTypeResponse.getErrorDescription() != null) {
                    message = checkSubTypeResponse.getErrorDescription();
                } else {
                    message = "Hệ thống đang bận, vui lòng thử lại!";
                }
                messageDialog.setMessageText(message);
                messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, new IdleActionTwo()));
                messageDialog.showDialog();
                return;
            }
            // A null result or missing error code shows the generic busy message with an OK
            // button.
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setButtonText(getString(R.string.dialog_ok_button));
            messageDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
            messageDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
            messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, new IdleActionOne()));
            messageDialog.showDialog();
        }

        @Override
        public void onCancelled() {
            progressDialog.dismissLoading();
        }
    }

}
