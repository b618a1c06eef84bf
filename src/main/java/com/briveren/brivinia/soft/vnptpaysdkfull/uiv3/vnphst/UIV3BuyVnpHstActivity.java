/*
 * Starts the VNP_HST purchase flow. On first creation it adds the step-one screen to R.id.frame.
 * On each creation it asks AppUtils.fetchVnpDataWithFallback for the config, passing a
 * VallaRioConfigCallback bound to this activity. The version it sends comes from a scan of the
 * cached service config and defaults to 1. The back key pops fragment entries before the default
 * handling runs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnphst;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst.GetVnpDataHstConfigAllData;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import app.util2.AppUtils;
import app.vallario.ui.VallaRioStepOneFragment;

import org.json.JSONObject;

/**
 * Hosts VallaRioStepOneFragment in R.id.frame and requests the VNP_HST config using the version from
 * the cached service config.
 */
public class UIV3BuyVnpHstActivity extends BaseActivity {
    /**
     * Null after recreation, because the restored fragment is not assigned to it.
     */
    public VallaRioStepOneFragment hstMainFragment;
    public GetVnpDataHstConfigAllData hstConfigData;
    /**
     * Default sent when the cache holds no readable VNP_HST version.
     */
    public int hstConfigVersion = 1;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vnp_data);
        // Only an empty R.id.frame gets a new step-one fragment, and that fragment receives no
        // arguments.
        boolean isFragmentLoaded = fragmentManager.findFragmentById(R.id.frame) != null;
        if (!isFragmentLoaded) {
            hstMainFragment = new VallaRioStepOneFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frame, hstMainFragment, null);
            transaction.commitAllowingStateLoss();
        }
        
        // Parse version config cache if available
        try {
            // If the "configService" string is missing, Gson returns null, so the loop throws and
            // the version keeps its default of 1.
            SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
            prefs.edit();
            ConfigServiceResponse config = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
            for (ServiceGroup group : config.getListServiceGroup()) {
                if (group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : group.getListService()) {
                        // An entry with a null service code throws here and ends the scan early,
                        // keeping any version already found; later matching entries overwrite
                        // earlier ones.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("VNP_HST")) {
                            String configStr = serviceConfig.getConfig();
                            if (!TextUtils.isEmpty(configStr)) {
                                JSONObject jsonConfig = new JSONObject(configStr);
                                if (jsonConfig.has("version")) {
                                    // getInt throws on a value that cannot be read as a number,
                                    // which also ends the scan.
                                    hstConfigVersion = jsonConfig.getInt("version");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) { }
        
        // Runs even when a fragment was restored, so the config is requested again on every
        // recreation.
        AppUtils.fetchVnpDataWithFallback(new GetVnpDataConfig("VNP_HST", hstConfigVersion + "", ""), this, new app.vallario.ui.VallaRioConfigCallback(this));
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
