/*
 * First sign-up step, for the full name. The text watcher enables Continue, and the click handler
 * builds the intent to ActivitySignUpInputIdentifi from the current field value and the shared
 * fields. onCreate starts BigDataFetchTask last. That inner task shows a loading dialog, calls
 * WalletApi off the main thread, and on completion writes into nameInput and bigDataIdNumber of
 * this activity. Continue can be pressed before or after that write.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import wallet.api.WalletApi;

/**
 * Name-entry step: needs at least 5 chars, prefills the name from fetched user data, and passes
 * values on to the ID-number screen.
 */
public class ActivitySignUpInputName extends BaseActivity {
	
	public UIV3NavigationBar navigationBar;
	public ProgressBar progressBar;
	
	public UIV3InputNormalView nameInput;
	
	public UIV3Button continueButton;
	
	public String phoneNumber = "";
	public String userTempId = "";

    public static final int NONE = 0;
	/**
	 * Stays empty until the lookup returns a non-empty ID. It is read only when Continue is
	 * clicked, so a click before the lookup finishes forwards an empty string.
	 */
	public String bigDataIdNumber = "";
    public boolean fromLanriTia = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_sign_up_input_name);
		// Absent extras become "". fromLanriTia defaults to false and is forwarded on Continue.
		phoneNumber = getIntent().getStringExtra("phoneNumber")==null?"":getIntent().getStringExtra("phoneNumber");
		userTempId = getIntent().getStringExtra("userTempId") != null ? getIntent().getStringExtra("userTempId") : "";
        fromLanriTia = getIntent().getBooleanExtra("action_from_link_sdk", false);
		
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
		nameInput = (UIV3InputNormalView) findViewById(R.id.input_name);
		nameInput.getEditext().setInputType(InputType.TYPE_CLASS_TEXT);
		nameInput.getEditext().setMaxLines(1);
		
		continueButton = findViewById(R.id.button_continue);
		continueButton.setEnabledState(false, false);
		
		
		nameInput.setHintText("Họ và tên");
		navigationBar.setTittle("Nhập Thông Tin Cá Nhân");
		
		progressBar.setProgress(1);
		
		nameInput.setAllCapsFilter();
		nameInput.setOnTextChangeListenner(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int valid = s.length();
				
				// Example: "AN B" (4 characters) keeps the button disabled, while "AN BA" (5)
				// enables it; spaces count toward the length.
				continueButton.setEnabledState( valid < 5?false:true,  valid < 5?false:true);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});;
		
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivitySignUpInputName.this,ActivitySignUpInputIdentifi.class);
				intent.putExtra("phoneNumber", phoneNumber);
				// The name is trimmed and passed through removeVietnameseDiacritics only when it
				// is sent; the text in the field is left as it is.
				intent.putExtra("fullName", AppUtils.removeVietnameseDiacritics(nameInput.getText().trim()));
				intent.putExtra("userTempId", userTempId);
				intent.putExtra("bigDataIdNumber", bigDataIdNumber);
                intent.putExtra("action_from_link_sdk",fromLanriTia);
				startActivity(intent);
			}
		});
		// The task is started after the watcher and click listener exist. It takes no execute
		// arguments and uses the phone number given to its constructor.
		new BigDataFetchTask(phoneNumber).execute();
	}
	
	
	// Prefills name and ID number from the user's stored data for this phone number
	public class BigDataFetchTask extends AsyncTask<String, Integer, BigDataUserResponse> {
		/**
		 * The dialog is created with the activity as context and shown in onPreExecute.
		 * onPostExecute and onCancelled both dismiss it.
		 */
		public LoadingDialog loadingDialog = new LoadingDialog(ActivitySignUpInputName.this);
		
		@Override
		public void onPreExecute() {
			loadingDialog.show();
		}
		
		public String phoneNumber = "";
		
		/**
		 * If trimming or cleaning throws, this.phoneNumber stays an empty string.
		 */
		public BigDataFetchTask(String phoneNumber) {
			try{
				this.phoneNumber = AppUtils.removeVietnameseDiacritics(phoneNumber.trim());
			}catch (Exception e){
				
			}
		}
		@Override
		public BigDataUserResponse doInBackground(String... params) {
			// Any exception from the lookup is swallowed and the result stays null, which
			// onPostExecute treats as no data.
			WalletApi walletApi = new WalletApi();
			BigDataUserResponse dataUserResponse = null;
			try {
				dataUserResponse = walletApi.getBigDataUser(phoneNumber);
			} catch (Exception e) {
			}
			
			return dataUserResponse;
			
		}
		
		@Override
		public void onPostExecute(BigDataUserResponse result) {
			loadingDialog.dismiss();
			if(result != null){
				// Only non-empty values are applied. The name goes straight into the input, with
				// diacritics removed and upper-cased, while the ID number is only stored for the
				// next screen.
				if(result.getFullName() != null && !"".equalsIgnoreCase(result.getFullName())){
					nameInput.setTextWithSelection(AppUtils.removeVietnameseDiacritics(result.getFullName()).toUpperCase());
					
				}
				if(result.getIdNumber() != null && !"".equalsIgnoreCase(result.getIdNumber())){
					bigDataIdNumber = AppUtils.removeVietnameseDiacritics(result.getIdNumber()).toUpperCase();
				}
			}

		}
		
		@Override
		public void onCancelled(){
			loadingDialog.dismiss();
		}

		
	}
}
