/*
 * Sign-up step for the identity-document number. The input accepts only ASCII letters and digits,
 * and the continue button is enabled only at lengths 8, 9 or 12. A number fetched by the name step
 * is filled in. Continue forwards phoneNumber, fullName and userTempId unchanged, plus the trimmed
 * ID as idNumber, to ActivitySignUpCreatePassword.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;

public class ActivitySignUpInputIdentifi extends BaseActivity {
	
	public UIV3NavigationBar navigationBar;
	public ProgressBar progressBar;
	
	public UIV3InputNormalView idInput;
	
	public UIV3Button continueButton;
	
	/**
	 * Received from ActivitySignUpInputName. bigDataIdNumber is empty when that screen's lookup
	 * found no ID or had not finished before Continue was pressed.
	 */
	public String phoneNumber = "";
	public String fullName = "";
	public String bigDataIdNumber = "";
	public String userTempId = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sig_up_input_identifi);
		
		phoneNumber = getIntent().getStringExtra("phoneNumber")==null?"":getIntent().getStringExtra("phoneNumber");
		fullName = getIntent().getStringExtra("fullName") == null?"":getIntent().getStringExtra("fullName");
		bigDataIdNumber = getIntent().getStringExtra("bigDataIdNumber") == null?"":getIntent().getStringExtra("bigDataIdNumber");
		userTempId = getIntent().getStringExtra("userTempId") == null?"":getIntent().getStringExtra("userTempId");
		
		//light status bar
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		clearFocusOnTouch		= false;

		navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
		navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		progressBar = findViewById(R.id.progress);
		UIV3TextView textProgess = (UIV3TextView) findViewById(R.id.text_step);
		
		UIV3TextView textTittle = findViewById(R.id.text_tittle);
		idInput = (UIV3InputNormalView) findViewById(R.id.input_name);
		
		continueButton = findViewById(R.id.button_continue);
		// Starts disabled; only the text watcher below turns it on.
		continueButton.setEnabledState(false, false);
		
		idInput.setHintText("Số CMND/ TCC / HC của bạn");
		navigationBar.setTittle("Nhập Thông Tin Cá Nhân");
		
		// No maximum is set here, so the progress is measured against the layout's own maximum.
		progressBar.setProgress(2);
		
		idInput.setAllCapsFilter();
		idInput.setOnTextChangeListenner(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Example: 9 characters enables the button and 10 disables it. Lengths 8, 9 and 12
				// are the only ones accepted.
				int valid = s.length();
				if(valid == 8 || valid == 9 || valid == 12){
					
					continueButton.setEnabledState(true, true);
				}else continueButton.setEnabledState(false, false);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
		
			}
		});;
		
		idInput.getEditext().setFilters(new InputFilter[] {new AlphanumericInputFilter()});
		
		// This runs after the watcher is attached, so the prefilled number goes through the same
		// length check and can enable the button without any typing.
		if(bigDataIdNumber != null && !"".equalsIgnoreCase(bigDataIdNumber)){
			idInput.setText(bigDataIdNumber);
		}
		
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// fromEkyc and action_from_link_sdk are not put on this intent, so the password
				// screen reads both as their default, false.
				Intent intent = new Intent(ActivitySignUpInputIdentifi.this,ActivitySignUpCreatePassword.class);
				intent.putExtra("phoneNumber", phoneNumber);
				intent.putExtra("fullName", fullName);
				intent.putExtra("userTempId", userTempId);
				intent.putExtra("idNumber", AppUtils.removeVietnameseDiacritics(idInput.getText().trim()));

				startActivity(intent);
			}
		});
	}
}
