/*
 * Runs the OTP confirmation step of a wallet loan application. onCreate reads the applicant's loan
 * data and the earlier create-loan response from intent extras, and registers an SMS User Consent
 * receiver so an incoming code can fill the OTP field. A CountdownTask posted from onResume and
 * removed in onPause counts down 120 seconds from activity creation, then allows one resend. Both
 * the continue button and the resend link call submitLoanRequest, which builds a CreateLoanRequest
 * from the session and loanDataInfo and hands it to AppUtils.createLoan with a
 * WalletLoanCreateCallback. The two calls differ only in whether OTP fields are filled.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.meltabex.listeners.WalletLoanCreateCallback;
import app.util2.AppUtils;
import app.common.ui.Utility;

import java.sql.Timestamp;

public class ActivityMeltaBexWalletConfirmOtp extends BaseActivity
{
    /**
     * Applicant data read from the "loanDataInfo" extra; submitLoanRequest copies almost every
     * loan field from it.
     */
    public LoanDataInfo loanDataInfo;
    /**
     * Response of the earlier loan creation; only its OTP id is used, and only for a non-resend
     * submission.
     */
    public CreateLoanResponseData createLoanResponse;

    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3TextView resendOtpText;
    public UIV3Button continueButton;
    public UIV3InputOtpView otpInput;
    public UIV3TextView otpWarningText;
    public SessionManager walletManager;
    /**
     * Digits-only code, set by the continue click just before submitLoanRequest reads it; the text
     * watcher uses its own local copy and never updates this field.
     */
    public String otpValue;
    public IntentFilter smsIntentFilter;
    /**
     * Set to true only by CountdownTask once the 120-second wait has run out; the resend link
     * ignores taps until then.
     */
    public boolean resendEnabled = false;

    public Handler handler9 = new Handler();
    public Runnable runnable = new CountdownTask(this);
    /**
     * Fixed when the activity instance is created, so the countdown measures time since creation
     * and keeps running across pause and resume.
     */
    public long startTime = System.currentTimeMillis();

    public String phoneNumber = "";
    /**
     * Limits resends to one; after the first resend, further taps only make the link unclickable.
     */
    public int resendCount = 0;
    public String strPhone = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fill_otp);
        this.walletManager = SessionManager.getInstance(this);
        resendCount = 0;

        if (this.walletManager.isLoggedIn()) {
            strPhone = this.walletManager.getPhone();
            this.walletManager.getAvailableBalance2();
            this.walletManager.getToken();
        }


        try
        {
            // A null sender asks the SMS User Consent API to accept a code from any sender; any
            // failure here leaves the screen working with manual entry only.
            SmsRetriever.getClient(this).startSmsUserConsent(null);
            smsIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // The permission argument means the receiver only gets broadcasts from senders that
            // hold that Play services permission.
            registerReceiver(smsReceiver, smsIntentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
        }
        catch (Exception ex)
        {}
        //Device information
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = wm.getConnectionInfo().getMacAddress();
        String uuid = Utility.getUuid(this);
        uuid = Utility.getUuid(this);
        String device_id = Build.SERIAL;
        String strDeviceInfo = Utility.getDeviceInfo();

        try
        {
            phoneNumber = strPhone;
            // A failed cast or missing extra leaves these fields null, and submitLoanRequest then
            // throws inside its own catch, so no request is sent.
            this.loanDataInfo = (LoanDataInfo) this.getIntent().getSerializableExtra("loanDataInfo");
            this.createLoanResponse = (CreateLoanResponseData) this.getIntent().getSerializableExtra("createLoanResponseData");
        }
        catch (Exception ex)
        {
            Log.e("====ex",ex.getMessage());
        }

        SharedPreferences prev_pref = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prev_pref.edit();
        // Replaces the session phone assigned above with the "phoneNumber" extra, or an empty
        // string when the extra is absent.
        phoneNumber = getIntent().getStringExtra("phoneNumber")==null?"":getIntent().getStringExtra("phoneNumber");
        String otpId = getIntent().getStringExtra("otpId");

        // init navigation bar
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // init views
        guideText = (UIV3TextView) findViewById(R.id.text_guide);
        resendOtpText = (UIV3TextView) findViewById(R.id.text_resend_otp);
        continueButton = (UIV3Button) findViewById(R.id.button_continue);

        navigationBar.setTittle("Nhập Mã OTP");

        // An empty phoneNumber falls back to the session phone, so the guide text always names
        // some number.
        guideText.setText(Html.fromHtml("Vui lòng nhập mã OTP vừa được gửi đến số điện thoại <font color = #34404B><b>" + Utility.formatPhoneNumber(TextUtils.isEmpty(phoneNumber) ? walletManager.getPhone() : phoneNumber) + "</b></font>"));

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.clearFocusOnTouch = false;

        otpInput = (UIV3InputOtpView) this.findViewById(R.id.edit_otp);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the field at 6 characters, matching the length the text watcher requires to enable
        // the continue button.
        otpInput.setFilters(6);
        otpInput.setHintText("000 000");
        otpInput.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so the focused OTP field can be typed into at once.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Continue stays disabled until the text watcher sees a full code.
        continueButton.setEnabledState(false, false);

        resendOtpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resendEnabled)
                {
                    if (resendCount==0)
                    {
                        resendCount=resendCount+1;
                        resendOtpText.setClickable(false);

                        resendOtpText.setTextColor(getResources().getColor(R.color.gray_border));

                        try
                        {
                            // Unregistering first avoids registering the same receiver twice when
                            // it is registered again below; the exception thrown when it is not
                            // registered is ignored.
                            unregisterReceiver(smsReceiver);
                        }
                        catch (Exception ex)
                        {}

                        try
                        {
                            SmsRetriever.getClient(ActivityMeltaBexWalletConfirmOtp.this).startSmsUserConsent(null);
                            registerReceiver(smsReceiver, smsIntentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
                        }
                        catch (Exception exception)
                        {}
                        // A resend reuses the full loan request with empty OTP fields, so the
                        // server issues a new code instead of checking one.
                        submitLoanRequest(ActivityMeltaBexWalletConfirmOtp.this, true);
                    }
                    else
                    {
                        resendOtpText.setClickable(false);
                    }
                }
            }
        });

        otpWarningText = (UIV3TextView) findViewById(R.id.text_otp_warning);

        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Spaces are stripped because the field shows the code in groups, as the "000 000"
                // hint suggests.
                String otpValue = charSequence.toString().trim().replaceAll(" ", "");
                otpWarningText.setVisibility(View.GONE);
                // Both states turn on only at 6 or more digits; with the filter of 6 that means
                // exactly a full code.
                continueButton.setEnabledState(!(otpValue.length() < 6), !(otpValue.length() < 6));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyboard(getApplicationContext(), view);
                otpValue = otpInput.getText().trim().replaceAll(" ", "");
                submitLoanRequest(ActivityMeltaBexWalletConfirmOtp.this, false);
            }
        });
    }

    /**
     * Static and given the activity explicitly, so every value comes from that activity's fields
     * and the session. Any exception, such as a null loanDataInfo or createLoanResponse, is
     * swallowed and no call to AppUtils.createLoan happens.
     */
    public static void submitLoanRequest(ActivityMeltaBexWalletConfirmOtp activity, boolean isResend)
    {
        try
        {
            CreateLoanRequest request = new CreateLoanRequest();
            request.setWalletId(""+SessionManager.getInstance(activity).getWalletId());
            request.setWalletUserId(SessionManager.getInstance(activity).getUserId());
            request.setPhoneNumber(activity.loanDataInfo.getPhoneNumber());
            // For a resend, OTP id and value are sent empty; otherwise the id comes from the
            // earlier response and the value from the typed code.
            if (isResend)
            {
                request.setOtpId("");
                request.setOtpValue("");
            }
            else
            {
                request.setOtpId(activity.createLoanResponse.getOtpId());
                request.setOtpValue(activity.otpValue);
            }

            request.setSignAddress(activity.loanDataInfo.getSignScoringAddress());
            request.setSignRef(activity.loanDataInfo.getSignScoringPhone());

            request.setErrorCodeForAddress(activity.loanDataInfo.getErrorCodeScoringAddress());
            request.setErrorCodeForRef(activity.loanDataInfo.getErrorCodeScoringPhone());

            CreateLoanInfo loanInfo = new CreateLoanInfo();

            loanInfo.setLoanTransactionId(activity.loanDataInfo.getLoanTransactionId());
            loanInfo.setSeabankTraceId("");
            loanInfo.setWalletId(""+ SessionManager.getInstance(activity).getWalletId());
            loanInfo.setWalletUserId(""+ SessionManager.getInstance(activity).getUserId());
            loanInfo.setPhoneNumber(activity.loanDataInfo.getPhoneNumber());
            loanInfo.setLoanType("68");
            loanInfo.setCustomerType("1");
            loanInfo.setFullNameVi(activity.loanDataInfo.getFullName());
            loanInfo.setIdNumberType("1");
            loanInfo.setIdNumber(activity.loanDataInfo.getIdNumber());
            loanInfo.setIdNumberIssuedPlace(activity.loanDataInfo.getIdNumberAddress());
            // This value is overwritten when the expiry date is set again after the date
            // formatting below.
            loanInfo.setIdNumberExpiredDate(activity.loanDataInfo.getIdNumberExpireDate()==null?activity.loanDataInfo.getIdNumberIssueDate():activity.loanDataInfo.getIdNumberExpireDate());

            // One-element array holding a single string that the issue-date block fills and the
            // expiry-date block may replace.
            String[] inputIssueDate = {""};
            if (!TextUtils.isEmpty(activity.loanDataInfo.getIdNumberIssueDate())) {
                try {
                    // The stored date gets a midnight time appended so AppUtils.toTimestamp can
                    // parse it; a parse failure leaves an empty string.
                    Timestamp idDateStamp = AppUtils.toTimestamp(activity.loanDataInfo.getIdNumberIssueDate() + " 00:00:00");
                    inputIssueDate[0] = AppUtils.formatIsoDate(idDateStamp);
                    // Every dash is removed from whatever AppUtils.formatIsoDate returns before it
                    // is sent.
                    inputIssueDate[0] = inputIssueDate[0].replaceAll("\\-", "");
                } catch (Exception ex) {
                }
                loanInfo.setIdNumberIssuedDate(inputIssueDate[0]);
            }

            // without a usable expiry date the formatted issue date is sent as expiry date
            if (!TextUtils.isEmpty(activity.loanDataInfo.getIdNumberExpireDate())) {
                // An expiry of "-" is handled like a missing one, so the issue date already in the
                // array is kept.
                if (!"-".equalsIgnoreCase(activity.loanDataInfo.getIdNumberExpireDate())) {
                    // Cleared first so that a failed parse sends an empty expiry date rather than
                    // the issue date.
                    inputIssueDate[0] = "";
                    try {
                        Timestamp idDateStamp = AppUtils.toTimestamp(activity.loanDataInfo.getIdNumberExpireDate() + " 00:00:00");
                        inputIssueDate[0] = AppUtils.formatIsoDate(idDateStamp);
                        inputIssueDate[0] = inputIssueDate[0].replaceAll("-", "");
                    } catch (Exception ex) {
                    }
                }
            }
            loanInfo.setIdNumberExpiredDate(inputIssueDate[0]);
            loanInfo.setIdNumberAddress(activity.loanDataInfo.getAddress());
            loanInfo.setBirthDay(activity.loanDataInfo.getBirthDay());
            loanInfo.setSex(activity.loanDataInfo.getSex());
            loanInfo.setTotalLoanAmount(activity.loanDataInfo.getLoanAmount());
            loanInfo.setTotalCapital(activity.loanDataInfo.getSumAmount());
            loanInfo.setBankAccount(activity.loanDataInfo.getBankAccount());
            loanInfo.setContactAddress(activity.loanDataInfo.getCurrentAddress());
            loanInfo.setBankCode(activity.loanDataInfo.getBankCode());
            loanInfo.setProvinceCode(activity.loanDataInfo.getProvinceCode());
            loanInfo.setBankBranch("abc");
            loanInfo.setLoanTerm(activity.loanDataInfo.getMountAmount());
            loanInfo.setPurpose("Vay tiêu dùng phục vụ đời sống");
            loanInfo.setNationality("Việt Nam");
            loanInfo.setWalletLinkedAccount("Việt Nam");
            loanInfo.setCapitalUsePlan("Vay tiêu dùng phục vụ đời sống");
            loanInfo.setDistrictId(activity.loanDataInfo.getDistrictId());
            loanInfo.setEmail(activity.loanDataInfo.getEmail());
            loanInfo.setPhone1(activity.loanDataInfo.getContactPhone1());
            loanInfo.setPhone2(activity.loanDataInfo.getContactPhone2());
            loanInfo.setPhone3(activity.loanDataInfo.getContactPhone3());

            request.setLoanInfo(loanInfo);

            // isResend goes to the callback so it can tell a resend response from a confirmation
            // response.
            AppUtils.createLoan(request, activity, new WalletLoanCreateCallback(activity, isResend));
        }
        catch (Exception ex){}
    }

    /**
     * Inner class, so it reads startTime, handler9 and resendEnabled of the enclosing activity
     * directly while reaching the text view through the activity passed in, which is the same
     * instance here.
     */
    public class CountdownTask implements Runnable {

        public ActivityMeltaBexWalletConfirmOtp activity;

        public CountdownTask(ActivityMeltaBexWalletConfirmOtp activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Remaining milliseconds of a 120000 ms window; for example, 35500 ms after creation x
            // is 84500 and the label shows 84, since integer division truncates.
            long x = startTime - System.currentTimeMillis() + 120000;
            if (x > 0) {
                resendEnabled = false;
                Spanned spanned = Html.fromHtml("Gửi lại OTP <font color = red> (" + (x / 1000) + ") </font>");
                // Reposts itself each second only while time remains, so the loop ends by itself
                // once x reaches zero.
                handler9.postDelayed(activity.runnable, 1000);
                activity.resendOtpText.setText(spanned);
            } else {
                activity.resendOtpText.setText("Gửi lại OTP");
                activity.resendOtpText.setTextColor(activity.getResources().getColor(R.color.text_main));
                // From here a tap on the resend link is acted on, subject to the single-resend
                // limit.
                resendEnabled = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the loop after a pause; because startTime is fixed, the label jumps straight to
        // the time actually remaining.
        handler9.post(runnable);
    }

    public void hideKeyboardFrom(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the SMS-retrieved action is handled; other intents are ignored.
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

                // a success status means the consent intent is available
                if (smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    Intent messageIntent = (Intent) extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                    try {
                        // Request code 293 is the value onActivityResult checks to recognise the
                        // consent result.
                        startActivityForResult(messageIntent, 293);
                    } catch (Exception ex) {
                    }
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestId, int resultId, Intent data) {
        super.onActivityResult(requestId, resultId, data);

        // A declined consent returns a result other than RESULT_OK and is ignored.
        if (resultId == Activity.RESULT_OK && requestId == 293) {
            try {
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

                // extract the verification code from the sms
                if (message.contains("ma xac thuc giao dich tai TK VNPT Pay"))
                {
                    // Takes the seven characters at indexes 6 through 12 of the message, formats
                    // them with Utility.formatPhoneGroup4 and writes them into the OTP field; a
                    // shorter message throws and is ignored.
                    otpInput.setText(Utility.formatPhoneGroup4(message.substring(6, 13)));
                    Log.e("devxx_otpc ", "OTP SMS received");
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the activity is not visible so it does not keep updating the
        // label in the background.
        handler9.removeCallbacks(runnable);
    }
}
