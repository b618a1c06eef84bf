/*
 * Collects and checks a user's identity-document details, then hands them with any admin-side
 * record to IdCardFragment as the next step. onCreateView builds the form once and caches it.
 * Every text edit reruns updateSubmitState, and the continue button runs the date and number
 * checks before it snapshots the fields and replaces this fragment on the back stack. On the first
 * resume a UserInfoLoader posts a lookup, stores any document images in app storage and prefills
 * the form, keeping the record in adminInfo. idType and ekycType, set by the type sheet or by the
 * loader, decide which date is checked and which fields are required.
 */
package app.ekyc.avatar;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.identification.NoOpCallback;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.GetUserFromAdminResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.GetUserFromAdminResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.KycDataInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxWithIcon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputTimeWithIcon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextBoxTypeWithIcon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import app.controller.BaseController.ErrorType;
import app.controller.BaseController.ResponseListener;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.identity.onboard.CitizenIdOptionClickListener;
import app.identity.onboard.TypeSheetCloseClickListener;
import app.identity.onboard.IdCardOptionClickListener;
import app.identity.onboard.PassportOptionClickListener;
import app.identity.onboard.Token;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.WalletLoadTask;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * The same instance serves as the WalletLoadCallback for the reload started in onActivityResult
 * and as a ResponseListener through onError, onErrorCode and the empty onSuccess.
 */
public class IdentityInfoFragment extends Fragment implements WalletLoadTask.WalletLoadCallback, ResponseListener {

    public static final String TAG = IdentityInfoFragment.class.getSimpleName();
    /**
     * Holds the session phone after Utility.formatPhoneNumber. onPostExecute copies it into
     * phoneEdit after a successful lookup, and WalletLoadTask reloads the wallet with it.
     */
    public String phone = "";
    public SessionManager session;
    /**
     * Snapshots taken just before navigating forward. onResume writes them back into the fields
     * while hasSavedState is true.
     */
    public String idNumber, idPlace, subIdNumber;

    public UIV3Button continueButton;
    public UIV3EditTextBoxWithIcon nameEdit, phoneEdit;
    public UIV3EditTextBoxWithIcon nationalityEdit;
    public UIV3TextBoxTypeWithIcon typeInput;
    public UIV3InputTimeWithIcon birthdayInput, startDateInput, expireDateInput;
    public UIV3EditTextBoxWithIcon idEdit, idPlaceEdit, subIdEdit, addressEdit;

    /**
     * Takes the value 0, 1 or 2, from the type sheet or from onPostExecute mapping CMND, CCCD or
     * HC. The value 2 makes the extra number required and length-checked, and 1 or 2 make the
     * expiry date required and checked.
     */
    public int idType = 0;
    public String gender = "";
    public String address;
    public String savedName;
    public String savedPhone;
    /**
     * Becomes true only after a valid submit with a network connection. From then on onResume
     * restores the snapshots and never starts another UserInfoLoader.
     */
    public boolean hasSavedState = false;
    public LoadingDialog loadingDialog;

    /**
     * Normalised to 1 or 3 from preferences, then set to 0 or 3 by a type choice. A value of 3
     * sends validation to the expiry check whatever idType is.
     */
    public int ekycType;

    /**
     * Stays null until a UserInfoLoader returns code 00 with data. It is passed forward to
     * IdCardFragment, and once set it stops onResume from starting further lookups.
     */
    public GetUserFromAdminResponseData adminInfo;

    /**
     * While this is false the issue date goes out empty in KycDataInfor, even though the form
     * still requires one.
     */
    public boolean startDateEnabled = true;
    /**
     * Each label is hidden at the start of every submit and shown again only by the check that
     * fails.
     */
    public UIV3TextView invalidCmndText, invalidBirthdayText, invalidStartDateText, invalidExpireDateText, invalidSubText;
    /**
     * Opens a DatePickerDialog for the field named by dateType (BIRTHDAY, STARTDATE or EXPIREDATE,
     * case-insensitive), starting from that field's current day/month/year text or from today. A
     * DateSetListener built from the fragment and the type receives the picked date.
     */
    public static void showDatePicker(IdentityInfoFragment fragment, String dateType) {
        DatePickerDialog datePickerDialog;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            String time = "";
            if (dateType.equalsIgnoreCase("BIRTHDAY")) {
                time = fragment.birthdayInput.getTime();
            } else if (dateType.equalsIgnoreCase("STARTDATE")) {
                time = fragment.startDateInput.getTime();
            } else if (dateType.equalsIgnoreCase("EXPIREDATE")) {
                time = fragment.expireDateInput.getTime();
            }
            // The stored text splits on / as day, month, year. A month part of 12 becomes 11
            // because DatePickerDialog months start at zero, and a year part below 1900 is raised
            // to 1900. A parse error stops at that point, so the parts not yet assigned keep
            // today's values.
            if (!time.isEmpty()) {
                String[] parts = time.split("/");
                year = Integer.valueOf(parts[2]);
                month = Integer.valueOf(parts[1]) - 1;
                day = Integer.valueOf(parts[0]);
                if (year < 1900) {
                    year = 1900;
                }
            }
        } catch (Exception ignored) {
        }
        datePickerDialog = new DatePickerDialog(fragment.getActivity(), R.style.DatePickerDialog, new DateSetListener(fragment, dateType), year, month, day);
        // Expiry dates may be picked up to 100 years ahead. Birthday and issue date are capped at
        // now plus one second, so no later day can be chosen.
        if (dateType.equalsIgnoreCase("EXPIREDATE")) {
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(Calendar.YEAR, 100);
            datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        } else {
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
        }
        // The dialog is passed as its own click listener for both buttons, so the positive button
        // runs DatePickerDialog's normal date-set path and the negative one just closes it.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Chọn", datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Hủy bỏ", datePickerDialog);
        datePickerDialog.show();
    }
    public View rootView;

    /**
     * Shows or hides one shared loading dialog, creating it on first use. Nothing happens once the
     * activity is destroyed. Showing also hides the soft keyboard for the window of
     * android.R.id.content inside rootView. Hiding skips dismiss while the activity is finishing.
     */
    public void setLoading(boolean show) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(getContext());
        }
        if (getActivity().isDestroyed()) {
            return;
        }
        if (show) {
            this.loadingDialog.show();
            Context context = getContext();
            IBinder windowToken = this.rootView.findViewById(android.R.id.content).getWindowToken();
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                return;
            }
            return;
        }
        if (this.loadingDialog != null && !getActivity().isFinishing()) {
            this.loadingDialog.dismiss();
        }
    }
    /**
     * Builds the view only while rootView is null. When the fragment returns from the back stack,
     * the same views, with the values typed into them, are returned instead of a fresh inflate.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.identification_fragment_info, viewGroup, false);
            session = SessionManager.getInstance(getContext());
            phone = session.getPhone();
            phone = Utility.formatPhoneNumber(phone);
            session.prefs.getString("ekyc_infor_result");
            // ekycType from preferences is kept only when it is 1 or 3, and any other stored value
            // becomes 1. Picking a document type later can set it to 0.
            ekycType = session.prefs.getInt("ekyc_type");
            savedName = session.getUsername();
            if (ekycType != 1 && ekycType != 3) {
                ekycType = 1;
            }
            // Captured so the anonymous listeners below can reach the fragment's fields and
            // methods.
            final IdentityInfoFragment fragment = this;
            continueButton = (UIV3Button) rootView.findViewById(R.id.continue_button);
            // Clears every error label and runs all checks without stopping at the first failure,
            // so several labels can show at once. Only when every check passes does it go on to
            // snapshot and navigate.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.invalidBirthdayText.setVisibility(View.GONE);
                    fragment.invalidStartDateText.setVisibility(View.GONE);
                    fragment.invalidExpireDateText.setVisibility(View.GONE);
                    fragment.invalidCmndText.setVisibility(View.GONE);
                    fragment.invalidSubText.setVisibility(View.GONE);
                    String startDateValue = fragment.startDateInput.getTime();
                    String birthdayValue = fragment.birthdayInput.getTime();
                    String expireDateValue = fragment.expireDateInput.getTime();
                    boolean valid = true;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    // Reference point for the age, issue-date and expiry checks below.
                    Calendar today = Calendar.getInstance();
                    today.set(11, 0);
                    today.set(12, 0);
                    today.set(13, 0);
                    today.set(14, 0);
                    // An unparsable birthday does not block the form
                    try {
                        Date birthday = simpleDateFormat.parse(birthdayValue);
                        Calendar birthCalendar = Calendar.getInstance();
                        birthCalendar.setTimeInMillis(birthday.getTime());
                        birthCalendar.set(Calendar.HOUR_OF_DAY, 0);
                        birthCalendar.set(Calendar.MINUTE, 0);
                        birthCalendar.set(Calendar.SECOND, 0);
                        birthCalendar.set(Calendar.MILLISECOND, 0);
                        // Counts whole years. The plain year difference drops by one while the
                        // birthday's month and day are still ahead this year. A birthday 14 years
                        // back in this month but ten days later gives 14 - 1 = 13, which is below
                        // 14, so the birthday label shows.
                        int age = today.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR);
                        if (birthCalendar.get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
                            age--;
                        } else if (birthCalendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) && birthCalendar.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH)) {
                            age--;
                        }
                        if (age < 14) {
                            valid = false;
                            fragment.invalidBirthdayText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ignored) {
                    }
                    // idType 1 or 2, or ekycType 3, selects the expiry check. Only idType 0 with
                    // ekycType other than 3 checks the issue date, so exactly one of the two dates
                    // is checked per submit.
                    if (fragment.ekycType != 3 && fragment.idType != 2 && fragment.idType != 1) {

                        // The issue date must not be more than 15 years ago
                        try {
                            Date startDate = simpleDateFormat.parse(startDateValue);
                            Calendar startCalendar = Calendar.getInstance();
                            startCalendar.setTimeInMillis(startDate.getTime());
                            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                            startCalendar.set(Calendar.MINUTE, 0);
                            startCalendar.set(Calendar.SECOND, 0);
                            startCalendar.set(Calendar.MILLISECOND, 0);
                            // Uses the same whole-year count as the age check. An issue date 16
                            // years back whose day has already passed this year gives 16 and
                            // fails, while one exactly 15 years back passes.
                            int years = today.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
                            if (startCalendar.get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
                                years--;
                            } else if (startCalendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) && startCalendar.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH)) {
                                years--;
                            }
                            if (years > 15) {
                                valid = false;
                                fragment.invalidStartDateText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {
                        }

                    } else {
                        // The document must not have expired
                        try {
                            Date expireDate = simpleDateFormat.parse(expireDateValue);
                            Calendar expireCalendar = Calendar.getInstance();
                            expireCalendar.setTimeInMillis(expireDate.getTime());
                            expireCalendar.set(11, 0);
                            expireCalendar.set(12, 0);
                            expireCalendar.set(13, 0);
                            expireCalendar.set(14, 0);
                            // An expiry date equal to today is not before today and passes. A date
                            // one day earlier fails.
                            if (expireCalendar.before(today)) {
                                valid = false;
                                fragment.invalidExpireDateText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // The document number must be 8, 9 or 12 characters long, so a 10-character
                    // entry shows the number label. Only length is counted, not which characters
                    // are used.
                    if (fragment.idEdit.getText().length() != 8 && fragment.idEdit.getText().length() != 9 && fragment.idEdit.getText().length() != 12) {
                        fragment.invalidCmndText.setVisibility(View.VISIBLE);
                        valid = false;
                    }
                    // The extra number gets the same 8, 9 or 12 length rule, and only when idType
                    // is 2.
                    if (fragment.idType == 2 && fragment.subIdEdit.getText().length() != 8 && fragment.subIdEdit.getText().length() != 9 && fragment.subIdEdit.getText().length() != 12) {
                        fragment.invalidSubText.setVisibility(View.VISIBLE);
                        valid = false;
                    }
                    if (valid) {
                        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        try {
                            // The birthday is reparsed here only for logging. Unlike the earlier
                            // check, a ParseException here ends the submit through the catch
                            // below, with no navigation.
                            if (!fragment.birthdayInput.getTime().equals("")) {
                                Date birthday = inputDateFormat.parse(fragment.birthdayInput.getTime());
                                System.out.println("Old Format :   " + inputDateFormat.format(birthday));
                                System.out.println("New Format :   " + requestDateFormat.format(birthday));
                                String format = requestDateFormat.format(birthday);
                            }
                            if (!fragment.gender.equals("")) {
                                if (fragment.gender.equalsIgnoreCase("Nữ")) {
                                }
                            }
                            // Without a connection nothing is saved or sent. An alert is shown if
                            // the activity is still alive; otherwise only a log line is written.
                            if (NetworkUtils.isConnected(fragment.getContext())) {
                                // Snapshot read by onResume, which writes these values back when
                                // this fragment reappears from the back stack.
                                fragment.hasSavedState = true;
                                fragment.savedName = fragment.nameEdit.getText();
                                fragment.savedPhone = fragment.phoneEdit.getText();
                                fragment.idNumber = fragment.idEdit.getText();
                                fragment.idPlace = fragment.idPlaceEdit.getText();
                                fragment.subIdNumber = fragment.subIdEdit.getText();
                                fragment.address = fragment.addressEdit.getText();
                                // The issue date is sent as typed unless startDateEnabled is
                                // false, in which case it is sent empty.
                                String issueDate = fragment.startDateEnabled ? fragment.startDateInput.getTime() : "";
                                String subId = "";
                                String expireDate = "";
                                // The expiry date is sent for idType 1 and 2, and the extra number
                                // only for idType 2. idType 0 sends both as empty strings.
                                if (fragment.idType == 1) {
                                    expireDate = fragment.expireDateInput.getTime();
                                } else if (fragment.idType == 2) {
                                    expireDate = fragment.expireDateInput.getTime();
                                    subId = fragment.subIdEdit.getContent();
                                }
                                // The phone in the request is the session's unformatted phone, not
                                // phoneEdit's text and not the formatted phone field.
                                String sessionPhone = fragment.session.getPhone();
                                // Bundled together with adminInfo, which is still null when the
                                // admin lookup has not succeeded.
                                KycDataInfor kycDataInfor = new KycDataInfor(fragment.nameEdit.getText(), sessionPhone, "", fragment.birthdayInput.getTime(), fragment.nationalityEdit.getContent(), fragment.idType, fragment.idEdit.getText(), fragment.idPlaceEdit.getText(), issueDate, expireDate, subId, fragment.addressEdit.getText());
                                Bundle bundle = new Bundle();
                                Fragment identityIdFragment = new IdCardFragment();
                                bundle.putSerializable("kycDataInfor", kycDataInfor);
                                bundle.putSerializable("adminInfor", fragment.adminInfo);
                                identityIdFragment.setArguments(bundle);
                                FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();


                                // Push the next step onto the back stack in place of this one
                                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);

                                fragmentTransaction.replace(R.id.fragment, identityIdFragment, null);
                                // Commits even after onSaveInstanceState, where a plain commit
                                // would throw. The transaction can then be lost if the activity is
                                // restored.
                                fragmentTransaction.commitAllowingStateLoss();

                            } else {
                                PaymentLogger.log(IdentityInfoFragment.TAG, Log.DEBUG, "Network is not available");
                                if (Utility.isActivityAlive(fragment.getActivity())) {
                                    MessageDialog alertDialogBuilder = new MessageDialog(fragment.getContext());
                                    alertDialogBuilder.setTitle(fragment.getString(com.telviren.idg.sdk.R.string.app_name));
                                    alertDialogBuilder.setMessage(fragment.getString(R.string.str_network));
                                    NoOpCallback noOpCallback = new NoOpCallback();
                                    // The OK button gets a NoOpCallback, so pressing it runs no
                                    // follow-up action of its own.
                                    alertDialogBuilder.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialogBuilder, noOpCallback));
                                    alertDialogBuilder.setPositiveButtonText(fragment.getString(R.string.dialog_ok_button));
                                    alertDialogBuilder.show();
                                    return;
                                }
                                PaymentLogger.log(IdentityInfoFragment.TAG, Log.DEBUG, "Activity is not valid.");
                            }
                        } catch (ParseException e) {
                            PaymentLogger.log(IdentityInfoFragment.TAG, Log.DEBUG, PaymentHelper.newBuilderFrom(" exceptiion = ").append(e.getMessage()).toString());
                            return;
                        }
                    }
                }
            });
            UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(R.id.navigation);
            navigationBar.setTittle("Xác Thực Tài Khoản");
            // Back in the navigation bar goes through the activity's onBackPressed, which pops
            // this fragment like the system back key.
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.getActivity().onBackPressed();
                }
            });
            nameEdit = (UIV3EditTextBoxWithIcon) rootView.findViewById(R.id.edit_name);
            nameEdit.applyStyle();
            // The AllCaps filter upper-cases the name as it is typed or pasted.
            nameEdit.inputBox.editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            nameEdit.setTextTittle("Họ và tên");
            nameEdit.setHint("Nhập họ tên");
            nameEdit.hideStatus();
            nameEdit.addTextWatcher(textWatcher);
            nameEdit.getEdittext().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            nameEdit.getEdittext().setSingleLine(true);
            nameEdit.setFontStyle(25);
            phoneEdit = (UIV3EditTextBoxWithIcon) rootView.findViewById(R.id.edit_phone);
            phoneEdit.setTextTittle("Số điện thoại");
            phoneEdit.setHint("Nhập số điện thoại");
            phoneEdit.applyStyle();
            phoneEdit.hideStatus();
            // The phone field opens the phone keypad and, like the others, reruns
            // updateSubmitState on each edit.
            phoneEdit.getEdittext().setInputType(InputType.TYPE_CLASS_PHONE);
            phoneEdit.addTextWatcher(textWatcher);
            phoneEdit.getEdittext().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            phoneEdit.getEdittext().setSingleLine(true);
            phoneEdit.setFontStyle(25);
            // Nationality is fixed text. Its clear button is hidden and the edit box is disabled
            // and unfocusable, so it keeps the preset value; onResume writes the same value again.
            nationalityEdit = (UIV3EditTextBoxWithIcon) rootView.findViewById(R.id.tvNational);
            nationalityEdit.applyStyle();
            nationalityEdit.setTextTittle("Quốc tịch");
            nationalityEdit.setContent("Việt Nam");
            UIV3InputBoxView nationalityBox = nationalityEdit.inputBox;
            nationalityBox.showClearButton = false;
            nationalityBox.clearButton.setVisibility(View.GONE);
            nationalityEdit.inputBox.getEditText().setEnabled(false);
            nationalityEdit.inputBox.getEditText().setFocusable(false);
            nationalityEdit.inputBox.getEditText().setFocusableInTouchMode(false);
            nationalityEdit.hideStatus();
            nationalityEdit.setFontStyle(25);
            typeInput = (UIV3TextBoxTypeWithIcon) rootView.findViewById(R.id.tvType);
            typeInput.setTextTittle("Loại giấy tờ");
            typeInput.setNote("Chọn loại giấy tờ");
            birthdayInput = (UIV3InputTimeWithIcon) rootView.findViewById(R.id.tvBirthday);
            startDateInput = (UIV3InputTimeWithIcon) rootView.findViewById(R.id.tvDateStart);
            expireDateInput = (UIV3InputTimeWithIcon) rootView.findViewById(R.id.tvDateEnd);
            birthdayInput.setTextTittle("Ngày sinh");
            birthdayInput.setNote("Nhập ngày sinh");
            birthdayInput.applyStyle();
            birthdayInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IdentityInfoFragment.showDatePicker(fragment, "BIRTHDAY");
                }
            });

            startDateInput.setTextTittle("Ngày cấp");
            startDateInput.setNote("Nhập ngày cấp");
            startDateInput.applyStyle();
            startDateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IdentityInfoFragment.showDatePicker(fragment, "STARTDATE");
                }
            });
            expireDateInput.setTextTittle("Ngày hết hạn");
            expireDateInput.setNote("Nhập ngày hết hạn");
            expireDateInput.applyStyle();
            expireDateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IdentityInfoFragment.showDatePicker(fragment, "EXPIREDATE");
                }
            });
            // The expiry field starts hidden, and in this file only onPostExecute makes it
            // visible, for CCCD or HC records. updateSubmitState still requires it for idType 1 or
            // 2.
            expireDateInput.setVisibility(View.GONE);
            // Opens a new bottom sheet on every tap of the type box. The chosen option reaches the
            // fragment through the token's choose methods.
            View.OnClickListener typeClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = fragment.getContext();
                    // Creates the inner Token through both enclosing instances. The overrides set
                    // ekycType, idType and the type text, and the first two also hide the extra
                    // number field.
                    Token token = fragment.new IdTypePicker().new TypeOptionHolder() {
                        public void onIDCChoose() {
                            fragment.ekycType = 0;
                            fragment.typeInput.setContent("Chứng Minh Nhân Dân");
                            fragment.idType = 0;
                            fragment.subIdEdit.setVisibility(View.GONE);
                        }

                        public void onCIDChoose() {
                            fragment.ekycType = 0;
                            fragment.typeInput.setContent("Căn Cước Công Dân");
                            fragment.idType = 1;
                            fragment.subIdEdit.setVisibility(View.GONE);
                        }

                        public void onPSPChoose() {
                            fragment.ekycType = 3;
                            fragment.idType = 2;
                            fragment.typeInput.setContent("Hộ Chiếu");
                        }
                    };
                    // A fresh sheet and layout are built for each tap. The close button and the
                    // three option listeners each receive this sheet, and the options also receive
                    // the token.
                    BottomSheetDialog bottomSheet = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
                    View sheetView = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_choose_type_full_iden, null);
                    ((ImageView) sheetView.findViewById(R.id.ivClose)).setOnClickListener(new TypeSheetCloseClickListener(bottomSheet));
                    sheetView.findViewById(R.id.tvCmt).setOnClickListener(new IdCardOptionClickListener(bottomSheet, token));
                    sheetView.findViewById(R.id.tvCC).setOnClickListener(new CitizenIdOptionClickListener(bottomSheet, token));
                    sheetView.findViewById(R.id.tvHC).setOnClickListener(new PassportOptionClickListener(bottomSheet, token));
                    bottomSheet.setContentView(sheetView);
                    bottomSheet.show();
                }
            };
            // The icon is hidden, and taps on the content area open the sheet.
            typeInput.iconView.setVisibility(View.GONE);
            typeInput.contentLayout.setOnClickListener(typeClickListener);

            idEdit = (UIV3EditTextBoxWithIcon) rootView.findViewById(R.id.edit_id);
            idEdit.setTextTittle("Số giấy tờ");
            idEdit.setHint("Số hiệu giấy tờ");
            idEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            idEdit.addTextWatcher(textWatcher);
            idEdit.getEdittext().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            idEdit.getEdittext().setSingleLine(true);
            idEdit.applyStyle();
            idEdit.hideStatus();
            idEdit.setFontStyle(25);
            idPlaceEdit = (UIV3EditTextBoxWithIcon) rootView.findViewById(R.id.edit_id_adress);
            idPlaceEdit.setTextTittle("Nơi cấp");
            idPlaceEdit.setHint("Nơi cấp giấy tờ");
            idPlaceEdit.addTextWatcher(textWatcher);
            idPlaceEdit.getEdittext().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            idPlaceEdit.getEdittext().setSingleLine(true);
            idPlaceEdit.applyStyle();
            idPlaceEdit.hideStatus();
            idPlaceEdit.setFontStyle(25);
            subIdEdit = (UIV3EditTextBoxWithIcon) rootView.findViewById(R.id.edit_sub_id);
            subIdEdit.setTextTittle("Số CMND/CCCD");
            subIdEdit.setHint("Điền số CMND/CCCD");
            subIdEdit.addTextWatcher(textWatcher);
            subIdEdit.getEdittext().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            subIdEdit.getEdittext().setSingleLine(true);
            // Hidden at first. In this file only an HC record in onPostExecute shows it, yet the
            // idType 2 checks read it whether or not it is visible.
            subIdEdit.setVisibility(View.GONE);
            subIdEdit.applyStyle();
            subIdEdit.hideStatus();
            subIdEdit.setFontStyle(25);


            addressEdit = (UIV3EditTextBoxWithIcon) rootView.findViewById(R.id.edit_address);
            addressEdit.setTextTittle("Địa chỉ");
            addressEdit.setHint("Địa chỉ");
            addressEdit.addTextWatcher(textWatcher);
            // The last field ends with a done action instead of next.
            addressEdit.getEdittext().setImeOptions(EditorInfo.IME_ACTION_DONE);
            addressEdit.getEdittext().setSingleLine(true);
            addressEdit.applyStyle();
            addressEdit.hideStatus();
            addressEdit.setFontStyle(25);

            invalidBirthdayText = (UIV3TextView) rootView.findViewById(R.id.invalidBirthday);
            invalidStartDateText = (UIV3TextView) rootView.findViewById(R.id.invalidStartdate);
            invalidExpireDateText = (UIV3TextView) rootView.findViewById(R.id.invalidExpiredate);
            invalidCmndText = (UIV3TextView) rootView.findViewById(R.id.invalidCmnd);
            invalidSubText = (UIV3TextView) rootView.findViewById(R.id.invalidSub);

            // Prefilled from the session username. A successful admin lookup overwrites it with
            // the record's name.
            nameEdit.setContent(session.getUsername());

            // Editor-action listeners handle the next and done keys. Each one is built with this
            // fragment.
            nameEdit.getEdittext().setOnEditorActionListener(new FocusFirstFieldListener(this));
            phoneEdit.getEdittext().setOnEditorActionListener(new HideKeyboardListener(this));
            idEdit.getEdittext().setOnEditorActionListener(new FocusSecondFieldListener(this));
            idPlaceEdit.getEdittext().setOnEditorActionListener(new HideKeyboardListener(this));
            subIdEdit.getEdittext().setOnEditorActionListener(new FocusThirdFieldListener(this));
            addressEdit.getEdittext().setOnEditorActionListener(new HideKeyboardListener(this));

        }

        // Later calls return the cached view without reattaching the listeners, which were
        // attached only once.
        return this.rootView;
    }

    /**
     * Every edit in the text fields reruns updateSubmitState. As a field initializer it already
     * exists when onCreateView attaches it.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            updateSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }
    };

    /**
     * Dismisses the loader and ignores a null response. Codes 111, 112 and 900 go to
     * Utility.showSessionExpiredDialog, and any other code shows a message dialog.
     */
    @Override
    public void onError(int serviceType, ErrorType errorType, ApiResponse response) {
        // setLoading can throw once the fragment has lost its activity. Swallowing that lets the
        // dialog logic still run.
        try {
            PaymentLogger.debug(TAG, Log.ERROR, this.getClass().getSimpleName() + "DialogTest, showProgressDialog, visibility : false");
            this.setLoading(false);
        } catch (Exception ignored) {
        }

        if (response == null)
            return;

        String code = response.errorCode;
        if (code.equalsIgnoreCase("112") || code.equalsIgnoreCase("111") || code.equalsIgnoreCase("900")) {
            Utility.showSessionExpiredDialog(this.getActivity(), code);
        } else {

            // The action button is relabelled and made visible only when the dialog actually
            // provides one.
            MessageDialog dialog = new MessageDialog(this.getContext());
            Button button = dialog.actionButton;
            if (button != null) {
                button.setText("Bỏ qua");
                dialog.actionButton.setVisibility(View.VISIBLE);
            }
            dialog.setTitle(this.getString(com.telviren.idg.sdk.R.string.app_name));
            // The message comes from ApiConstants.mainMessages by error code. A code with no entry
            // falls back to a fixed busy message.
            String messasge = ApiConstants.mainMessages.get(code) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(code);
            dialog.setMessage(messasge);
            EmptyDialogCallback callback = new EmptyDialogCallback();
            // An EmptyDialogCallback means the button runs no action beyond what
            // DialogButtonListener does.
            dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, callback));
            dialog.show();
        }
    }

    @Override
    public void onSuccess(int serviceType, ApiPath path, ApiResponse response) {

    }

    /**
     * Flips the soft keyboard's shown state using SHOW_IMPLICIT. Any failure, including a null
     * context, is ignored.
     */
    public void toggleKeyboard(Context context) {
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Enables continue only when name, phone, birthday, nationality, number, issue place, issue
     * date and address are all non-empty, plus the extra number for idType 2 and the expiry date
     * for idType 1 or 2. The issue date is required for every idType even though only idType 0
     * checks its age.
     */
    public final void updateSubmitState() {
        if (TextUtils.isEmpty(nameEdit.getText()) ||
                TextUtils.isEmpty(phoneEdit.getText()) ||
                TextUtils.isEmpty(birthdayInput.getTime()) ||
                TextUtils.isEmpty(nationalityEdit.getContent()) ||
                TextUtils.isEmpty(idEdit.getText()) ||
                TextUtils.isEmpty(idPlaceEdit.getText()) ||
                TextUtils.isEmpty(startDateInput.getTime()) ||
                TextUtils.isEmpty(addressEdit.getText()) ||
                ((idType == 2) && TextUtils.isEmpty(subIdEdit.getText())) ||
                (((idType == 1) || (idType == 2)) && TextUtils.isEmpty(expireDateInput.getTime())))
            continueButton.setEnabledState(false, false);
        else
            continueButton.setEnabledState(true, true);
    }

    /**
     * An error code from a ResponseListener call is passed straight to
     * Utility.showOtherSessionDialog.
     */
    @Override
    public void onErrorCode(String s) {
        Utility.showOtherSessionDialog(getActivity(), s);
    }

    /**
     * Result of the WalletLoadTask started in onActivityResult. It saves the user, wallet info and
     * refresh token together with the password already in the session. A null response or null
     * data is ignored.
     */
    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {

        if (walletUserResponse != null && walletUserResponse.getData() != null) {
            WalletUser walletUser = walletUserResponse.getData().getWalletUser();
            WalletInfor data = walletUserResponse.getData();
            String tokenRefresh = walletUserResponse.getTokenRefresh();
            String password = this.session.getPassword();
            this.session.saveLoginInfo(walletUser, data, tokenRefresh, password);
            PaymentLogger.log(TAG, Log.DEBUG, PaymentHelper.newBuilderFrom("------").append(walletUserResponse.getData().getWallet().getId()).toString());
        }
    }

    @Override
    public void onNoData() {

    }

    /**
     * Only request code 1 returning RESULT_OK starts a wallet reload, using the formatted phone
     * with the flag set to true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (resultCode != Activity.RESULT_OK || requestCode != 1) {
            return;
        }
        new WalletLoadTask(phone, true, getActivity(), this).execute();
    }

    /**
     * Restores the snapshots after a forward navigation. The admin lookup starts only while
     * nothing is saved and adminInfo is null, so a failed lookup leaves adminInfo null and the
     * next resume tries again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasSavedState) {
            // Date fields are not restored here; they keep their values because onCreateView
            // reuses the cached views.
            nameEdit.setContent(savedName);
            phoneEdit.setContent(savedPhone);
            idEdit.setContent(idNumber);
            idPlaceEdit.setContent(idPlace);
            subIdEdit.setContent(subIdNumber);
            addressEdit.setContent(address);
            nationalityEdit.setContent("Việt Nam");
        }
        if (!hasSavedState && adminInfo == null)
            new UserInfoLoader(session.getPhone()).execute(new String[0]);
    }

    /** The identity type box's picker; the option listeners reach the fragment through it. */
    public class IdTypePicker {
        public final IdentityInfoFragment fragment = IdentityInfoFragment.this;

        /**
         * Serves as the Token base for the type sheet, which subclasses it anonymously with the
         * choose methods.
         */
        public class TypeOptionHolder implements Token {
            public final IdTypePicker owner = IdTypePicker.this;
        }
    }

    /**
     * A raw AsyncTask. doInBackground posts the lookup and saves images off the main thread, and
     * onPostExecute fills the form on it. A null result stands for any failure.
     */
    public class UserInfoLoader extends AsyncTask {
        /**
         * Created with getContext at construction, so the loader has to be built while the
         * fragment is attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        public String phone;

        /**
         * phone names only the download folder; the request itself reads the session phone again.
         * An empty phone is replaced by the output of PaymentHelper.timestampWithSuffix.
         */
        public UserInfoLoader(String phone) {
            this.phone = phone;
            if (TextUtils.isEmpty(phone))
                this.phone = PaymentHelper.timestampWithSuffix(new StringBuilder(), "");
        }

        /**
         * Returns root/name only when its canonical path starts with root's canonical path plus a
         * separator. A last URL segment of .. resolves to root's parent and throws an IOException,
         * which the caller's catch turns into a skipped download.
         */
        private File resolveInside(File root, String name) throws IOException {
            File file = new File(root, name);
            String rootPath = root.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(rootPath))
                throw new IOException("Invalid file name: " + name);
            return file;
        }

        @Override
        public void onPreExecute() {
            // The dialog can be cancelled by the user, and onCancelled dismisses it as well.
            this.loadingDialog.dialog.setCancelable(true);
            this.loadingDialog.show();
        }

        /**
         * A failure anywhere in the request leaves resultContent null, but parsing still runs in
         * finally. Gson returns null for null input, so the task then yields null.
         */
        @Override
        public Object doInBackground(Object[] strings) {
            GetUserFromAdminResponse getUserFromAdminResponse = null;
            String resultContent = null;
            try {

                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("https://admin.payment.example/cms/api/getCustomerInfoByIsdn");
                Log.e("------API", "https://admin.payment.example/cms/api/getCustomerInfoByIsdn");
                // Each call gets a fresh random request id and a yyyyMMddHHmmss timestamp.
                String requestId = UUID.randomUUID().toString();
                String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
                String phoneNumber = SessionManager.getInstance(WalletApplication.getAppContext()).getPhone();
                String cpCode = "SAMPLE_CP";

                // secureCode is DeviceUtils.sha256Hex over cpCode, phone, date and request id
                // joined with | in that order. Reordering the fields or changing the separator
                // changes the code.
                String input = cpCode + "|" + phoneNumber + "|" + requestDate + "|" + requestId;
                String secureCode = DeviceUtils.sha256Hex(input);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("secureCode", secureCode);
                jsonObject.put("requestDate", requestDate);
                jsonObject.put("requestId", requestId);
                jsonObject.put("phoneNumber", phoneNumber);
                jsonObject.put("cpCode", cpCode);

                String json = jsonObject.toString();

                Log.e("------JSON", json);

                StringEntity se = new StringEntity(json, "UTF-8");

                // set httpPost Entity
                httpPost.setEntity(se);

                // Set some headers to inform server about the type of the content
                httpPost.setHeader("Accept", "application/json");
                // After these headers the POST is executed. A null body stream becomes an empty
                // string, which Gson also maps to null, the same as a failed request.
                httpPost.setHeader("Content-type", "application/json");

                // Execute POST request
                HttpResponse httpResponse = httpClient.execute(httpPost);

                // receive response as inputStream
                InputStream inputStream = httpResponse.getEntity().getContent();
                // convert inputstream to string
                if (inputStream != null)
                    resultContent = Utility.readLinesToString(inputStream);
                else
                    resultContent = "";
                Log.e("------Result", resultContent);

            } catch (Exception ignored) {
            } finally {
                try {

                    // Parsed inside finally, so a null or unparsable body yields null instead of
                    // throwing out of the task.
                    getUserFromAdminResponse = new Gson().fromJson(resultContent, GetUserFromAdminResponse.class);

                    // Download the document images and point the data at the local copies
                    if (getUserFromAdminResponse != null) {
                        // Images are fetched only for error code 00 with data present. Each image
                        // has its own try, so one failure leaves that URL unchanged while the
                        // others still run.
                        if (getUserFromAdminResponse.getErrorCode() != null) {
                            if (getUserFromAdminResponse.getErrorCode().equalsIgnoreCase("00")) {
                                if (getUserFromAdminResponse.getData() != null) {

                                    GetUserFromAdminResponseData adminResponseData = getUserFromAdminResponse.getData();

                                    // The front image is fetched only when its URL is non-empty. A
                                    // malformed URL throws into the catch below and leaves the
                                    // field as it was.
                                    if (!TextUtils.isEmpty(adminResponseData.getFrontUrl())) {
                                        try {
                                            URL url = new URL(adminResponseData.getFrontUrl());
                                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                            connection.setDoInput(true);
                                            connection.connect();
                                            InputStream input = connection.getInputStream();

                                            // The local name is the last /-separated part of the
                                            // URL, so a URL ending in a/b/c.jpg is saved as c.jpg.
                                            // Because split drops trailing empty strings, a URL
                                            // ending in / takes the segment before it.
                                            String[] parts = (adminResponseData.getFrontUrl().split("/"));
                                            // Files go under filesDir/WalletData, then the
                                            // loader's phone, then iden. The folder is created on
                                            // demand.
                                            File root = new File(WalletApplication.getAppContext().getFilesDir() + "/WalletData/" + this.phone + "/iden");

                                            if (!root.exists())
                                                root.mkdirs();
                                            final File myFile = resolveInside(root, parts[parts.length - 1]);

                                            // An existing file with the same name is replaced. If
                                            // two URLs share a last segment, the later download
                                            // overwrites the earlier one and both fields point at
                                            // one file.
                                            if (myFile.exists())
                                                myFile.delete();


                                            try (FileOutputStream fos = new FileOutputStream(myFile)) {
                                                // Copies 1024 bytes at a time until read returns -1.
                                                byte[] buffer = new byte[1024];
                                                int length = 0;
                                                while ((length = input.read(buffer)) != -1)
                                                    fos.write(buffer, 0, length);
                                                fos.flush();
                                            }
                                            input.close();
                                            // Only after a full copy does the field hold the local
                                            // absolute path. adminInfo later carries that path to
                                            // IdCardFragment.
                                            adminResponseData.setFrontUrl("");
                                            adminResponseData.setFrontUrl(myFile.getAbsolutePath());
                                        } catch (Exception ignored) {

                                        }

                                    }

                                    try {

                                        // The rear image follows the same download, naming and
                                        // replacement steps as the front image.
                                        if (!TextUtils.isEmpty(adminResponseData.getRearUrl())) {
                                            URL url = new URL(adminResponseData.getRearUrl());
                                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                            connection.setDoInput(true);
                                            connection.connect();
                                            InputStream input = connection.getInputStream();
                                            String[] parts = (adminResponseData.getRearUrl().split("/"));
                                            File root = new File(WalletApplication.getAppContext().getFilesDir() + "/WalletData/" + this.phone + "/iden");

                                            if (!root.exists())
                                                root.mkdirs();

                                            final File myFile = resolveInside(root, parts[parts.length - 1]);
                                            if (myFile.exists())
                                                myFile.delete();

                                            try (FileOutputStream fos = new FileOutputStream(myFile)) {
                                                byte[] buffer = new byte[1024];
                                                int length = 0;
                                                while ((length = input.read(buffer)) != -1)
                                                    fos.write(buffer, 0, length);
                                                fos.flush();
                                            }
                                            input.close();
                                            adminResponseData.setRearUrl("");
                                            adminResponseData.setRearUrl(myFile.getAbsolutePath());


                                        }
                                    } catch (Exception ignored) {
                                    }

                                    try {

                                        // The avatar image follows the same download, naming and
                                        // replacement steps as the front image.
                                        if (!TextUtils.isEmpty(adminResponseData.getAvatarUrl())) {
                                            URL url = new URL(adminResponseData.getAvatarUrl());
                                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                            connection.setDoInput(true);
                                            connection.connect();
                                            InputStream input = connection.getInputStream();
                                            String[] parts = (adminResponseData.getAvatarUrl().split("/"));
                                            File root = new File(WalletApplication.getAppContext().getFilesDir() + "/WalletData/" + this.phone + "/iden");

                                            if (!root.exists())
                                                root.mkdirs();

                                            final File myFile = resolveInside(root, parts[parts.length - 1]);

                                            if (myFile.exists())
                                                myFile.delete();

                                            try (FileOutputStream fos = new FileOutputStream(myFile)) {
                                                byte[] buffer = new byte[1024];
                                                int length = 0;
                                                while ((length = input.read(buffer)) != -1)
                                                    fos.write(buffer, 0, length);
                                                fos.flush();
                                            }

                                            input.close();
                                            adminResponseData.setAvatarUrl("");
                                            adminResponseData.setAvatarUrl(myFile.getAbsolutePath());
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }

                            }
                        }
                    }


                } catch (Exception ignored) {
                }
            }
            // Null on any failure or when parsing yields nothing. Otherwise it is the response,
            // with local paths in place of URLs wherever a download succeeded.
            return getUserFromAdminResponse;
        }

        /**
         * Runs on the main thread. It dismisses the loader and, only for code 00 with data, stores
         * adminInfo and prefills the form. Any other outcome leaves the form untouched.
         */
        @Override
        public void onPostExecute(Object result) {
            GetUserFromAdminResponse getUserFromAdminResponse = (GetUserFromAdminResponse) result;
            loadingDialog.dismiss();

            if (getUserFromAdminResponse != null) {
                if (getUserFromAdminResponse.getErrorCode() != null) {
                    if (getUserFromAdminResponse.getErrorCode().equalsIgnoreCase("00")) {
                        if (getUserFromAdminResponse.getData() != null) {
                            // Setting adminInfo here is what stops onResume from starting later
                            // lookups.
                            adminInfo = getUserFromAdminResponse.getData();
                            // Uses the fragment's formatted phone, not the loader's folder phone.
                            String phoneNumber = IdentityInfoFragment.this.phone;
                            if (phoneNumber != null)
                                phoneEdit.setContent(phoneNumber);

                            nameEdit.setContent(adminInfo.getName());

                            try {

                                String time = adminInfo.getBirthDay();

                                // Server dates come as year-month-day with a time and are shown as
                                // day/month/year. A missing or unparsable value leaves the field
                                // unchanged.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = simpleDateFormat.parse(time);
                                simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

                                time = simpleDateFormat.format(date);
                                birthdayInput.setTime(time);

                            } catch (Exception e) {

                            }


                            // Mirrors the type sheet: CMND gives idType 0, CCCD gives 1, and HC
                            // gives 2 with ekycType 3 and the extra number shown. Any other type
                            // keeps the current idType and ekycType.
                            if (adminInfo.getIdNumberType().equalsIgnoreCase("CMND")) {
                                ekycType = 0;
                                typeInput.setContent("Chứng Minh Nhân Dân");
                                idType = 0;
                                subIdEdit.setVisibility(View.GONE);
                            } else if (adminInfo.getIdNumberType().equalsIgnoreCase("CCCD")) {
                                ekycType = 0;
                                typeInput.setContent("Căn Cước Công Dân");
                                idType = 1;
                                subIdEdit.setVisibility(View.GONE);
                            } else if (adminInfo.getIdNumberType().equalsIgnoreCase("HC")) {
                                ekycType = 3;
                                idType = 2;
                                typeInput.setContent("Hộ Chiếu");
                                subIdEdit.setVisibility(View.VISIBLE);
                            }

                            idEdit.setContent(adminInfo.getIdNumber());


                            try {

                                String time = adminInfo.getDateStart();

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = simpleDateFormat.parse(time);
                                simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

                                time = simpleDateFormat.format(date);
                                startDateInput.setTime(time);

                            } catch (Exception e) {

                            }

                            // CMND hides the expiry field, and CCCD or HC show it. Any other type
                            // keeps the field's visibility but still gets its expiry date filled.
                            if (adminInfo.getIdNumberType().equalsIgnoreCase("CMND")) {
                                expireDateInput.setVisibility(View.GONE);
                            } else {
                                if (adminInfo.getIdNumberType().equalsIgnoreCase("CCCD") || adminInfo.getIdNumberType().equalsIgnoreCase("HC"))
                                    expireDateInput.setVisibility(View.VISIBLE);
                                try {

                                    String time = adminInfo.getDateEnd();

                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = simpleDateFormat.parse(time);
                                    simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

                                    time = simpleDateFormat.format(date);
                                    expireDateInput.setTime(time);

                                } catch (Exception e) {

                                }
                            }

                            // The issue place comes from the record's getDateAddress value.
                            idPlaceEdit.setContent(adminInfo.getDateAddress());

                            addressEdit.setContent(adminInfo.getAddress());
                        }
                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // A cancelled lookup skips onPostExecute, so the dialog is dismissed here instead.
            this.loadingDialog.dismiss();
        }
    }
}
