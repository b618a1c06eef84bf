/*
 * Shows the screen that invites a newly signed-up user to verify their identity, with the phone
 * number read from the launching intent. onCreate fills in the guide text and three pre-checked
 * benefit rows, and wires two buttons. The start button opens an IdentifierMethodDialog whose
 * continue button only closes it. The later button moves on to ActivitySignUpInputName, carrying
 * the phone number. The guide's text button opens ActivityPolicyView.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideInfoWithTextButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.IdentifierMethodDialog;

public class ActivityIndentifierChoseMethod extends BaseActivity{
	
	/**
	 * The view fields are public and are bound in onCreate, so they are null before setContentView
	 * and the findViewById calls have run.
	 */
	public UIV3NavigationBar navigationBar;
	public UIV3GuideInfoWithTextButton guideInfo;
	public UIV3TextViewCheckPassWord checkText1,checkText2,checkText3;
	public UIV3Button startButton;
	public UIV3TextTransparentButton laterButton;
	
	/**
	 * Starts as "" and stays non-null, because onCreate replaces a missing "phoneNumber" extra
	 * with "". The later button therefore always forwards a string.
	 */
	public String phoneNumber = "";
	public static final int DEFAULT_VALUE = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indentifier_chose_method);
		phoneNumber = getIntent().getStringExtra("phoneNumber") == null?"": getIntent().getStringExtra("phoneNumber");
		String userTempId= "";
		if(getIntent().getStringExtra("userTempId") != null){
			userTempId = getIntent().getStringExtra("userTempId");
		}
		
		// A light status bar makes the system draw dark status icons over this screen's light
		// background.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		navigationBar = (UIV3NavigationBar)findViewById(R.id.navigation);
		guideInfo = (UIV3GuideInfoWithTextButton)findViewById(R.id.guide_info);
		checkText1 = (UIV3TextViewCheckPassWord)findViewById(R.id.text_check_1);
		checkText2 = (UIV3TextViewCheckPassWord)findViewById(R.id.text_check_2);
		checkText3 = (UIV3TextViewCheckPassWord)findViewById(R.id.text_check_3);
		startButton = (UIV3Button)findViewById(R.id.button_start_indentifi);
		laterButton = (UIV3TextTransparentButton) findViewById(R.id.button_indentifi_later);
		
		navigationBar.setTittle("Mở tài khoản ví");
		
		guideInfo.setTextContent("Xin chào, để bảo vệ tài khoản, bạn vui lòng định danh");
		guideInfo.setTextButton("Định danh là gì ?");
		guideInfo.setClick(new GuideInfoClickListener());
		
		// All three rows are set ACTIVE up front, so every benefit shows as checked.
		checkText1.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
		checkText1.setText("Tài khoản của bạn được công nhận và bảo vệ theo pháp luật");
		
		checkText2.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
		checkText2.setText("Tất cả hạn mức giao dịch thanh toán của bạn đều ở mức cao");
		
		checkText3.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
		checkText3.setText("Tận hưởng trọn vẹn các dịch vụ và ưu đãi");

		// Both buttons are enabled as soon as the screen opens; nothing on this screen has to be
		// filled in first.
		startButton.setEnabledState(true,true);
		laterButton.updateState(true, true);
		
		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A new dialog is built on each tap, so no selection carries over from an earlier
				// tap.
				final IdentifierMethodDialog dialog = new IdentifierMethodDialog(ActivityIndentifierChoseMethod.this);
				dialog.show();
				
				final View.OnClickListener continueListener = new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				    	try {
				    		int selectedIndex = dialog.selectedIndex;
				    		int defaultValue = DEFAULT_VALUE;
				    		dialog.dismiss();
						} catch (Exception e) {
						}
				    }
				};
				// The listener is attached to the dialog's public continue button after show();
				// pressing continue just dismisses the dialog.
				dialog.buttonContinue.setOnClickListener(continueListener);
				
			}
		});
		
		laterButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Skipping verification hands only the phone number to the name-entry step.
				 Intent indentifiLaterIntent = new Intent(ActivityIndentifierChoseMethod.this, ActivitySignUpInputName.class);
				 indentifiLaterIntent.putExtra("phoneNumber",phoneNumber);
				 startActivity(indentifiLaterIntent);
			}
		});
		
	}
	
	/** "Định danh là gì ?": opens the wallet help screen. */
	public class GuideInfoClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ActivityIndentifierChoseMethod.this, ActivityPolicyView.class);
			intent.putExtra("title", "Định danh là gì ?");
			startActivity(intent);
		}
	}
}
