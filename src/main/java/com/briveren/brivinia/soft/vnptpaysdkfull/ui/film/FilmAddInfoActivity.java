/*
 * Collects a name, email and phone number for a film booking and enables the continue button only
 * when all three pass validation. The fields are prefilled from a ContactInfoFilm in the intent
 * or, when none is given, from the logged-in session's name, phone and email. Each field's text
 * watcher reruns isInputValid, which both decides validity and recolours the button. Each field's
 * focus listener swaps its container's background between a focused and an unfocused drawable.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.film;

import app.dialog.LoadingDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.session.SessionManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.ContactInfoFilm;
import com.brivinia.soft.vn.smartdealer.R;

public class FilmAddInfoActivity extends BaseActivity implements View.OnClickListener{

    public Button continueButton;

    public TextView nameInput, emailInput, phoneInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.film_add_info_activity);

        new LoadingDialog(this);

        ContactInfoFilm contactInfoFilm = new ContactInfoFilm();

        // With no extras, getExtras returns null and the next line throws, so contactInfoFilm
        // stays the empty new object and the session prefill is skipped. With extras but no such
        // key, getSerializable gives null, and the session prefill runs instead.
        try {
            Bundle bundle = getIntent().getExtras();
            contactInfoFilm = (ContactInfoFilm) bundle.getSerializable("contactInfoFilm");
        }catch (Exception ex){
            Log.e("====ex",ex.getMessage());
        }

        continueButton = (Button) findViewById(R.id.continue_button);
        // Starts unclickable; the text watchers make it clickable once isInputValid passes.
        continueButton.setClickable(false);
        continueButton.setOnClickListener(this);

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView nameInputError = (TextView) findViewById(R.id.invalid_name_error);
        TextView phoneInputError = (TextView) findViewById(R.id.invalid_phone_error);
        TextView emailInputError = (TextView) findViewById(R.id.invalid_email_error);

        nameInput = (TextView) findViewById(R.id.nameInput);
        // Upper-cases both typed and programmatically set names.
        nameInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // This watcher checks in afterTextChanged and the email watcher checks in onTextChanged;
        // both run after the text changes, so isInputValid sees the new value.
        nameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!isInputValid(FilmAddInfoActivity.this)) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        final LinearLayout nameInputLayout = (LinearLayout) findViewById(R.id.nameInputLayout);
        // Highlights the name field's container while it has focus and restores the plain
        // background when focus leaves.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });

        emailInput = (TextView) findViewById(R.id.emailInput);
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isInputValid(FilmAddInfoActivity.this)) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final LinearLayout emailInputLayout = (LinearLayout) findViewById(R.id.emailInputLayout);
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    emailInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });

        phoneInput = (TextView) findViewById(R.id.phoneInput);
        phoneInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!isInputValid(FilmAddInfoActivity.this)) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        final LinearLayout phoneInputLayout = (LinearLayout) findViewById(R.id.phoneInputLayout);
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });

        // Setting the text fires the watchers registered above, so valid prefilled data enables
        // the button at once; the watchers must be added before this block for that to happen.
        if(contactInfoFilm!=null){
            nameInput.setText(contactInfoFilm.getName());
            phoneInput.setText(contactInfoFilm.getPhoneNumber());
            emailInput.setText(contactInfoFilm.getEmail());
        }else {
            if (SessionManager.getInstance(this).isLoggedIn()) {
                // The session getters must not return null, since equals is called on their
                // results; empty values leave the field blank.
                if (!SessionManager.getInstance(this).getUsername().equals("")) {
                    nameInput.setText(SessionManager.getInstance(this).getUsername().toUpperCase());
                }

                if (!SessionManager.getInstance(this).getPhone().equals("")) {
                    phoneInput.setText(SessionManager.getInstance(this).getPhone());
                }

                if (!SessionManager.getInstance(this).getEmail().equals("")) {
                    emailInput.setText(SessionManager.getInstance(this).getEmail());
                }
            }
        }

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Valid only when the name is non-blank, the email is non-blank and passes
     * Utility.isValidEmail, and the trimmed phone is 10 to 13 characters long.
     * DeviceUtils.getPhoneCarrier must also return a non-empty value for that phone. For example,
     * a 9-digit or a 14-digit phone fails. Sets the button background as a side effect; callers
     * set its clickability.
     */
    public static boolean isInputValid(FilmAddInfoActivity data) {
        boolean isValid = true;
        // Each value is trimmed first, so surrounding spaces neither make a field non-empty nor
        // count toward the phone length.
        if (TextUtils.isEmpty(data.nameInput.getText().toString().trim()) ||
                TextUtils.isEmpty(data.emailInput.getText().toString().trim()) ||
                (!TextUtils.isEmpty(data.emailInput.getText().toString().trim()) && !Utility.isValidEmail(data.emailInput.getText().toString().trim())) ||
                TextUtils.isEmpty(data.phoneInput.getText().toString().trim()) ||
                (!TextUtils.isEmpty(data.phoneInput.getText().toString().trim()) && data.phoneInput.getText().toString().trim().length() < 10) ||
                (!TextUtils.isEmpty(data.phoneInput.getText().toString().trim()) && data.phoneInput.getText().toString().trim().length() > 13) || "".equalsIgnoreCase(DeviceUtils.getPhoneCarrier(data.phoneInput.getText().toString().trim()))) {
            isValid = false;
        }

        // Keeps the button's look in step with the result, even for callers that don't change its
        // clickability.
        if (isValid) {
            data.continueButton.setBackground(data.getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            data.continueButton.setBackground(data.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }

        return isValid;
    }
}
