package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vsmt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

import app.autopay.recent.RecentHistoryFragment;
import app.autopay.recent.WaterCompanyCallback;
import app.autopay.recent.WaterPaymentFragment;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import org.json.JSONObject;

/**
 * Water payment screen. It reads the VSMT version from the cached service config, fetches the
 * matching data, and shows WaterPaymentFragment through attachFragment.
 */
public class UIV3VsmtActivity extends BaseActivity {

    public WaterPaymentFragment waterFragment;
    public int version = 1;
    public boolean fromSuccess;
    public WaterCompany waterCompany;

    @Override
    public void handleAction(int position) {
        // Refreshes only when the water fragment is shown and its second page is a visible
        // RecentHistoryFragment; any other page is left alone.
        Fragment current = this.fragmentManager.findFragmentById(R.id.fragment);
        if (current instanceof WaterPaymentFragment) {
            this.waterFragment = (WaterPaymentFragment) current;
        }
        if ((this.fragmentManager.findFragmentById(R.id.fragment) instanceof WaterPaymentFragment)
                && this.waterFragment.fragments.get(1).isVisible() && (this.waterFragment.fragments.get(1) instanceof RecentHistoryFragment)) {
            ((RecentHistoryFragment) this.waterFragment.fragments.get(1)).updateView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evn);
        // Missing or unreadable extras leave fromSuccess false and waterCompany null.
        try {
            if (getIntent() != null) {
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
            }
        }catch (Exception e){}
        try{
        // get water version
        SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor preEditor = prefs.edit();

        String configJson  = prefs.getString("configService",null);

        // With no cached config, fromJson returns null and the loop throws. The catch then keeps
        // version at 1. If several VSMT entries carry a version, the last one read wins.
        ConfigServiceResponse configServiceResponse = new Gson().fromJson(configJson,ConfigServiceResponse.class);
        for (ServiceGroup serviceGroup: configServiceResponse.getListServiceGroup()){
            if(serviceGroup.getListService() !=null&&serviceGroup.getListService().size()>0)
                for (ServiceConfig serviceConfig:serviceGroup.getListService()) {
                    if (serviceConfig.getServiceCode().equalsIgnoreCase("VSMT")) {
                        String config = serviceConfig.getConfig();
                        if (!TextUtils.isEmpty(config)) {
                            JSONObject cfg = new JSONObject(config);
                            if (cfg.has("version")) {
                                // A version that is not an integer throws here and is swallowed,
                                // so the previous value stays in place.
                                this.version = cfg.getInt("version");
                            }
                        }
                    }
                }
        }
        }catch(Exception e){}
        // Runs after the version lookup, so the request uses the configured version or the default
        // 1.
        AppUtils.fetchVnpDataDirect(new GetVnpDataConfig("VSMT", PaymentHelper.appendIntSuffix(new StringBuilder(), version, ""), ""), this, new WaterCompanyCallback(this));

    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else if (fromSuccess) {
            AppUtils.openHomeActivity(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Static so the fetch callback can attach the fragment. Like the VNTT screen, it adds nothing
     * when the container already holds a fragment, and passes every intent extra as arguments.
     */
    public static void attachFragment(UIV3VsmtActivity activity) {
        boolean isFragment = activity.fragmentManager.findFragmentById(R.id.fragment) != null;
        if (!isFragment) {
            activity.waterFragment = new WaterPaymentFragment();
            activity.waterFragment.setArguments(activity.getIntent().getExtras());
            FragmentManager fragmentManager = activity.fragmentManager;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, activity.waterFragment, null);
            transaction.commit();
        }
    }
}
