/*
 * Two-tab settings screen, titled in the navigation bar, with a registration fragment on the first
 * tab and a list fragment on the second, both shown in the same frame. onCreate reads the optional
 * amount and phoneNumber extras, passes the non-empty ones to the registration fragment and
 * displays it first. Each tab's click handler acts only when the other tab is currently selected.
 * It then flips selectedTab, swaps the underline visibility and text colours, and replaces the
 * frame's content. The two handlers decide whether to switch only through selectedTab.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.autopay.ui.AutopayRegisterFragment;
import app.autopay.ui.AutopayListFragment;

public class UIV3AutoPaySettingActivity  extends BaseActivity {

    public RelativeLayout tab1Layout;
    public RelativeLayout tab2Layout;
    public View tabLine1;
    public View tabLine2;
    public UIV3TextView tab1Text;
    public UIV3TextView tab2Text;
    /**
     * 0 means the registration tab is showing and 1 means the list tab; it starts at 0 to match
     * the fragment committed in onCreate.
     */
    public int selectedTab = 0;
    public UIV3NavigationBar navigationBar;
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_auto_pay_setting);

        tab1Layout = findViewById(R.id.rela_tab1);
        tab2Layout = findViewById(R.id.rela_tab2);
        tab1Text = findViewById(R.id.text_tab1);
        tab2Text = findViewById(R.id.text_tab2);
        navigationBar = findViewById(R.id.navigation);
        Intent intent = getIntent();
        String amount = null;
        String phoneNumber = null;
        // Both extras stay null when there is no intent, and the bundle below then carries
        // neither.
        if (intent != null) {
            amount = intent.getStringExtra("amount");
            phoneNumber = intent.getStringExtra("phoneNumber");
        }
        navigationBar.setTittle("Nạp Tiền Tự Động");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tabLine1 = findViewById(R.id.tabline_1);
        tabLine2 = findViewById(R.id.tabline_2);
        // Create the fragments
        AutopayRegisterFragment registerFragment = new AutopayRegisterFragment();
        final Bundle bundle = new Bundle();
        // Missing or empty values are left out of the bundle entirely, so the fragment sees them
        // as absent rather than as empty strings; for example, amount "" with phoneNumber set
        // gives a bundle holding only phoneNumber.
        if(amount != null && !amount.isEmpty()){
            bundle.putString("amount", amount);
        }
        if(phoneNumber != null && !phoneNumber.isEmpty()){
            bundle.putString("phoneNumber", phoneNumber);
        }
        // Both fragments are created once, and the same instances are swapped in on every tab
        // change. Switching back re-adds registerFragment with these same arguments.
        registerFragment.setArguments(bundle);
        final AutopayListFragment listFragment = new AutopayListFragment();

        // Initially show Fragment 1
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // This commit and the tab swaps below add no back-stack entries, so switching tabs leaves
        // the back stack as it was.
        fragmentManager.beginTransaction()
                .replace(R.id.frame, registerFragment)
                .commit();

        // Tab 1 click listener
        tab1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing; without this check the
                // frame would be replaced with the fragment it already shows.
                if (selectedTab == 1) {
                    selectedTab = 0;
                    // Update UI
                    tabLine1.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the hidden underline's space, so the tab
                    // row does not shift when switching.
                    tabLine2.setVisibility(View.INVISIBLE);
                    tab1Text.setTextColor(getResources().getColor(R.color.primary_500));
                    tab2Text.setTextColor(getResources().getColor(R.color.neural_700));

                    // Show Fragment 1
                    fragmentManager.beginTransaction()
                            .replace(R.id.frame, registerFragment)
                            .commit();
                }
            }
        });

        // Tab 2 click listener
        tab2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the first handler: this branch runs only when selectedTab is 0, so
                // repeated taps on the list tab do not recommit it.
                if (selectedTab == 0) {
                    selectedTab = 1;
                    // Update UI
                    tabLine2.setVisibility(View.VISIBLE);
                    tabLine1.setVisibility(View.INVISIBLE);
                    tab2Text.setTextColor(getResources().getColor(R.color.primary_500));
                    tab1Text.setTextColor(getResources().getColor(R.color.neural_700));

                    // Show Fragment 2
                    fragmentManager.beginTransaction()
                            .replace(R.id.frame, listFragment)
                            .commit();
                }
            }
        });

    }
}
