/*
 * Builds a tabbed payment screen from the launching intent: it reads eight wallet values from the
 * "SDK_VnptWallet" preferences and many extras, then turns the serializable "tabs" list into one
 * PaymentFlowFragment page per entry in a ViewPager with a SmartTabLayout strip. Each page gets
 * its tab's input list and payment type as arguments. A page-change listener copies the selected
 * tab's payment type into that fragment's cardType field. The tabs field is the state shared by
 * these steps: it is filled inside the first extras try block and read later both to build the
 * pages and inside the listener. If it is never set, the pager is built with no pages.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.ui.PaymentLogger;
import app.payment.flow.PaymentFlowFragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.Tabs;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.anwarshahriar.calligrapher.Calligrapher;

/**
 * Activity whose content is built entirely in onCreate; tabs and paymentType are the only fields
 * read after the extras are parsed.
 */
public class BankConnectedActivityAdd extends BaseActivity {
    List<Fragment> fragments = new ArrayList<Fragment>();
    public List<Tabs> tabs = null;
    /**
     * Starts as an empty string so the GALMEVIK check can call equalsIgnoreCase when the extra is
     * never read. A null "paymentType" extra overwrites it with null, and the later check then
     * throws inside its own try.
     */
    public String paymentType="";

    /**
     * Reads extras in two guarded blocks, then builds the pager; each block swallows its own
     * failure so the pager is always built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_connected_activity_add);
        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(findViewById(android.R.id.content), "OpenSans-Regular.ttf");
        Intent intent = getIntent();

        try {
            // The extra is unboxed from Serializable to boolean, so a missing key gives null and a
            // NullPointerException, which the empty catch absorbs.
            boolean isMobileService = (boolean) intent.getExtras().getSerializable("isMobileService");
        } catch (Exception ex) {

        }

        final ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Each of the eight wallet keys falls back to a null default, so a key never stored maps
        // to null in the wallet map rather than being absent.
        SharedPreferences wmPrefs = getApplicationContext().getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        SharedPreferences.Editor wmEditor = wmPrefs.edit();
        Map<String, String> wmDefault = new HashMap<String, String>();
        wmDefault.put("username", null);
        wmDefault.put("userid", null);
        wmDefault.put("email", null);
        wmDefault.put("password", null);
        wmDefault.put("walletid", null);
        wmDefault.put("availableBalance", null);
        wmDefault.put("token", null);
        wmDefault.put("phone", null);
        Map<String, String> wallet = new HashMap<String, String>();
        String walletName = "username";
        wallet.put(walletName, wmPrefs.getString(walletName, wmDefault.get(walletName)));
        String id = "userid";
        wallet.put(id, wmPrefs.getString(id, wmDefault.get(id)));

        String mail = "email";
        wallet.put(mail, wmPrefs.getString(mail, wmDefault.get(mail)));

        String password = "password";
        wallet.put(password, wmPrefs.getString(password, wmDefault.get(password)));

        String walletId = "walletid";
        wallet.put(walletId, wmPrefs.getString(walletId, wmDefault.get(walletId)));

        String availableBalance = "availableBalance";
        wallet.put(availableBalance, wmPrefs.getString(availableBalance, wmDefault.get(availableBalance)));

        String token = "token";
        wallet.put(token, wmPrefs.getString(token, wmDefault.get(token)));

        String phone = "phone";
        wallet.put(phone, wmPrefs.getString(phone, wmDefault.get(phone)));
        String userName = wallet.get(walletName);
        String userId = wallet.get(id);
        String Email = wallet.get(mail);
        String Phone = wallet.get(phone);


        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);
        Bundle bundle = getIntent().getExtras();

        // The steps in this block run in order, and the first failing cast or a null getExtras()
        // skips everything after it. Example: if "createOrderRequest" holds some other type, the
        // ClassCastException at that line leaves tabs null, and no pages are built.
        try {
            String type = null;
            type = (String) intent.getExtras().getSerializable("type");
            // Overwrites the empty-string default, so a missing "paymentType" extra leaves null
            // here.
            paymentType =(String) intent.getExtras().getSerializable("paymentType");
            // Read with getLongExtra, so a missing value gives 0 instead of throwing.
            long sumAmount = intent.getLongExtra("sumAmount",0);
            String receivePhone = intent.getStringExtra("receivePhone");
            String merchantOrderId = (String) intent.getExtras().getSerializable("merchantOrderId");
            String transactionId = (String) intent.getExtras().getSerializable("transactionId");
            String bank = (String) intent.getExtras().getSerializable("bank");
            String serviceType = (String) intent.getExtras().getSerializable("serviceType");
            //===== tab with details data
            InquireResponse inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
            InquirePartnerResponse inquirePartnerResponse = null;
            // Has its own try so that a bad "inquirePartnerResponse" extra leaves only this value
            // null and the rest of the outer block still runs.
            try {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
            }
            catch (Exception ex){

            }
            CreateOrderRequest createOrderRequest = (CreateOrderRequest) getIntent().getExtras().getSerializable("createOrderRequest");
            MyTvNetIntent mytvnetIntent = (MyTvNetIntent) getIntent().getExtras().getSerializable("mytvnetIntent");
            CreateOrderFilmRequest createOrderFilmRequest = (CreateOrderFilmRequest) getIntent().getExtras().getSerializable("createOrderFilmRequest");
            // Unchecked cast; it is the value that decides how many pages the pager gets.
            this.tabs = (List<Tabs>) getIntent().getExtras().getSerializable("tabs");
            // Both counts default to 0 when the extra is absent.
            int count = intent.getIntExtra("count",0);
            int price = intent.getIntExtra("price",0);
            String supplierName = (String) intent.getExtras().getSerializable("supplierName");
            String supplierValue = (String) intent.getExtras().getSerializable("supplierValue");
            String provinceId = (String) intent.getExtras().getSerializable("provinceId");
            // Reads the same "serviceType" key already read into serviceType above.
            String flySerServiceType  = (String) intent.getExtras().getSerializable("serviceType");
            OutboundObject outboundObject = (OutboundObject) intent.getExtras().getSerializable("outboundObject");
            InboundObject inboundObject = (InboundObject) intent.getExtras().getSerializable("inboundObject");
            SearchFlyRequest searchFlyRequest = (SearchFlyRequest) intent.getExtras().getSerializable("searchFlyRequest");
            String departTime = (String) intent.getExtras().getSerializable("departTime");
            String returnTime = (String) intent.getExtras().getSerializable("returnTime");

        } catch (Exception ex) {


            Log.e("====ex", ex.getMessage());
        }
        // Runs even after the first block failed; a null paymentType throws here and the catch
        // swallows it, skipping the GALMEVIK reads.
        try {
            //==== cho bill payemnt
            if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                InquirePartnerResponse inquirePartnerResponse = (InquirePartnerResponse) intent.getExtras().getSerializable("inquirePartnerResponse");
                Student student = (Student) intent.getExtras().getSerializable("student");
                String inquireType = (String) intent.getExtras().getSerializable("historyDetail");
                String merchantOrderId = (String) intent.getExtras().getSerializable("billingInquireResponse");


            }

        } catch (Exception ignored) {
        }


        ViewPager pager = (ViewPager)findViewById(R.id.tag_top_viewpager);
        SmartTabLayout layout = (SmartTabLayout)findViewById(R.id.tag_top_viewpagertab);
        FragmentPagerItems pages = new FragmentPagerItems(this);

        // Pages are added only for a non-empty tabs list; with null or zero tabs the adapter below
        // gets an empty page list.
        if (tabs != null && tabs.size() > 0) {
            // A single tab is not stretched across the strip, while two or more share the width
            // evenly.
            if (tabs.size() == 1) {
                layout.setDistributeEvenly(false);
            } else {
                layout.setDistributeEvenly(true);
            }
            for (Tabs tab : this.tabs) {
                Bundle args = new Bundle();
                // The tab's input is stored under "listInput" and its payment type under
                // "cardType" in a fresh Bundle per page, so pages never share argument objects.
                args.putSerializable("listInput", (Serializable) tab.getInput());
                args.putSerializable("cardType", tab.getPaymentType());
                String title = tab.getLabel();
                // A null label becomes an empty title so the tab strip always gets a string.
                if (title == null)
                    title = "";

                pages.add(FragmentPagerItem.of(title, PaymentFlowFragment.class, args));
            }

        }

        // Pages are added in the same order as tabs, so a pager position is also an index into
        // tabs.
        final FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),pages);
        pager.setAdapter(pagerAdapter);
        layout.setViewPager(pager);
        // This listener fires only on page selection, so the first page shown at start does not go
        // through it.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position maps straight onto tabs. Example: with tabs [A, B], selecting
                // position 1 sets cardType to B's payment type.
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof PaymentFlowFragment) {
                    PaymentFlowFragment flowFragment = (PaymentFlowFragment) fragment;
                    // tabs is non-null here because pages, and so selections, exist only when tabs
                    // was non-empty.
                    String title = tabs.get(position).getPaymentType();
                    PaymentLogger.debug(PaymentFlowFragment.TAG, Log.DEBUG, "title = " + title);
                    flowFragment.cardType = title;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }
}
