/*
 * Card entry screen that reads the launching intent's extras and turns the tabs extra into
 * ViewPager pages under a SmartTabLayout strip. It also reports back to its caller when a screen
 * it started says a payment is being processed. Extras are read in guarded blocks, so a missing
 * bundle or a wrongly typed extra only stops the block where it occurs. The pages share nothing
 * with the activity except the per-tab argument bundle. In the shown code, onActivityResult is the
 * only path that sets a result; the back button leaves without one.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.greenhouse.GreenHouseStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.Tabs;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import app.wallet.sdk.core.base.ui.payment.OtpFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Card entry screen: builds one OtpFragment page per entry of the "tabs" extra. Most
 * other extras are read into locals only.
 */
public class ActivityPaymentBankAdd extends BaseActivity {
    /**
     * Set from the tabs extra in onCreate. When it is null or empty, no pages are built and the
     * pager stays blank.
     */
    public List<Tabs> tabs = null;
    private List<String> mBankCodes = new ArrayList<>();
    /**
     * Overwritten by the paymentType extra, so it becomes null when that extra is missing.
     */
    public String paymentType = "";
    public UIV3NavigationBar navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.uiv3_bank_account_add_activity);
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Nhập Thông Tin Thẻ");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed rather than finish, so any back handling in this
                // activity or BaseActivity still runs.
                ActivityPaymentBankAdd.this.onBackPressed();
            }
        });

        Intent intent = getIntent();

        boolean isMobileService = false;
        String type = "";
        long sumAmount = 0;
        String provinceId = "";
        String receivePhone = "";
        String merchantOrderId = "";
        String transactionId = "";
        String bank = "";
        InquireResponse inquireResponse = null;
        InquirePartnerResponse inquirePartnerResponse = null;
        int count = 0;
        int price = 0;
        String serviceType = "";
        String supplierName = "";
        String supplierValue = "";
        CreateOrderRequest createOrderRequest = null;
        MyTvNetIntent mytvnetIntent = null;
        CreateOrderFilmRequest createOrderFilmRequest = null;

        OutboundObject outboundObject = null;
        InboundObject inBoundObject = null;
        SearchFlyRequest searchFlyRequest = null;

        // Kept in its own try. With no extras bundle, getExtras returns null and the next call
        // throws; with no such key, unboxing null throws. Either way the flag stays false and the
        // reads below are not disturbed.
        try {
            isMobileService = (boolean) getIntent().getExtras().getSerializable("isMobileService");
        } catch (Exception ignored) {
        }

        // All of these reads share one try, so the first failure skips every later assignment.
        // That failure can be a missing extras bundle or an extra whose cast fails. Tabs is among
        // the skipped assignments, so it then stays null and the pager is empty.
        try  {
            type = (String) getIntent().getExtras().getSerializable("type");
            paymentType = (String) getIntent().getExtras().getSerializable("paymentType");
            // Missing numeric extras fall back to 0 instead of throwing.
            sumAmount = getIntent().getLongExtra("sumAmount", 0);
            receivePhone = getIntent().getStringExtra("receivePhone");
            merchantOrderId = (String) getIntent().getExtras().getSerializable("merchantOrderId");
            transactionId = (String) getIntent().getExtras().getSerializable("transactionId");
            bank = (String) getIntent().getExtras().getSerializable("bank");
            serviceType = (String) getIntent().getExtras().getSerializable("serviceType");
            inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
            // A wrongly typed inquirePartnerResponse is caught here, so it does not abort the rest
            // of the block.
            try  {inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");} catch (Exception ignored){}
            createOrderRequest = (CreateOrderRequest) getIntent().getExtras().getSerializable("createOrderRequest");
            mytvnetIntent = (MyTvNetIntent) getIntent().getExtras().getSerializable("mytvnetIntent");
            createOrderFilmRequest = (CreateOrderFilmRequest) getIntent().getExtras().getSerializable("createOrderFilmRequest");
            tabs = (List<Tabs>) getIntent().getExtras().getSerializable("tabs");
            count = getIntent().getIntExtra("count", 0);
            price = getIntent().getIntExtra("price", 0);
            supplierName = (String) getIntent().getExtras().getSerializable("supplierName");
            supplierValue = (String) getIntent().getExtras().getSerializable("supplierValue");
            provinceId = (String) getIntent().getExtras().getSerializable("provinceId");
            serviceType = (String) getIntent().getExtras().getSerializable("serviceType");

            outboundObject = (OutboundObject) getIntent().getExtras().getSerializable("outboundObject");
            inBoundObject = (InboundObject) getIntent().getExtras().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) getIntent().getExtras().getSerializable("searchFlyRequest");
            String departTime = (String) getIntent().getExtras().getSerializable("departTime");
            String returnTime = (String) getIntent().getExtras().getSerializable("returnTime");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        InquirePartnerResponse inquirePartnerResponseLoanGALMEVIK = null;
        Student student = null;
        String historyGalmevik = null;
        String billingInfo = null;
        GreenHouseStudent greenHouseStudent = null;

        try {
            // A null paymentType throws here and is swallowed, leaving these five values null.
            // They are only read for GALMEVIK or GREENHOUSE, case-insensitively.
            if (paymentType.equalsIgnoreCase("GALMEVIK") || paymentType.equalsIgnoreCase("GREENHOUSE")) {
                inquirePartnerResponseLoanGALMEVIK = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                student = (Student) getIntent().getExtras().getSerializable("student");
                historyGalmevik = (String) getIntent().getExtras().getSerializable("historyDetail");
                billingInfo = (String) getIntent().getExtras().getSerializable("billingInquireResponse");
                greenHouseStudent = (GreenHouseStudent) getIntent().getExtras().getSerializable("greenHouseStudent");
            }
        } catch (Exception ignored) {
        }

        ViewPager viewPager = findViewById(R.id.tag_top_viewpager);
        SmartTabLayout viewPagerTab = findViewById(R.id.tag_top_viewpagertab);

        FragmentPagerItems pages = new FragmentPagerItems(this);
        // With one tab the strip is hidden, since there is nothing to switch to. With two or more
        // tabs it is shown, and the tabs share the width evenly.
        if (tabs != null && tabs.size() > 0) {
            if (tabs.size() == 1) {
                viewPagerTab.setDistributeEvenly(false);
                viewPagerTab.setVisibility(View.GONE);
            } else {
                viewPagerTab.setDistributeEvenly(true);
                viewPagerTab.setVisibility(View.VISIBLE);
            }
            for (Tabs t : tabs) {
                Bundle bundle = new Bundle();
                // Each OtpFragment receives its tab's input list and payment type as arguments.
                // The input list is cast to Serializable, and the cast throws if the list's type
                // is not Serializable.
                bundle.putSerializable("listInput", (Serializable) t.getInput());
                bundle.putSerializable("cardType", t.getPaymentType());
                // A null label becomes an empty tab title.
                String name = t.getLabel() == null ? "" : t.getLabel();
                pages.add(FragmentPagerItem.of(name, 1.0f, OtpFragment.class, bundle));
            }
        }

        // The adapter is attached even when there are zero pages.
        FragmentPagerItemAdapter vs = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        viewPager.setAdapter(vs);
        // SmartTabLayout builds its tabs from the pager's adapter, so the adapter must be set
        // before this call.
        viewPagerTab.setViewPager(viewPager);
    }

    /**
     * Only a returned intent with processingPayment true closes this screen. It replies RESULT_OK
     * with processingPayment cleared to false and isOnActivityResult set to true, and then
     * finishes. The request and result codes are not checked, and any other return keeps the
     * screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            boolean processingPayment = data.getBooleanExtra("processingPayment", false);
            if (processingPayment) {
                Intent intent = new Intent();
                intent.putExtra("processingPayment", false);
                intent.putExtra("isOnActivityResult", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
