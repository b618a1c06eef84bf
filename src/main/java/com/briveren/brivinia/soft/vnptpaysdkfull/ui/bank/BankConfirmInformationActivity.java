/*
 * Collects the wallet owner's name and the cmnd number, both prefilled from the session, and then
 * either sends changed values to the server or hands the selected bank back to the caller. Input
 * filters and text watchers clean each field and recompute the continue button's state after every
 * edit. On submit, the click handler checks the fields in order and shows a dialog for the first
 * problem. If the checks pass, it compares the input with the session: any difference starts
 * createWalletUser with this activity as listener, while a match sets a preference flag and
 * finishes with RESULT_OK. The invalidCharTyped flag carries state from the cmnd filter to the
 * cmnd watcher.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.brivinia.soft.vn.smartdealer.R;

import app.controller.BaseController;
import app.controller.WalletUserController;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.payment.checkout.ApiResponse;
import app.payment.flow.NoOpCallback23;
import app.session.SessionManager;
import java.text.Normalizer;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BankConfirmInformationActivity extends BaseActivity implements BaseController.ResponseListener {
    public WalletUserController bankConnector;
    public SessionManager userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_input_connect_bank);

        ImageView imageView = findViewById(R.id.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The session supplies the prefilled name and id, plus the phone and user id sent on
        // submit.
        userInfo = SessionManager.getInstance(this);

        nameLayout = (LinearLayout) findViewById(R.id.nameInputLayout);
        nameInput = (EditText) findViewById(R.id.tvName);
        // The filters are installed before the session name is set below, so the prefilled
        // username also passes through the name filter and is upper-cased by AllCaps.
        nameInput.setFilters(new InputFilter[]{vietnameseNameFilter, new InputFilter.AllCaps()});
        if (!userInfo.equals("")) {
            nameInput.setText(userInfo.getUsername());
        }
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameLayout.setBackground(getDrawable(R.drawable.custom_bg_blue));

                } else
                    nameLayout.setBackground(getDrawable(R.drawable.custom_bg_main));
            }
        });
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int before, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateContinueButton();
            }
        });

        cmndLayout = (LinearLayout) findViewById(R.id.cmndInputLayout);
        cmndInput = (EditText) findViewById(R.id.tvCMND);
        // The stored id is set before this field's watcher and filters are attached. It is
        // therefore not filtered and fires no watcher, and the updateContinueButton call at the
        // end of onCreate accounts for it.
        if (!userInfo.getIdNumber().equals("")) {
            cmndInput.setText(userInfo.getIdNumber());
        }
        cmndInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    cmndLayout.setBackground(getDrawable(R.drawable.custom_bg_blue));
                else
                    cmndLayout.setBackground(getDrawable(R.drawable.custom_bg_main));
            }
        });
        cmndInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable input) {
                // The flag means alphanumericFilter stripped a rejected character, and the whole
                // field is then cleared instead of keeping the stripped text. setText("") runs the
                // filter again with an empty source and re-enters this watcher, which then reaches
                // updateContinueButton with an empty field.
                if (invalidCharTyped) {
                    invalidCharTyped = false;
                    cmndInput.setText("");
                    return;
                } else {
                    final String string = input.toString();
                    if (!TextUtils.isEmpty(string)) {
                        // This checks the whole field, not just the inserted chunk. Text that is
                        // not entirely ASCII letters and digits is wiped, and the re-entered
                        // watcher updates the button instead of this call.
                        String numberRegEx = "^[a-zA-Z0-9]+$";
                        final Pattern pattern = Pattern.compile(numberRegEx);
                        final Matcher matcher = pattern.matcher(input);
                        if (!matcher.matches()) {
                            cmndInput.setText("");
                            return;
                        }
                    }
                }

                updateContinueButton();
            }
        });

        // The filters run in array order: rejected characters are stripped, the result is cut to
        // 12 characters, and then it is upper-cased. For example, pasting "ab-1" becomes "AB1"
        // with the flag set, so the watcher then clears the field.
        cmndInput.setFilters(new InputFilter[]{alphanumericFilter, new InputFilter.LengthFilter(12), new InputFilter.AllCaps()});

        continueButton = (Button) findViewById(R.id.continue_button);
        // setOnClickListener on the next statement makes the view clickable again. The state that
        // counts is the one set by updateContinueButton at the end of onCreate.
        continueButton.setClickable(false);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String dialogDescription = "";
                boolean isFocusOnInput = false;
                View viewToBeFocused = null;

                // Only the first failure is reported: an empty name, then an empty id, then an id
                // shorter than 9 or longer than 12 characters. A 9-character id passes this check,
                // and an 8-character one is rejected here.
                if (PaymentHelper.isEditTextEmpty(nameInput)) {
                    dialogDescription = "Bạn vui lòng nhập tên chủ ví";
                    isFocusOnInput = true;
                    viewToBeFocused = nameInput;
                } else if (PaymentHelper.isEditTextEmpty(cmndInput)) {
                    dialogDescription = "Bạn vui lòng nhập số cmnd/Hộ chiếu";
                    isFocusOnInput = true;
                    viewToBeFocused = cmndInput;
                } else if (cmndInput.getText().length() < 9 || cmndInput.getText().length() > 12) {
                    dialogDescription = getString(R.string.invalid_id_number);
                    isFocusOnInput = true;
                    viewToBeFocused = cmndInput;
                } else
                    isFocusOnInput = false;

                // The failing field gets focus before the dialog opens, so after dismissal the
                // user is on the field to fix.
                if (isFocusOnInput) {
                    viewToBeFocused.requestFocus();
                    MessageDialog dialog = new MessageDialog(BankConfirmInformationActivity.this);
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(dialogDescription);
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpCallback23()));
                    dialog.showDialog();
                } else {
                    // Both inputs are upper-cased by AllCaps, so the comparison ignores case. For
                    // example, a session name "abc" matches the input "ABC", and no request is
                    // sent.
                    if (!userInfo.getUsername().equalsIgnoreCase(nameInput.getText().toString())
                            || !userInfo.getIdNumber().equalsIgnoreCase(cmndInput.getText().toString())) {
                        // A new controller is created for each submission. Its result comes back
                        // through onSuccess or onError on this activity, which is set as listener
                        // before the call.
                        bankConnector = new WalletUserController(BankConfirmInformationActivity.this);

                        showProgressDialog(true);
                        bankConnector.listener = BankConfirmInformationActivity.this;

                        // Trimming plus NFC normalisation turns a base letter followed by a
                        // combining mark into one precomposed code point before the text is sent.
                        String name = Normalizer.normalize(nameInput.getText().toString().trim(), Normalizer.Form.NFC);
                        String cmnd = Normalizer.normalize(cmndInput.getText().toString().trim(), Normalizer.Form.NFC);

                        bankConnector.createWalletUser(userInfo.getPhone(), name, userInfo.getUserId(), cmnd, Endpoint.updatePersonalIdNumberWithName);

                    } else {

                        // The values already match the session. The flag is written asynchronously
                        // with apply(), and the bank the caller passed in is handed back.
                        userInfo.prefs.sharedPreferences.edit().putBoolean("first_time_connect_bank", true).apply();

                        TempBankObject bank = (TempBankObject) getIntent().getSerializableExtra("bank");

                        Intent intent = new Intent();
                        // Without a bank extra the result is still RESULT_OK, just carrying no
                        // bankCode or bank.
                        if (bank != null) {
                            intent.putExtra("bankCode", bank.getBank().getCode());
                            intent.putExtra("bank", bank);
                        }
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        updateContinueButton();
    }

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType e, ApiResponse response) {
        // This closes the progress dialog opened on submit. A message dialog with the server's
        // errorDescription appears only when a response object came back; otherwise the progress
        // simply disappears.
        showProgressDialog(false);
        if (response != null) {
            MessageDialog dialog = new MessageDialog(BankConfirmInformationActivity.this);
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            dialog.setMessage(response.errorDescription);
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback()));
            dialog.showDialog();
        }
    }

    /**
     * Set by alphanumericFilter when it strips characters, and read and cleared by the cmnd
     * watcher.
     */
    public boolean invalidCharTyped = false;
    public InputFilter alphanumericFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion or the setText("") clear; it is accepted and resets
            // the flag.
            if (!"".equals(source.toString()) &&
                    !PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
                final int inptuType = cmndInput.getInputType();  // backup the input type

                // briefly apply the no-suggestions flag, then restore the original input type
                boolean hasNoSuggestionsFlag = ((inptuType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                // When the flag is already present this step is skipped, leaving that input type
                // unchanged.
                if (!hasNoSuggestionsFlag) {
                    cmndInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | inptuType);
                    cmndInput.setInputType(inptuType);
                }

                invalidCharTyped = true;
                // Returns only the kept characters of the inserted range; for example, "A-1 B"
                // becomes "A1B", and that result is what reaches the length filter.
                return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
            } else
                invalidCharTyped = false;

            return null;
        }
    };

    public InputFilter vietnameseNameFilter = new VietnameseNameFilter();

    public Button continueButton;
    public LinearLayout nameLayout;
    public EditText nameInput;
    public LinearLayout cmndLayout;
    public EditText cmndInput;

    /**
     * Continue becomes usable only when both fields are non-empty and the cmnd has 8 to 12
     * characters; for example, 7 characters disable it and 8 enable it. Only clickability and the
     * background change, and setEnabled is never called.
     */
    public final void updateContinueButton() {
        if (!PaymentHelper.isEditTextEmpty(nameInput)
                && !PaymentHelper.isEditTextEmpty(cmndInput)
                && cmndInput.length() >= 8
                && cmndInput.length() <= 12) {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            continueButton.setClickable(true);
        } else {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continueButton.setClickable(false);
        }
    }
}
