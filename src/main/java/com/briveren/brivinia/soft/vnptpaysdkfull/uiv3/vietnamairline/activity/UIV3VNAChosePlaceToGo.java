/*
 * Drives the Vietnam Airlines ticket search screen, which has three passenger panels, a place
 * panel and two date fields. The passenger panels call back into changePersonCount, which keeps
 * the adult, child and toddler counts within joint limits. The place panel opens an address
 * chooser for departure or arrival, and onActivityResult passes the picked location back to the
 * panel. onCreate reads the cached service config to find the remote airline config version. The
 * first onResume compares that version with the cached one and, if needed, runs ConfigFetchTask,
 * which downloads the config off the main thread and stores it with its version in WalletPrefs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineVersion;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3ChosePersonPanel;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3ChosePlaceToGoPanel;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNATabSelector;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.prefs.WalletPrefs;
import app.util2.AppUtils;
import com.google.gson.Gson;
import app.widget.picker.DatePickerDialog2;
import teltarel.ui.DateSelectClickListener;
import teltarel.ui.DismissClickListener;

import java.util.Calendar;
import java.util.List;

/**
 * Registers itself in onCreate as the listener for the tab selector and for all three passenger
 * panels.
 */
public class UIV3VNAChosePlaceToGo extends BaseActivity implements UIV3VNATabSelector.TabSelectListener, UIV3ChosePersonPanel.ChosePersonListener {
    /**
     * Set on the first onResume, so the config check runs once per activity instance, even if that
     * fetch later fails.
     */
    public boolean configChecked = false;
    public WalletPrefs prefs;
    /**
     * Version parsed from the cached service config in onCreate; it stays -1 when no
     * VE_VIETNAM_AIRLINES entry with a non-empty config is found or when parsing throws first.
     */
    public int remoteVersion;

    public UIV3ChosePersonPanel adultPanel, childPanel, toddlerPanel;
    public UIV3ChosePlaceToGoPanel placePanel;
    public RelativeLayout startDateContainer;
    public RelativeLayout endDateContainer;
    public UIV3TextView endDateText;
    public UIV3TextView startDateText;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Replaced with a new dialog on every tap of a date field.
     */
    public DatePickerDialog2 datePickerDialog;
    public VietnamAirlineLocation departureLocation;
    public VietnamAirlineLocation arrivalLocation;

    /**
     * Builds a fresh picker limited to the range from now to 200 years ahead and preselected on
     * today. startOrEndClick is 1 for the start date field and 2 for the end date field, and it is
     * handed to the select listener together with the activity.
     */
    public static void showDatePicker(final UIV3VNAChosePlaceToGo activity, final int startOrEndClick) {
        final Calendar calendar = Calendar.getInstance();
        activity.datePickerDialog = new DatePickerDialog2(activity);
        final Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 200);
        activity.datePickerDialog.setDateRange(calendar.getTimeInMillis(), maxDate.getTimeInMillis());
        activity.datePickerDialog.setPositiveText("Chọn");
        activity.datePickerDialog.positiveButton.setOnClickListener(new DateSelectClickListener(activity, startOrEndClick));
        activity.datePickerDialog.setNegativeText("Hủy bỏ");
        activity.datePickerDialog.negativeButton.setOnClickListener(new DismissClickListener(activity));
        activity.datePickerDialog.setSelectedDate(calendar.getTimeInMillis());
        activity.datePickerDialog.show();
    }

    /**
     * Changes the chosen count by at most one step per press, and lowering adults also trims
     * children and toddlers to their limits. Adults stay between 1 and 9, and children
     * and toddlers never drop below 0.
     */
    public void changePersonCount(boolean plus, UIV3ChosePersonPanel.CustomerType customerType) {
        // Lowering the adult count re-applies both limits in order, toddlers first, so the child
        // cap uses the trimmed toddler count. Example: 3 adults, 3 children and 3 toddlers, then
        // minus: adults become 2, toddlers are cut to 2, and children are cut to 2*2-2 = 2.
        if (customerType == UIV3ChosePersonPanel.CustomerType.PERSON) {
            int adult = adultPanel.getNumberPerson();
            if (plus) {
                if (adult < 9) {
                    adultPanel.setNumberPerson(adultPanel.getNumberPerson() + 1);
                }
            } else {
                if (adult > 1) {
                    adultPanel.setNumberPerson(adultPanel.getNumberPerson() - 1);
                    int newAdult = adultPanel.getNumberPerson();
                    if (toddlerPanel.getNumberPerson() > newAdult) {
                        toddlerPanel.setNumberPerson(newAdult);
                    }
                    if (childPanel.getNumberPerson() > 2 * newAdult - toddlerPanel.getNumberPerson()) {
                        childPanel.setNumberPerson(2 * newAdult - toddlerPanel.getNumberPerson());
                    }
                }
            }
        }

        // children and toddlers together are limited to twice the number of adults
        if (customerType == UIV3ChosePersonPanel.CustomerType.CHILDREN) {
            int children = childPanel.getNumberPerson();
            if (plus) {
                // Example: 2 adults and 1 toddler allow at most 2*2-1 = 3 children, so a press
                // that would make a fourth child does nothing.
                if (children < (2 * adultPanel.getNumberPerson() - toddlerPanel.getNumberPerson())) {
                    childPanel.setNumberPerson(childPanel.getNumberPerson() + 1);
                }
            } else {
                if (children > 0) {
                    childPanel.setNumberPerson(childPanel.getNumberPerson() - 1);
                }
            }
        }

        if (customerType == UIV3ChosePersonPanel.CustomerType.TODDER) {
            if (plus) {
                // Two caps apply here: the limit shared with children, and at most one toddler per
                // adult. Example: 2 adults and 3 children leave room for 2*2-3 = 1 toddler, and
                // after that 1 is not below 1.
                if (toddlerPanel.getNumberPerson() < (2 * adultPanel.getNumberPerson() - childPanel.getNumberPerson())) {
                    if (toddlerPanel.getNumberPerson() < adultPanel.getNumberPerson()) {
                        toddlerPanel.setNumberPerson(toddlerPanel.getNumberPerson() + 1);
                    }
                }
            } else {
                if (toddlerPanel.getNumberPerson() > 0) {
                    toddlerPanel.setNumberPerson(toddlerPanel.getNumberPerson() - 1);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Codes 100 and 101 match the departure and arrival launches in onCreate. Both
            // locations are passed each time, so the one not yet chosen is still null.
            if (requestCode == 100) {
                departureLocation = (VietnamAirlineLocation) data.getSerializableExtra("data");
                placePanel.setLocations(departureLocation, arrivalLocation);
            } else if (requestCode == 101) {
                arrivalLocation = (VietnamAirlineLocation) data.getSerializableExtra("data");
                placePanel.setLocations(departureLocation, arrivalLocation);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.uiv3_chose_place_to_go_activity);


        // prefs must exist before the config parsing below and before onResume reads the cached
        // values.
        prefs = new WalletPrefs(this);

        ((UIV3NavigationBar) findViewById(R.id.navigation)).setTittle("Mua Vé Máy Bay Vietnam Airlines");
        UIV3VNATabSelector vnaTabSelector = (UIV3VNATabSelector) findViewById(R.id.tabseclector);
        vnaTabSelector.setVnaTabSelect(this);

        adultPanel = (UIV3ChosePersonPanel) findViewById(R.id.chose_person_1);
        childPanel = (UIV3ChosePersonPanel) findViewById(R.id.chose_person_2);
        toddlerPanel = (UIV3ChosePersonPanel) findViewById(R.id.chose_person_3);


        adultPanel.setTypeOfCustomer(UIV3ChosePersonPanel.CustomerType.PERSON);
        childPanel.setTypeOfCustomer(UIV3ChosePersonPanel.CustomerType.CHILDREN);
        toddlerPanel.setTypeOfCustomer(UIV3ChosePersonPanel.CustomerType.TODDER);

        adultPanel.setChosePersonClick(this);
        childPanel.setChosePersonClick(this);
        toddlerPanel.setChosePersonClick(this);

        ((UIV3Button) findViewById(R.id.button_continue)).setEnabledState(false, false);

        startDateContainer = (RelativeLayout) findViewById(R.id.date_container);
        endDateContainer = (RelativeLayout) findViewById(R.id.date_container2);
        startDateText = (UIV3TextView) findViewById(R.id.text_date_content1);
        endDateText = (UIV3TextView) findViewById(R.id.text_date_content2);
        startDateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(UIV3VNAChosePlaceToGo.this, 1);
            }
        });

        endDateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(UIV3VNAChosePlaceToGo.this, 2);
            }
        });


        placePanel = (UIV3ChosePlaceToGoPanel) findViewById(R.id.chose_place_to_go_panel);
        placePanel.setStartClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IS_GO true marks the departure choice, and its result comes back under request
                // code 100.
                Intent addressIntent = new Intent(UIV3VNAChosePlaceToGo.this, UIV3VNAChooseAddressActivity.class);
                addressIntent.putExtra("IS_GO", true);
                startActivityForResult(addressIntent, 100);
            }
        });

        placePanel.setEndClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addressIntent = new Intent(UIV3VNAChosePlaceToGo.this, UIV3VNAChooseAddressActivity.class);
                addressIntent.putExtra("IS_GO", false);
                startActivityForResult(addressIntent, 101);
            }
        });


        // Reset before parsing so that a missing or unreadable config leaves -1.
        remoteVersion = -1;

        try {
            // Any exception in this walk, such as a null response, group list or service code, is
            // swallowed and leaves remoteVersion at its last value, usually -1.
            ConfigServiceResponse response = new Gson().fromJson(prefs.getConfigService(), ConfigServiceResponse.class);
            List<ServiceGroup> listGroup = response.getListServiceGroup();
            for (ServiceGroup serviceGroup : listGroup) {
                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("VE_VIETNAM_AIRLINES")) {
                            String config = serviceConfig.getConfig();
                            if (!TextUtils.isEmpty(config)) {
                                VietnamAirlineVersion versionResponse = new Gson().fromJson(config, VietnamAirlineVersion.class);
                                remoteVersion = versionResponse.getVersion();
                                // Ends the scan of this group's services after the first match
                                // that has a non-empty config.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!configChecked) {
            configChecked = true;
            boolean needFetchNewConfig = false;

            // fetch when nothing is cached, the remote version is unknown or the cached version is older
            if (TextUtils.isEmpty(prefs.getVnaMapProvince()) || TextUtils.isEmpty(prefs.getVnaVersion())) {
                needFetchNewConfig = true;
            } else {
                String currentVer = prefs.getVnaVersion();
                try {
                    // Example: a cached "3" with remote 5 fetches, and a remote of -1 also
                    // fetches. A cached version that is not a number throws and falls through to
                    // no fetch.
                    needFetchNewConfig = remoteVersion == -1 || Integer.valueOf(currentVer) < Integer.valueOf(remoteVersion);
                } catch (Exception e) {
                    needFetchNewConfig = false;
                }
            }

            if (needFetchNewConfig) {
                if (!TextUtils.isEmpty(prefs.getVnaMapProvince())) {
                    try {
                        new Gson().fromJson(prefs.getVnaMapProvince(), VientNamAirlineNewConfig.class);
                    } catch (Exception ignored) {
                    }
                }
                // The task receives remoteVersion, which may be -1, and that same value is what
                // gets stored as the new version on success.
                new ConfigFetchTask(remoteVersion).execute();
            } else {
                try {
                    new Gson().fromJson(prefs.getVnaMapProvince(), VientNamAirlineNewConfig.class);
                } catch (Exception ignored) {
                }
            }

        }
    }

    /**
     * Fetches the new airline config off the main thread and shows a loading dialog while it runs.
     * It must be created and executed on the main thread, because the constructor builds the
     * dialog from the activity and AsyncTask requires execute there.
     */
    public class ConfigFetchTask extends AsyncTask<String, Void, String> {
        public LoadingDialog loadingDialog;
        public int version;

        public ConfigFetchTask(int version) {
            this.version = version;
            loadingDialog = new LoadingDialog(UIV3VNAChosePlaceToGo.this);
        }


        @Override
        public void onPreExecute() {
            if (loadingDialog != null) {
                loadingDialog.showProgress();
            }
        }

        /**
         * AsyncTask skips onPostExecute after a cancel, so the dialog is dismissed here as well.
         */
        @Override
        public void onCancelled() {
            if (loadingDialog != null) {
                loadingDialog.dismissProgress();
            }
        }

        @Override
        public String doInBackground(String... params) {

            // The version is sent as a string, for example "-1" when the remote version is
            // unknown.
            return AppUtils.fetchNewConfig("" + version);
        }

        @Override
        public void onPostExecute(String result) {

            if (loadingDialog != null) {
                loadingDialog.dismissProgress();
            }

            // A null or empty result leaves the cached config and version unchanged.
            if (!TextUtils.isEmpty(result)) {
                try {
                    Gson parse = new Gson();
                    VientNamAirlineNewConfig newJson = parse.fromJson(result, VientNamAirlineNewConfig.class);
                    // Only a parsed response with error code "00" is saved, and the raw JSON
                    // string is stored rather than the parsed object.
                    if (newJson != null && newJson.getErrorCode().equalsIgnoreCase("00")) {

                        // ghi data json

                        prefs.editor.putString("keyVnaMapProvince", result);
                        prefs.editor.commit();

                        // update version

                        if (!TextUtils.isEmpty(""+version)) {
                            // Written after the config commit, so a version is stored only once
                            // its config has been saved.
                            prefs.editor.putString("keyVNAVersion", ""+version);
                            prefs.editor.commit();
                        }

                    }

                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
            }
        }
    }
}
