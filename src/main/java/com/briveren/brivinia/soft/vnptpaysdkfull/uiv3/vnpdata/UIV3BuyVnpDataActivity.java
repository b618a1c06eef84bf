/*
 * Shows the data-package purchase flow in R.id.frame and starts loading its configuration. On
 * first creation it adds either the package list, fed the intent's "data" bundle, or the step-one
 * screen with no arguments. On every creation, restored or not, it scans the cached service config
 * in the "SDK_VnptWallet" preferences for a VNP_DATA version. It then passes that version to
 * AppUtils.fetchVnpDataWithFallback with a BuyVnpDataCallback bound to this activity. The back key
 * pops fragment entries before falling back to the default handling.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnpdata;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigAllData;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import app.util2.AppUtils;
import app.buy.vnpdata.BuyDataStepOneFragment;
import app.buy.vnpdata.BuyDataPackageListFragment;

import org.json.JSONObject;

public class UIV3BuyVnpDataActivity extends BaseActivity {
    /**
     * Set only when the step-one screen is created here; null for the package list and after a
     * restore.
     */
    public BuyDataStepOneFragment dataMainFragment;
    public GetVnpDataConfigAllData configData;
    /**
     * Version sent with the request when the cache has no usable VNP_DATA entry.
     */
    public int configVersion = 1;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vnp_data);
        boolean isFragmentLoaded = fragmentManager.findFragmentById(R.id.frame) != null;
        if (!isFragmentLoaded) {
            Bundle data = null;
            try {
                data = getIntent().getBundleExtra("data");
            } catch (Exception e) {
            }
            if (data != null) {
                Fragment fragment = new BuyDataPackageListFragment();
                fragment.setArguments(data);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.frame, fragment, null);
                transaction.commitAllowingStateLoss();
            } else {
                dataMainFragment = new BuyDataStepOneFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.frame, dataMainFragment, null);
                transaction.commitAllowingStateLoss();
            }
        }
        
        // Parse version config cache if available
        try {
            // One try covers the whole scan. With no cached string, Gson returns null, the next
            // call throws, and configVersion stays 1. An error partway keeps any version already
            // read.
            SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
            prefs.edit();
            ConfigServiceResponse config = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
            for (ServiceGroup group : config.getListServiceGroup()) {
                if (group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : group.getListService()) {
                        // Every match is read, so with duplicate VNP_DATA entries the last one
                        // carrying a version wins; versions 2 then 3 give 3.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("VNP_DATA")) {
                            String configStr = serviceConfig.getConfig();
                            if (!TextUtils.isEmpty(configStr)) {
                                JSONObject jsonConfig = new JSONObject(configStr);
                                if (jsonConfig.has("version")) {
                                    configVersion = jsonConfig.getInt("version");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) { }
        
        // The request uses service code VNP_DATA_NEW, although the cache is searched for VNP_DATA;
        // a version of 3 is sent as the string "3".
        AppUtils.fetchVnpDataWithFallback(new GetVnpDataConfig("VNP_DATA_NEW", configVersion + "", ""), this, new app.buy.vnpdata.BuyVnpDataCallback(this));


    }

    @Override
    public void onBackPressed() {
        int stackCount = fragmentManager.getBackStackEntryCount();
        if (stackCount > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
