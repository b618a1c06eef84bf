/*
 * Shows one tab for each mapping config of the bank passed in the intent. Each tab is a
 * BankAccountAddFragment set up through its argument Bundle. The bank and processingPayment extras
 * are read once in onCreate and copied into every page's arguments. When a screen launched from
 * here returns an intent whose processingPayment extra is true, this activity returns RESULT_OK to
 * its own caller and finishes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.flow.BankAccountAddFragment;

public class BankAccountAddActivity extends BaseActivity {
    public TempBankObject bank;
    public boolean processingPayment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_account_add_activity);

        ImageView imageView = findViewById(R.id.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Either extra may be missing. A null bank leaves the pager without pages, and
        // processingPayment defaults to false.
        bank = (TempBankObject) getIntent().getSerializableExtra("bank");
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);

        ViewPager tagTopViewpager = findViewById(R.id.tag_top_viewpager);
        SmartTabLayout tagTopViewpagerTab = findViewById(R.id.tag_top_viewpagertab);

        FragmentPagerItems pages = new FragmentPagerItems(this);

        if (bank != null && bank.getListBankMappingConfig() != null) {
            for (int i = 0; i < bank.getListBankMappingConfig().size(); i++) {

                Bundle args = new Bundle();
                // Every page gets its own Bundle. listInput and cardType come from the i-th
                // config, while bank and processingPayment are the same for all pages.
                args.putSerializable("listInput", bank.getListBankMappingConfig().get(i).getInput());
                args.putInt("cardType", bank.getListBankMappingConfig().get(i).getConfigId());
                args.putSerializable("bank", bank);
                args.putBoolean("processingPayment", processingPayment);

                FragmentPagerItem page = null;

                // With exactly one config the tab strip is hidden and the page has no title. With
                // two or more configs the strip is shown and each title is chosen from the
                // configId.
                if (bank.getListBankMappingConfig().size() == 1) {
                    page = FragmentPagerItem.of(null, 1F, BankAccountAddFragment.class, args);
                    tagTopViewpagerTab.setVisibility(View.GONE);

                } else if (bank.getListBankMappingConfig().size() > 1) {
                    tagTopViewpagerTab.setVisibility(View.VISIBLE);

                    String title = "";
                    // Only config ids 1, 2 and 3 map to fixed labels. Any other id keeps the empty
                    // title, so its tab shows no text.
                    switch (bank.getListBankMappingConfig().get(i).getConfigId()) {
                        case 1:
                            title = "Thẻ";
                            break;
                        case 2:
                            title = "Tài khoản";
                            break;
                        case 3:
                            title = "CIF";
                            break;
                    }

                    page = FragmentPagerItem.of(title, 1F, BankAccountAddFragment.class, args);

                }

                if (page != null)
                    pages.add(page);

            }
        }

        // The adapter is built after the loop, so an empty pages list is still attached and the
        // pager shows nothing.
        FragmentPagerItemAdapter tagTopAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        tagTopViewpager.setAdapter(tagTopAdapter);
        tagTopViewpagerTab.setViewPager(tagTopViewpager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are not checked; only the returned processingPayment extra
        // decides. The value passed on is this activity's own processingPayment from its launch
        // intent, sent together with isOnActivityResult set to true.
        if (data != null) {
            if (data.getBooleanExtra("processingPayment", false)){
                Intent intent = new Intent();
                intent.putExtra("processingPayment", processingPayment);
                intent.putExtra("isOnActivityResult", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
