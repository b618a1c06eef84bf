/*
 * Collects an insurance buyer's details (name, ID number, address, email, phone, date of birth,
 * gender) and one detail form per participant, then enables a continue button once every required
 * field is filled. onCreate reads the participant count and fees from the launching intent, shows
 * the price, builds the participant views, prefills buyer fields from SessionManager and wires the
 * listeners. Each buyer listener writes into the shared PersonData insuranceInfo, rebinds it into
 * the first participant view and calls updateListener.onUpdate to recompute the button state. The
 * continue click is handed to a TransactionInfoListener built with this activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3DropDownBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

import app.pvi.person.form.PersonData;
import app.session.SessionManager;
import app.pvi.person.PersonInfoCallback;
import app.pvi.person.PersonInfoView;
import app.pvi.person.TransactionInfoListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * All views and form state are public fields, so any code given this activity, such as the
 * TransactionInfoListener set up below, can read them.
 */
public class UIV3PVIThirdActivity extends BaseActivity {
    public LinearLayout personalInfoContainer;
    public LinearLayout genderContainer;
    public RelativeLayout maleContainer;
    public RelativeLayout femaleContainer;
    public ImageView maleImage;
    public ImageView femaleImage;
    public UpdateContinueCallback updateListener;
    public UIV3NavigationBar navigationBar;
    /**
     * One entry per participant, in the order they are added to personalInfoContainer; numberUser
     * must be at least 1 because index 0 is read unconditionally as the view the buyer's data is
     * mirrored into.
     */
    public ArrayList<PersonInfoView> personInfoViews;

    public UIV3EditTextBox nameBox;
    public UIV3EditTextBox identityBox;
    public UIV3EditTextBox addressBox;
    public UIV3EditTextBox emailBox;
    public UIV3EditTextBox phoneBox;
    public UIV3DropDownBox dobBox;
    public UIV3DropDownBox genderBox;

    /**
     * Both flags are set true when the session supplies a value or the user picks one. onUpdate
     * keeps the button disabled while either is false.
     */
    public boolean hasDob = false;
    public boolean hasGender = false;

    /**
     * The male and female containers set this to 1 and 2, and each compares against it first so a
     * repeated tap on the side already chosen does nothing.
     */
    public int selectedGender = 0;

    public UIV3Button continueButton;
    /**
     * Shared by every buyer listener below; each one edits a single field of it and then rebinds
     * the whole object into the first participant view.
     */
    public PersonData insuranceInfo;
    public long timeStart;
    public int numberUser;
    /**
     * totalFee and realFee come from intent extras, default to 0, and only drive the price text
     * built in onCreate.
     */
    public int totalFee;
    public int realFee;
    public String moneyValue;
    public UIV3TextView moneyContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_pvithird);

        // Enables the continue button only when the buyer and every participant are complete.
        updateListener = new UpdateContinueCallback() {
            @Override
            public void onUpdate() {
                // Every buyer check runs and can only clear the flag; the participant loop is
                // skipped unless the buyer part passed, and it stops at the first incomplete
                // participant.
                boolean isValided = true;
                if(nameBox.getText()==null||nameBox.getText().isEmpty()){
                    isValided = false;
                }
                if(identityBox.getText()==null||identityBox.getText().isEmpty()){
                    isValided = false;
                }
                if(!hasGender||!hasDob){
                    isValided = false;
                }

                if(emailBox.getText()==null||emailBox.getText().isEmpty()){
                    isValided = false;
                }
                if(addressBox.getText()==null||addressBox.getText().isEmpty()){
                    isValided = false;
                }
                if(phoneBox.getText()==null||phoneBox.getText().isEmpty()){
                    isValided = false;
                }

                if(isValided){
                    for (int i = 0; i <personInfoViews.size(); i++) {
                        PersonInfoView itemView = personInfoViews.get(i);
                        if(itemView.nameInput.getText()==null||itemView.nameInput.getText().isEmpty()){
                            isValided = false;
                            break;
                        }
                        // A participant gender of 0 means none chosen yet, so that participant
                        // blocks the button.
                        if(itemView.gender == 0){
                            isValided = false;
                            break;
                        }
                        // A participant view whose dataLoaded flag is still false also blocks the
                        // button, even if its inputs are filled.
                        if(!itemView.dataLoaded){
                            isValided = false;
                            break;
                        }
                        if(itemView.idInput.getText()==null||itemView.idInput.getText().toString().isEmpty()){
                            isValided = false;
                            break;
                        }
                    }
                }

                // Both arguments follow the same result, so the button is either fully enabled or
                // fully disabled.
                if(!isValided){
                    continueButton.setEnabledState(false, false);
                }else {
                    continueButton.setEnabledState(true, true);
                }
            }
        };
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Thông Tin Bảo Hiểm");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        genderContainer = findViewById(R.id.gender_container);
        maleContainer = findViewById(R.id.male_container);
        femaleContainer = findViewById(R.id.female_container);
        maleImage = findViewById(R.id.male_image);
        femaleImage = findViewById(R.id.female_image);
        personInfoViews = new ArrayList<>();
        moneyContent = findViewById(R.id.money_content);
        insuranceInfo = new PersonData();
        insuranceInfo.changed = true;
        // numberUser falls back to 1 and the fees to 0 when the intent lacks these extras.
        numberUser = getIntent().getIntExtra("numberUser",1);
        realFee = getIntent().getIntExtra("realFee",0);
        totalFee = getIntent().getIntExtra("totalFee",0);

        timeStart = getIntent().getLongExtra("timeStart",0);
        moneyValue = getIntent().getStringExtra("moneyValue");
        personalInfoContainer = findViewById(R.id.personal_info_container);


        // "#,###" groups thousands with the default locale's separator, so in a comma locale
        // 1500000 becomes "1,500,000đ".
        DecimalFormat myFormatter = new DecimalFormat("#,###");
        String real = myFormatter.format(realFee)+"đ";
        String total = myFormatter.format(totalFee)+"đ";
        // When the paid fee is below the full fee, both are shown on two lines: real in the main
        // colour, then total in gray and struck through. With realFee 90000 and totalFee 100000,
        // real is "90,000đ" (7 chars), the newline sits at index 7, and the struck span covers
        // "100,000đ" from index 8 to 16.
        if(realFee<totalFee){

            String value = real+"\n"+total;

            Spannable spannable = new SpannableString(value);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), 0, real.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorGray)), real.length()+1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StrikethroughSpan(), real.length()+1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyContent.setText(spannable);
        }else {


            // With no discount, or a paid fee above the full fee, only the paid fee is shown, in
            // the main colour.
            Spannable spannable = new SpannableString(real);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), 0, real.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyContent.setText(spannable);

        }

        // Titles are numbered from 1, and each view is handed updateListener so participant edits
        // also recompute the button state.
        for (int i = 0; i < numberUser; i++) {
            PersonInfoView item = new PersonInfoView(this);
            item.titleText.setText("Người tham gia "+(i+1));
            item.nameInput.setTextTittle("Họ và tên");
            item.dobDropdown.setTextTittle("Ngày sinh");
            item.genderDropdown.setTextTittle("Giới tính");
            item.idInput.setTextTittle("Số CMND/CCCD/HC");

            item.nameInput.setHint("Nhập họ và tên");
            item.dobDropdown.setTextContent("Nhập ngày sinh");
            item.idInput.setHint("Nhâp số CMND/CCCD/HC");
            item.genderDropdown.setTextContent("Nhập giới tính");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 8dp dimension is read in pixels and truncated to int for the top margin between
            // participant views.
            params.setMargins(0, (int) this.getResources().getDimension(R.dimen.dimen_8dp),0,0);
            item.setUpdateContinue(updateListener);
            personInfoViews.add(item);
            personalInfoContainer.addView(item, params);
        }

        continueButton = findViewById(R.id.button_continue);
        // Starts disabled; only onUpdate turns it on once all checks pass.
        continueButton.setEnabledState(false, false);
        nameBox = findViewById(R.id.text_box_name);
        identityBox = findViewById(R.id.indentif_drop_dow);
        addressBox = findViewById(R.id.address_drop_dow);
        emailBox = findViewById(R.id.email_drop_dow);
        phoneBox = findViewById(R.id.phone_drop_dow);
        dobBox = findViewById(R.id.dob_drop_down);
        genderBox = findViewById(R.id.gender_drop_dow);



        nameBox.setTextTittle("Họ tên");
        nameBox.setHint("Nhập họ tên");
        identityBox.setTextTittle("Số CMND/CCCD/HC");
        identityBox.setHint("Nhập số CMND/CCCD/HC");
        addressBox.setTextTittle("Địa chỉ");
        addressBox.setHint("Nhập địa chỉ");
        emailBox.setTextTittle("Email");
        emailBox.setHint("Nhập email");
        phoneBox.setTextTittle("Số điện thoại");
        phoneBox.setHint("Nhập số điện thoại");

        // Every buyer text watcher follows the same three steps: store the text in insuranceInfo,
        // push insuranceInfo into participant 0, then revalidate. Only afterTextChanged does work.
        nameBox.inputBox.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored untrimmed here, while the session prefill below trims the name before
                // storing it.
                insuranceInfo.name = editable.toString();
                personInfoViews.get(0).bindPersonData(insuranceInfo);
                updateListener.onUpdate();
            }
        });
        phoneBox.inputBox.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                insuranceInfo.phone = editable.toString();
                personInfoViews.get(0).bindPersonData(insuranceInfo);
                updateListener.onUpdate();
            }
        });

        addressBox.inputBox.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                insuranceInfo.address = editable.toString();
                personInfoViews.get(0).bindPersonData(insuranceInfo);
                updateListener.onUpdate();
            }
        });

        emailBox.inputBox.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                insuranceInfo.email = editable.toString();
                personInfoViews.get(0).bindPersonData(insuranceInfo);
                updateListener.onUpdate();
            }
        });

        // Each session value is used only when non-empty; it is written both to its box and
        // straight into insuranceInfo, leaving blank fields for the user.
        SessionManager sessionManager = SessionManager.getInstance(this);
        String username = sessionManager.getUsername();
        String idNumber = sessionManager.getIdNumber();
        String address = sessionManager.getAddress();
        String phone = sessionManager.getPhone();
        String email = sessionManager.getEmail();
        String sex = sessionManager.getSex();
        String dob = sessionManager.getDob();

        if(!TextUtils.isEmpty(username)){
            nameBox.setText(username.trim());
            insuranceInfo.name = username.trim();
        }

        if(!TextUtils.isEmpty(idNumber)){
            identityBox.setText(idNumber);
            insuranceInfo.idNumber = idNumber;
        }

        if(!TextUtils.isEmpty(address)){
            addressBox.setText(address);
            insuranceInfo.address = address;
        }

        if(!TextUtils.isEmpty(phone)){
            phoneBox.setText(phone);
            insuranceInfo.phone = phone;
        }

        if(!TextUtils.isEmpty(email)){
            emailBox.setText(email);
            insuranceInfo.email = email;
        }

        if(!TextUtils.isEmpty(sex)){
            // Only the exact string "Nam" counts as male; any other non-empty value is treated as
            // female and stored as gender 2.
            boolean isMale = sex.equals("Nam");
            hasGender = true;
            if(isMale){
                genderBox.setTextContent("Nam");
                selectedGender = 1;
                insuranceInfo.gender = 1;
                maleImage.setVisibility(View.VISIBLE);
                femaleImage.setVisibility(View.INVISIBLE);
            }else {
                selectedGender = 0;
                insuranceInfo.gender = 2;
                maleImage.setVisibility(View.INVISIBLE);
                femaleImage.setVisibility(View.VISIBLE);
                genderBox.setTextContent("Nữ");
            }
        }

        // The text and hasDob are set before parsing, so a date that fails "dd/MM/yyyy" parsing
        // still counts as supplied; the parse exception is caught and ignored.
        if(!TextUtils.isEmpty(dob)){
            insuranceInfo.birthDay = dob;
            dobBox.setTextContent(dob);
            insuranceInfo.birthDay = dob;
            hasDob = true;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date selectedDate = sdf.parse(dob);
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.setTime(selectedDate);
                selectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
                selectedCalendar.set(Calendar.MILLISECOND, 0);
                selectedCalendar.set(Calendar.MINUTE, 0);
                selectedCalendar.set(Calendar.SECOND, 0);
            } catch (Exception e) {

            }
        }

        // Sends the prefilled insuranceInfo into the first participant view in one call after all
        // session values have been copied.
        personInfoViews.get(0).bindPersonData(insuranceInfo);

        // The continue click is handled by TransactionInfoListener, which is given this activity.
        continueButton.setOnClickListener(new TransactionInfoListener(this));


        dobBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker always opens on today's date, not on a date of birth already entered.
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        UIV3PVIThirdActivity.this, R.style.DatePickerDialog,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar selectedCalendar = Calendar.getInstance();

                                // DatePicker and Calendar both use zero-based months, so
                                // monthOfYear goes in unchanged. Picking 5 March 1990 gives
                                // monthOfYear 2 and is stored as "05/03/1990".
                                selectedCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                    // The same formatted string goes to insuranceInfo.birthDay and
                                    // to dobBox, so the stored and displayed dates match the
                                    // session format parsed above.
                                    insuranceInfo.birthDay = sdf.format(new Date(selectedCalendar.getTimeInMillis()));
                                    personInfoViews.get(0).bindPersonData(insuranceInfo);

                                    dobBox.setTextContent(sdf.format(new Date(selectedCalendar.getTimeInMillis())));
                                    hasDob = true;
                                    updateListener.onUpdate();
                                } catch (Exception e) {

                                }

                            }
                        }, year, month, day);
                // Capping at now plus one second blocks future dates but keeps today selectable.
                datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
                // DatePickerDialog is itself the button listener: positive applies the picked date
                // through onDateSet and negative cancels, so only the labels change here.
                datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Chọn", datePickerDialog);
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Hủy bỏ", datePickerDialog);
                datePickerDialog.show();
            }
        });

        identityBox.inputBox.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                insuranceInfo.idNumber = editable.toString();
                personInfoViews.get(0).bindPersonData(insuranceInfo);
                updateListener.onUpdate();
            }
        });

        genderBox.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Only GONE opens the chooser; any other visibility closes it, so each tap toggles
              // between shown and gone.
              if(genderContainer.getVisibility() == View.GONE){
                  genderContainer.setVisibility(View.VISIBLE);
              }else {
                  genderContainer.setVisibility(View.GONE);
              }
            }
        });



        maleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the side already chosen does nothing, which avoids a needless rebind and
                // revalidation.
                if(selectedGender==1){

                }else {
                    selectedGender = 1;
                    maleImage.setVisibility(View.VISIBLE);
                    femaleImage.setVisibility(View.INVISIBLE);
                    genderBox.setTextContent("Nam");
                    insuranceInfo.gender = selectedGender;
                    hasGender = true;
                    personInfoViews.get(0).bindPersonData(insuranceInfo);
                    updateListener.onUpdate();
                }
            }
        });

        femaleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedGender==2){

                }else {
                    selectedGender = 2;
                    maleImage.setVisibility(View.INVISIBLE);
                    femaleImage.setVisibility(View.VISIBLE);
                    genderBox.setTextContent("Nữ");
                    insuranceInfo.gender = selectedGender;
                    hasGender = true;
                    personInfoViews.get(0).bindPersonData(insuranceInfo);
                    updateListener.onUpdate();
                }
            }
        });

        dobBox.setTextTittle("Ngày sinh");
        genderBox.setTextTittle("Giới tính");

    }

    /** Told when a person's details change, so the continue state can be updated. */
    public interface UpdateContinueCallback extends PersonInfoCallback {
        void onUpdate();

        /**
         * Routes PersonInfoCallback's change event to onUpdate, so implementers only write
         * onUpdate.
         */
        default void onPersonDataChanged() {
            onUpdate();
        }
    }
}
