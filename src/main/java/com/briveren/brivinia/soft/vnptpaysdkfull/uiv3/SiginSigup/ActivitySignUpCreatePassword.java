/*
 * Second of three sign-up steps: the user types a password, and each change re-runs
 * validliadePassword, which updates three rule indicators, the input's text color and the continue
 * button's state. Values from earlier steps arrive as intent extras and are kept in public fields.
 * The continue click goes to a SignUpCreatePasswordClickListener, which is built with this
 * activity on each non-empty edit.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord.CheckState;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.signup.listeners.SignUpCreatePasswordClickListener;

public class ActivitySignUpCreatePassword extends BaseActivity {
	
	public UIV3NavigationBar navigationBar;
	public UIV3PasswordInputView passwordInput;
	public UIV3TextViewCheckPassWord lengthCheck, digitLetterCheck, specialCharCheck;
	public UIV3Button continueButton;
	/**
	 * Missing string extras are stored as empty strings, so onCreate never leaves these null.
	 */
	public String phoneNumber = "";
	public String fullName = "";
	public String idNumber = "";
	public String userTempId = "";
	public boolean fromEkyc;
    public boolean fromLanriTia = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up_create_password);
		
		phoneNumber = getIntent().getStringExtra("phoneNumber")==null?"":getIntent().getStringExtra("phoneNumber");
		fullName = getIntent().getStringExtra("fullName")==null?"":getIntent().getStringExtra("fullName");
		idNumber = getIntent().getStringExtra("idNumber")==null?"":getIntent().getStringExtra("idNumber");
		fromEkyc = getIntent().getBooleanExtra("fromEkyc",false);
		userTempId = getIntent().getStringExtra("userTempId") != null ? getIntent().getStringExtra("userTempId") : "";
		// The link-flow flag is read under the key action_from_link_sdk, the same key
		// ActivitySignUpInputName forwards.
		fromLanriTia = getIntent().getBooleanExtra("action_from_link_sdk", false);


		//light status bar
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		clearFocusOnTouch		= false;

		
		navigationBar = findViewById(R.id.navigation);
		navigationBar.setTittle("Tạo Mật Khẩu");
		navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		
		continueButton = (UIV3Button) findViewById(R.id.button_continue);
		// Stays disabled until a non-empty password passes all three checks.
		continueButton.setEnabledState(false, false);
		
		passwordInput =  findViewById(R.id.input_password);
		lengthCheck = findViewById(R.id.text_check_password_8_character);
		digitLetterCheck = findViewById(R.id.text_check_password_ditgit_and_character);
		specialCharCheck = findViewById(R.id.text_check_password_special_character);
		
		lengthCheck.setText("Tối thiểu 8 ký tự");
		// All indicators start neutral and move to ACTIVE or ERROR only once text is typed.
		lengthCheck.setState(CheckState.DEACTIVE);
		digitLetterCheck.setText("Bao gồm cả chữ và số");
		digitLetterCheck.setState(CheckState.DEACTIVE);
		specialCharCheck.setText("Không chứa ký tự đặc biệt");
		specialCharCheck.setState(CheckState.DEACTIVE);
		
		passwordInput.setOnTextChangeListenner(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The color is reset to normal first. For non-empty text validliadePassword then
				// overwrites it, so this black only lasts while the field is empty.
				passwordInput.setTextColor(R.color.uiv3_text_main_black);
				validliadePassword(s.toString());				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		}); 
		

		//		Progess
		ProgressBar progressBar = findViewById(R.id.progress);
		UIV3TextView textProgess = findViewById(R.id.text_step);

		// Shows step 2 of a maximum of 3, matching the step label.
		progressBar.setMax(3);
		progressBar.setProgress(2);
		textProgess.setText("Bước 2/3");
	}
	
	
	/** check validate password
	 * 
	 * @param password
	 * if pass validate enable continue button and execute continue process
	 */
	private void validliadePassword(String password){

		// Three independent checks each set one indicator: a length of at least 8,
		// Utility.isAlphanumeric, and a regex that allows only ASCII letters and digits. Each
		// branch also sets the text color, so the last check, the regex, decides the final color.
		// Example: "abcd!23" has 7 characters, so length is ERROR, and "!" fails the regex, giving
		// the warning color. "abcd1234" passes both length and regex, giving black whatever
		// isAlphanumeric returned.
		CheckState deactive		= CheckState.DEACTIVE;
		CheckState active		= CheckState.ACTIVE;
		CheckState error			= CheckState.ERROR;
		
		// Empty input resets the three indicators and disables the button; the click listener is
		// left as it was.
		if(password == null || password.isEmpty()){
			lengthCheck.setState(deactive);
			digitLetterCheck.setState(deactive);
			specialCharCheck.setState(deactive);
			continueButton.setEnabledState(false, false);
		}else{
			if(password.length() >= 8){
				lengthCheck.setState(active);
				passwordInput.setTextColor(R.color.uiv3_text_main_black);
			}else {
				lengthCheck.setState(error);
				passwordInput.setTextColor(R.color.uiv3_text_warning);
			}
			
			if(Utility.isAlphanumeric(password)){
				digitLetterCheck.setState(active);
				passwordInput.setTextColor(R.color.uiv3_text_main_black);
			}else{
				digitLetterCheck.setState(error);
				passwordInput.setTextColor(R.color.uiv3_text_warning);
			}
			
			// Rejects any character outside a-z, A-Z and 0-9, including spaces and accented
			// letters.
			if(password.matches("^[a-zA-Z0-9]+$")){
				specialCharCheck.setState(active);
				passwordInput.setTextColor(R.color.uiv3_text_main_black);
			}else{
				specialCharCheck.setState(error);
				passwordInput.setTextColor(R.color.uiv3_text_warning);
			}
			
			// The button needs all three checks to pass. The checks are run again here rather than
			// read back from the indicators.
			boolean nextProcess = password.length() >= 8 && Utility.isAlphanumeric(password) && password.matches("^[a-zA-Z0-9]+$");
			
			continueButton.setEnabledState(nextProcess, nextProcess);
			// A new listener replaces the previous one on every non-empty edit. None is installed
			// while the field has stayed empty, so the button has no click handler before the
			// first character is typed.
			continueButton.setOnClickListener(new SignUpCreatePasswordClickListener(this));
		}
	}
}
