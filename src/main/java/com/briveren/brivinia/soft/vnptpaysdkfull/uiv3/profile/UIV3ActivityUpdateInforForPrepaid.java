package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;

import app.config.ApiConstants;
import app.wallet.history.NameInputFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.HashMap;

/**
 * Hosts NameInputFragment. The IS_UPDATE extra defaults to false.
 */
public class UIV3ActivityUpdateInforForPrepaid extends BaseActivity {
	public boolean isUpdate = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null) {
			isUpdate = getIntent().getBooleanExtra("IS_UPDATE", false);
		}
		
		setContentView(R.layout.activity_uiv3_update_infor_for_prepaid);
				
		// The first fragment goes onto the back stack, so the back stack count starts at 1. On
		// recreation the restored fragments and back stack are kept.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
		    .add(R.id.frame, new NameInputFragment())
		    .addToBackStack(null)
		    .commit();	
		}
		
	}

	@Override
	public void onBackPressed() {
		if (isUpdate) {
			HashMap<String, String> messages = ApiConstants.mainMessages;
		}
		// When only the first fragment is left, the activity finishes instead of popping to an
		// empty frame.
		if(getSupportFragmentManager().getBackStackEntryCount() > 1)
			super.onBackPressed();
		else
			finish();
		
	}

}
