/*
 * Collects three reference phone numbers as one step of a loan registration and passes the
 * gathered application data on to a confirmation screen. onCreate loads the data handed over by
 * the previous step. It attaches one shared watcher to the three phone fields, which enables
 * continue only when all three hold 10 characters, and gives each field a contact-picker button. A
 * picked contact returns through onActivityResult, is rewritten to a local 0-prefixed number and
 * lands in the field chosen by contactTarget. submitReferences sends the applicant's and the
 * references' numbers in 84-prefixed form as a JSON request. goToConfirm copies the inputs and
 * scoring fields into loanDataInfo and starts ActivityMeltaBexConfirm.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.session.SessionManager;
import app.meltabex.listeners.KeyboardHideClickListener;
import app.meltabex.listeners.RegisterStepFourCallback;
import app.meltabex.listeners.RegisterStepFourKeypadListener;
import app.meltabex.listeners.ContactTypeOneClickListener;
import app.meltabex.listeners.ContactTypeTwoClickListener;
import app.meltabex.listeners.ContactTypeThreeClickListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMeltaBexRegisterStepFour extends BaseActivity {
    public UIV3TextView titleView;
    public ScrollView scrollView;
    public View rootView;
    public UIV3Button continueButton;
    public UIV3NavigationBar navigationBar;


    public LinearLayout contentLayout;

    /**
     * These are the three reference numbers. Each must be exactly 10 characters long before
     * continue is enabled.
     */
    public AutoCompleteTextView phone1Input, phone2Input, phone3Input;

    public ImageView contactButton1, contactButton2, contactButton3;
    /**
     * Recomputed from the continue button's on-screen bounds on every keyboard adjustment and used
     * as extra bottom padding.
     */
    public int buttonHeight = 0;
    public int basePadding = 0;


    public boolean keyboardShown = false;

    public String dataInfo;
    public int chooseButtonId = 0;
    public UpdateEkycResponse registerEkycResponse;
    public LoanDataInfo loanDataInfo;

    /**
     * Must be set to 1, 2 or 3 before the picker returns, to choose which phone field receives the
     * picked number. Any other value discards the number.
     */
    public int contactTarget = 0;


    public ActivityMeltaBexRegisterStepFour() {
        new ArrayList<>();
        new ArrayList<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_register_step_four);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Đăng Ký Hồ Sơ Vay");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        contentLayout = findViewById(R.id.llContent);
        titleView = findViewById(R.id.textTitle);


        dataInfo = getIntent().getStringExtra("strDataInfo");
        // chooseButtonId defaults to 0 when absent. This value, dataInfo and registerEkycResponse
        // are not used on this screen except to be passed on by goToConfirm.
        chooseButtonId = getIntent().getIntExtra("chooseButtonId", 0);

        registerEkycResponse = (UpdateEkycResponse) getIntent().getSerializableExtra("registerEkycResponse");

        loanDataInfo = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");

        SessionManager.getInstance(this).getUserId();
        SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();


        scrollView = findViewById(R.id.scroll);
        rootView = findViewById(R.id.root);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new RegisterStepFourKeypadListener(this));

        phone1Input = findViewById(R.id.tvReceivePhone1);
        phone2Input = findViewById(R.id.tvReceivePhone2);
        phone3Input = findViewById(R.id.tvReceivePhone3);

        contactButton1 = findViewById(R.id.ivContact1);
        contactButton2 = findViewById(R.id.ivContact2);
        contactButton3 = findViewById(R.id.ivContact3);

        // One watcher serves all three fields because the enable rule looks at them together.
        phone1Input.addTextChangedListener(phoneTextWatcher);
        phone2Input.addTextChangedListener(phoneTextWatcher);
        phone3Input.addTextChangedListener(phoneTextWatcher);

        contactButton1.setOnClickListener(new ContactTypeOneClickListener(this));
        contactButton2.setOnClickListener(new ContactTypeTwoClickListener(this));
        contactButton3.setOnClickListener(new ContactTypeThreeClickListener(this));


        continueButton = findViewById(R.id.button_continue);
        // Starts disabled and stays so until phoneTextWatcher sees three 10-character numbers.
        continueButton.setEnabledState(false,false);
        continueButton.setOnClickListener(new KeyboardHideClickListener(this));
    }



    /**
     * Opens the system phone-number picker. Request code 1 is what onActivityResult matches to
     * handle the result.
     */
    public static void pickContact(ActivityMeltaBexRegisterStepFour activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Any non-OK result, such as the user backing out of the picker, only logs an error and
        // leaves the fields unchanged.
        if (resultCode == RESULT_OK) {

            if (reqCode == 1 && data != null) {

                    try {

                        Uri contactData = data.getData();
                        ContentResolver contentResolver = getContentResolver();
                        // This query over all contacts only checks that at least one contact
                        // exists. The picked number itself is read from the data URI returned by
                        // the picker.
                        @SuppressLint("Recycle") Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            for (String s : cursor.getColumnNames()) {
                            }

                        }
                        if (cursor != null && cursor.getCount() > 0) {
                            @SuppressLint("Recycle") Cursor phones = getContentResolver().query(contactData, null, null, null, null);
                            if (phones != null && phones.getCount() > 0) {
                                phones.moveToFirst();
                                for (String s : phones.getColumnNames()) {

                                }
                            }

                            // The first row of the returned URI is the picked phone entry. Its
                            // CONTACT_ID keys the email lookup, and its NUMBER is normalized and
                            // written to the target field.
                            phones.moveToFirst();


                            String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                            String contacted = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));


                            Cursor emails = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contacted}, null);
                            if (emails != null && emails.getCount() > 0) {
                                emails.moveToFirst();
                                for (String s : emails.getColumnNames()) {
                                    String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                }
                            }

                            // Normalizes to the local form the watcher expects. For example, "+84
                            // 912-345-678" loses its spaces, plus sign and dashes to give
                            // "84912345678". The leading 84 then becomes 0, giving "0912345678",
                            // which is 10 characters.
                            if (number != null) {
                                number = number.trim(); //remove spaces before and after the number
                                number = number.replaceAll(" ", ""); //Remove spaces inside the number
                                number = number.replaceAll("\\+", "");
                                number = number.replaceAll("-", "");
                                number = number.replaceAll("#", "");
                                if (number.startsWith("84")) {
                                    number = "0" + number.substring(2);
                                }
                            }

                            if (contactTarget == 1) {
                                phone1Input.setText(number);
                            } else if (contactTarget == 2) {
                                phone2Input.setText(number);
                            } else if (contactTarget == 3) {
                                phone3Input.setText(number);
                            }
                            if (emails != null) {
                                emails.close();
                            }
                            phones.close();
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

            }

        } else {
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    /**
     * Performs any necessary adjustments to fields when the phone keyboard is shown/hidden.
     *
     * @param shown {@code true} if the keyboard is being shown
     */
    public void adjustForKeyboard(boolean shown) {
        // The button height is taken from its current screen bounds, so it follows layout changes
        // between calls.
        RectF contButtonBounds = AppUtils.getScreenBounds(continueButton);
        buttonHeight = (int) Math.abs(contButtonBounds.top - contButtonBounds.bottom);
        // When the keyboard opens while a phone field has focus, bottom padding is added so the
        // fields can scroll clear of the keyboard, and the view then scrolls to the title. The
        // padding is basePadding plus the button height plus 84dp. If no phone field has focus,
        // nothing changes. When the keyboard hides, the padding goes back to zero.
        if (shown) {

            if (phone1Input.isFocused()
                    || phone2Input.isFocused()
                    || phone3Input.isFocused()) {
                // Turned off while a phone field is being edited and turned back on when the
                // keyboard hides.
                clearFocusOnTouch = false;
                contentLayout.setPadding(0, 0, 0, basePadding + buttonHeight + AppUtils.dpToPx(84f, this));
            } else {
                return;
            }

            scrollView.smoothScrollTo(0, titleView.getTop());
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
            clearFocusOnTouch = true;
        }
    }

    public TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit in any of the three fields and re-evaluates all three
            // together.
            try {

                // Length decides it, and length counts characters, so spaces or symbols count too.
                // For example, "0912345678" in every field enables continue, while a 9-character
                // entry in any one field disables it.
                if (!TextUtils.isEmpty(phone1Input.getText().toString()) &&
                        !TextUtils.isEmpty(phone2Input.getText().toString()) &&
                        !TextUtils.isEmpty(phone3Input.getText().toString()) &&
                        phone1Input.getText().length() == 10 &&
                        phone2Input.getText().length() == 10 &&
                        phone3Input.getText().length() == 10) {

                    continueButton.setEnabledState(true,true);

                } else {

                    continueButton.setEnabledState(false,false);

                }


            } catch (Exception e) {

            }
        }

    };


   /**
    * Both start empty. Whatever they hold when goToConfirm runs is copied into loanDataInfo.
    */
   public String signScoringPhone = "", errorCodeScoringPhone = "";

    public static final int defaultValue = 0;
    /**
     * Builds and sends the reference-scoring request. loanDataInfo must be set, because its phone
     * number is read first.
     */
    public static void submitReferences(ActivityMeltaBexRegisterStepFour activity) {

        String phoneNumber = activity.loanDataInfo.getPhoneNumber().replaceAll("\\s","");

        // Each number is rewritten to 84-prefixed form: whitespace is stripped, then a leading 0
        // or a leading +84 is replaced by 84. For example, "0912 345 678" gives "84912345678".
        // Numbers starting any other way pass through unchanged.
        if (phoneNumber.indexOf("0")==0) {
            phoneNumber = phoneNumber.replaceFirst("0","84");
        }else if (phoneNumber.indexOf("+84")==0) {
            phoneNumber = phoneNumber.replaceFirst("\\+84","84");
        }

        String contactPhone1 = activity.phone1Input.getText().toString().trim().replaceAll("\\s","");

        if (contactPhone1.indexOf("0")==0) {
            contactPhone1 = contactPhone1.replaceFirst("0","84");
        }else if (contactPhone1.indexOf("+84")==0) {
            contactPhone1 = contactPhone1.replaceFirst("\\+84","84");
        }

        String contactPhone2 = activity.phone2Input.getText().toString().trim().replaceAll("\\s","");
        if (contactPhone2.indexOf("0")==0) {
            contactPhone2 = contactPhone2.replaceFirst("0","84");
        }else if (contactPhone2.indexOf("+84")==0) {
            contactPhone2 = contactPhone2.replaceFirst("\\+84","84");
        }

        String contactPhone3 = activity.phone3Input.getText().toString().trim().replaceAll("\\s","");
        if (contactPhone3.indexOf("0")==0) {
            contactPhone3 = contactPhone3.replaceFirst("0","84");
        }else if (contactPhone3.indexOf("+84")==0) {
            contactPhone3 = contactPhone3.replaceFirst("\\+84","84");
        }

        // Keys ref1 to ref3 carry the references and msisdn carries the applicant. The JSON is
        // serialized to a string, becomes the parameter data of a GetCommonRequest, and the reply
        // goes to RegisterStepFourCallback with this activity.
        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("ref1", contactPhone1);
            jsonData.put("ref2", contactPhone2);
            jsonData.put("ref3", contactPhone3);
            jsonData.put("msisdn", phoneNumber);
            jsonData.put("account", "SEABANK");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String paraDatas = jsonData.toString();

        GetCommonRequest requestData = new GetCommonRequest("Bigdata_Refer", "1", "1", "", "", "1.0", paraDatas, "");

        AppUtils.getCommon(requestData, activity, new RegisterStepFourCallback(activity));


    }


    /**
     * Stores the three references exactly as typed, not in 84-prefixed form, together with the
     * scoring fields. It then forwards the earlier step's extras under the same keys to the
     * confirmation screen.
     */
    public static void goToConfirm(ActivityMeltaBexRegisterStepFour activity) {


        activity.loanDataInfo.setContactPhone1(activity.phone1Input.getText().toString());
        activity.loanDataInfo.setContactPhone2(activity.phone2Input.getText().toString());
        activity.loanDataInfo.setContactPhone3(activity.phone3Input.getText().toString());
        activity.loanDataInfo.setErrorCodeScoringPhone(activity.errorCodeScoringPhone);
        activity.loanDataInfo.setSignScoringPhone(activity.signScoringPhone);


        Intent intent = new Intent(activity, ActivityMeltaBexConfirm.class);
        intent.putExtra("chooseButtonId", activity.chooseButtonId);
        intent.putExtra("registerEkycResponse", activity.registerEkycResponse);
        intent.putExtra("strDataInfo", activity.dataInfo);

        intent.putExtra("loanDataInfo", activity.loanDataInfo);

        activity.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
