/*
 * Hosts a BuyCardFragment in R.id.fragment and passes it the "myvnpt_phone" string from the
 * launching Intent as a fragment argument. It uses the fragmentManager field from BaseActivity
 * both to add the fragment and to handle Back.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.buycard;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.buycard.ui.BuyCardFragment;

public class UIV3BuyCardActivity extends BaseActivity {
	public BuyCardFragment cardFragment;
	public String phone;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		setContentView(R.layout.profile_activity_main);

		// If the extra is absent, phone is null and is passed to the fragment as null.
		phone = getIntent().getStringExtra("myvnpt_phone");
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment);
		// A new fragment is added only when currentFragment is null, so a recreated activity keeps its existing
		// fragment instead of stacking a second one.
		if (currentFragment == null) {
			cardFragment = new BuyCardFragment();
			Bundle bundle = new Bundle();
			bundle.putString("myvnpt_phone", phone);
			cardFragment.setArguments(bundle);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.fragment, cardFragment, null);
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first pops the fragment back stack, one entry per press, and only leaves the
		// activity once that stack is empty.
		if (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStack();
		} else {
			super.onBackPressed();
		}
	}
}
