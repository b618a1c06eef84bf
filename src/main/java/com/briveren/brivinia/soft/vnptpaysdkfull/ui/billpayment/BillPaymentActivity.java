/*
 * Shows a two-page bill payment screen: page 0 holds BillIdFragment and page 1 holds
 * BillPaymentSubIdFragment, and both get the same argument bundle. onCreate reads the flags
 * FROM_SUCCESS, AUTOPAY and FROM_REMIND and the REMIND_OBJECT extra, each in its own guarded block
 * so a missing extra leaves its default in place. The remind object decides which page opens
 * first. fromSuccess is shared with onBackPressed, where it changes what back does once the
 * fragment back stack is empty.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.bill.history.BillIdFragment;
import app.billpayment.history.BillPaymentSubIdFragment;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.HashMap;
import java.util.Map;

public class BillPaymentActivity extends BaseActivity {
    /**
     * Set from FROM_REMIND; no shown code reads it.
     */
    public boolean fromRemind = false;
    /**
     * Stays null unless the REMIND_OBJECT extra casts cleanly, and null means the first page
     * opens.
     */
    public NotificationRemind remindObject = null;
    public boolean fromSuccess = false;
    /**
     * Kept as a field so the AUTOPAY branch can retitle the screen.
     */
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_payment_activity_main);
        Typeface font = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        final ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView = findViewById(R.id.tvTitleEvn);
        Intent intent = getIntent();
        // This one bundle is handed to both pages, so the AUTOPAY flag stored in it reaches both
        // fragments.
        Bundle bundle = new Bundle();
        try {
            if(getIntent() != null) {
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
            }
        }
        catch (Exception ex) {

        }
        try {
            // A missing AUTOPAY extra unboxes null and throws, and the outer catch logs it; the
            // bundle then has no AUTOPAY key and the title stays as laid out.
            boolean AUTOPAY = (boolean) intent.getExtras().getSerializable("AUTOPAY");
            try {
                if (AUTOPAY) {
                    // The title changes only for a true flag; false keeps the layout's title.
                    titleView.setText("Thanh Toán Tự Động");
                }
            }
            catch (Exception ex) {

            }
            // Stored before isMobileService is read, so a missing isMobileService extra does not
            // stop AUTOPAY from reaching the pages.
            bundle.putBoolean("AUTOPAY", AUTOPAY);
            boolean isMobileService = (boolean) intent.getExtras().getSerializable("isMobileService");
        } catch (Exception ex) {
            PaymentHelper.logExceptionMessageOnly(ex, new StringBuilder("===="), "exxx");

        }
        try {
            if(getIntent() != null) {
                fromRemind = getIntent().getBooleanExtra("FROM_REMIND", false);
            }
        }
        catch (Exception ex) {

        }

        try {
            // The getExtras() null check avoids one failure, and the catch covers a value of the
            // wrong type.
            if(getIntent() != null && getIntent().getExtras() != null) {
                remindObject = (NotificationRemind) getIntent().getExtras().getSerializable("REMIND_OBJECT");
            }
        }
        catch (Exception ex) {

        }

        // Each of the eight wallet keys falls back to a null default, so a key never stored maps
        // to null in the wallet map.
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
        ViewPager pager = (ViewPager) findViewById(R.id.tag_top_viewpager);
        SmartTabLayout layout = (SmartTabLayout) findViewById(R.id.tag_top_viewpagertab);
        FragmentPagerItems pages = new FragmentPagerItems(this);
        String textBill = getString(R.string.text_bill);
        // The adding order fixes the indexes used below: the bill page is 0 and the mobile bill
        // page is 1.
        pages.add(FragmentPagerItem.of(textBill, BillIdFragment.class, bundle));
        String text_mobile_bill = getString(R.string.tab_mobile_bill);
        pages.add(FragmentPagerItem.of(text_mobile_bill, BillPaymentSubIdFragment.class, bundle));
        final FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        pager.setAdapter(pagerAdapter);
        // The tab views come from the adapter only once the pager is attached, so the bold
        // typeface has to be applied after this call.
        layout.setViewPager(pager);

        ((TextView) layout.getTabAt(0)).setTypeface(fontBold);
        ((TextView) layout.getTabAt(1)).setTypeface(fontBold);

        // Open the second tab for reminders of any service other than "1"
        if (remindObject == null || remindObject.serviceId.equalsIgnoreCase("1"))
            pager.setCurrentItem(0, false);
        else
            pager.setCurrentItem(1, false);

    }

    /**
     * Pops a fragment off the back stack first. Only when the stack is empty does the FROM_SUCCESS
     * flag choose between going home and normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();

        } else {
            if (fromSuccess) {
                // finish closes this screen after the home screen is opened, in place of the
                // default back behaviour.
                AppUtils.openHomeActivity(this);
                finish();
            }
            else {
                super.onBackPressed();
            }

        }
    }


}
