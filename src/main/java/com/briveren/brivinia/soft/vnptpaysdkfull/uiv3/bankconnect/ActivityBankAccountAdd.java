/*
 * Reads a TempBankObject under "bank" and a "processingPayment" flag from the intent, and turns
 * the bank's mapping configs into pages of a ViewPager tied to a SmartTabLayout. Each page gets
 * the config's input list as "listInput", its config id as "cardType", the bank object and the
 * flag. When any activity started from here returns with processingPayment set, it replies
 * RESULT_OK with its own flag plus "isOnActivityResult" and finishes, passing the result up to its
 * caller.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.flow.BankAccountAddFragment;
import app.payment.flow.AgribankNoticeFragment;
import app.util.PaymentHelper;

/**
 * Builds the link-account tabs from the "bank" extra: one BankAccountAddFragment per mapping config, with
 * an extra notice tab first for AGRIBANK.
 */
public class ActivityBankAccountAdd extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public TempBankObject bankObject;
    /**
     * Defaults to false when the starting intent has no "processingPayment" extra.
     */
    public boolean processingPayment = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_bank_account_add_activity);
        navigationBar=findViewById(R.id.navigation);
        navigationBar.setTittle("Nhập Thông Tin Liên Kết");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bankObject=(TempBankObject) getIntent().getSerializableExtra("bank");
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        ViewPager viewPager = (ViewPager) findViewById(R.id.tag_top_viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.tag_top_viewpagertab);
        FragmentPagerItems pages = new FragmentPagerItems(this);

        // With no bank or no config list, no page is added and the pager below ends up empty.
        if (bankObject != null && bankObject.getListBankMappingConfig() != null) {
            // This branch reads only config index 0, so it requires a non-empty config list; any
            // further configs are not shown.
            if (PaymentHelper.bankCodeMatchesIgnoreCase(bankObject, "AGRIBANK")) {
                String titleBank = "";
                Bundle extras = new Bundle();
                // The notice page and the form page share this one Bundle, so both get the same
                // input list, cardType and bank.
                extras.putSerializable("listInput", bankObject.getListBankMappingConfig().get(0).getInput());
                extras.putInt("cardType", bankObject.getListBankMappingConfig().get(0).getConfigId());
                extras.putSerializable("bank", bankObject);
                extras.putBoolean("processingPayment", processingPayment);
                viewPagerTab.setVisibility(View.VISIBLE);
                pages.add(FragmentPagerItem.of("Tài khoản", 1.0F, AgribankNoticeFragment.class, extras));
                int cardType = bankObject.getListBankMappingConfig().get(0).getConfigId();
                // Unlike the multi-config loop, unknown ids fall to the default title "Tài khoản";
                // example: config id 3 yields tabs "Tài khoản" then "CIF".
                switch (cardType) {
                    case 2:
                        titleBank = "Tài khoản";
                        break;
                    case 1:
                        titleBank = "Thẻ";
                        break;
                    case 3:
                        titleBank = "CIF";
                        break;
                    default:
                        titleBank = "Tài khoản";
                        break;
                }
                pages.add(FragmentPagerItem.of(titleBank, 1.0F, BankAccountAddFragment.class, extras));
            } else  {
                // One page per config, in list order; an empty list runs zero times and adds
                // nothing.
                for (int i = 0; i < bankObject.getListBankMappingConfig().size(); i++) {
                    String titleBank;
                    Bundle extras = new Bundle();
                    extras.putSerializable("listInput", bankObject.getListBankMappingConfig().get(i).getInput());
                    extras.putInt("cardType", bankObject.getListBankMappingConfig().get(i).getConfigId());
                    extras.putSerializable("bank", bankObject);
                    extras.putBoolean("processingPayment", processingPayment);
                    FragmentPagerItem fragmentPagerItem = null;
                    // The list size does not change inside the loop, so every pass takes the same
                    // branch; a single config gets no title and a hidden tab strip.
                    if(bankObject.getListBankMappingConfig().size() == 1) {
                        fragmentPagerItem = FragmentPagerItem.of(null, 1.0F, BankAccountAddFragment.class, extras);
                        viewPagerTab.setVisibility(View.GONE);

                    } else if(bankObject.getListBankMappingConfig().size()>1){
                        // There is no default case, so a config id other than 1, 2 or 3 keeps this
                        // empty title; example: ids [1, 5] give tabs "Thẻ" and "".
                        titleBank = "";
                        viewPagerTab.setVisibility(View.VISIBLE);
                        switch (bankObject.getListBankMappingConfig().get(i).getConfigId()) {
                            case 2:
                                titleBank = "Tài khoản";
                                break;
                            case 1:
                                titleBank = "Thẻ";
                                break;
                            case 3:
                                titleBank = "CIF";
                                break;
                        }
                        fragmentPagerItem = FragmentPagerItem.of(titleBank, 1.0F, BankAccountAddFragment.class, extras);
                    }
                    if(fragmentPagerItem != null) {
                        pages.add(fragmentPagerItem);
                    }
                }
            }
        }

        // Pages are built for the activity's support FragmentManager from the class and Bundle
        // stored in each FragmentPagerItem.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        // The tab strip reads titles from the pager's adapter, so this call comes after
        // setAdapter.
        viewPagerTab.setViewPager(viewPager);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies to every request code; a null intent or a false or missing flag leaves this
        // screen open.
        if (data != null && data.getBooleanExtra("processingPayment", false)) {
            Intent dataResult = new Intent();
            // Sends this activity's own flag, not the returned one; example: opened with false, a
            // child returning true still yields false here, alongside "isOnActivityResult" true.
            dataResult.putExtra("processingPayment", processingPayment);
            dataResult.putExtra("isOnActivityResult", true);
            setResult(RESULT_OK, dataResult);
            finish();
        }
    }
}
