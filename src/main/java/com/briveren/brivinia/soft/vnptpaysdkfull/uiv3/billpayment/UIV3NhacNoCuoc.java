/*
 * Hosts two tabs that swap a RemindFragment (tab 1) and an AutopayFragment (tab 2) into
 * R.id.frame. Both fragments are created once in onCreate, and the same instances are reused on
 * every switch. selectedTab records the visible tab, so tapping the tab already shown does
 * nothing. The screen opens on tab 1 unless the "from_payment" extra is true, in which case it
 * switches straight to tab 2. handleAction forwards results to the autopay fragment only while it
 * is attached.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.bill.history.AutopayFragment;
import app.bill.history.RemindFragment;

public class UIV3NhacNoCuoc extends BaseActivity {
	public RelativeLayout tab1Layout;
	public RelativeLayout tab2Layout;
	public UIV3TextView tab1Text;
	public UIV3TextView tab2Text;
	public View tab1Line;
	public View tab2Line;
	/**
	 * 1 means the reminder tab is shown and 2 means the autopay tab; the click handlers and the
	 * from_payment branch keep it in step with the colours, underlines and fragment.
	 */
	public int selectedTab = 1;
	public RemindFragment firstFragment;
	public AutopayFragment secondFragment;
	public UIV3NavigationBar navigationBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		setContentView(R.layout.activity_uiv3_nhac_no_cuoc);
		tab1Layout = findViewById(R.id.rela_tab1);
		tab1Text = findViewById(R.id.text_tab1);
		tab1Line = findViewById(R.id.tabline_1);

		tab2Layout = findViewById(R.id.rela_tab2);
		tab2Text = findViewById(R.id.text_tab2);
		tab2Line = findViewById(R.id.tabline_2);

		firstFragment = new RemindFragment();
		secondFragment = new AutopayFragment();

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Tab 1 is always committed first; the from_payment branch below then replaces it with tab
		// 2 in a second transaction.
		ft.replace(R.id.frame, firstFragment, null);
		ft.commitAllowingStateLoss();

		tab1Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This only runs when coming from tab 2, so tapping tab 1 again does not rebuild
				// the fragment.
				if (selectedTab == 2) {
					tab1Text.setTextColor(getResources().getColor(R.color.primary_500));
					tab1Line.setVisibility(View.VISIBLE);
					tab2Text.setTextColor(getResources().getColor(R.color.neural_500));
					tab2Line.setVisibility(View.GONE);
					selectedTab = 1;
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.frame, firstFragment, null);
					ft.commitAllowingStateLoss();
				}
			}
		});

		navigationBar = findViewById(R.id.navigation);
		navigationBar.setTittle("Cài Đặt Hóa Đơn");
		navigationBar.leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		tab2Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (selectedTab == 1) {
					tab2Text.setTextColor(getResources().getColor(R.color.primary_500));
					tab2Line.setVisibility(View.VISIBLE);
					tab1Text.setTextColor(getResources().getColor(R.color.neural_500));
					tab1Line.setVisibility(View.GONE);
					selectedTab = 2;
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.frame, secondFragment, null);
					ft.commitAllowingStateLoss();
				}
			}
		});

		boolean fromPayment = getIntent().getBooleanExtra("from_payment", false);

		// This repeats the tab 2 click handling, so a screen opened from payment shows the autopay
		// tab highlighted and loaded.
		if (fromPayment) {
			tab2Text.setTextColor(getResources().getColor(R.color.primary_500));
			tab2Line.setVisibility(View.VISIBLE);
			tab1Text.setTextColor(getResources().getColor(R.color.neural_500));
			tab1Line.setVisibility(View.GONE);
			selectedTab = 2;
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.frame, secondFragment, null);
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void handleAction(int methodID) {
		// isAdded holds only while the autopay tab is in the frame, so actions that arrive while
		// tab 1 is shown are dropped. The methodID is passed as the request code, along with
		// RESULT_OK and an empty Intent.
		if (secondFragment != null && secondFragment.isAdded()) {
			Intent intent = new Intent();
			secondFragment.onActivityResult(methodID, RESULT_OK, intent);
		}

	}

}
