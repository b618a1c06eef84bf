/*
 * Builds a two-tab screen for electricity bill payment, with an inquiry page and a history page in
 * a ViewPager, after checking that a cached province map is current. onCreateView inflates the
 * layout once, reads the DATA and AUTOPAY arguments, and takes a provider version from the first
 * ProviderItem of either the passed HomeItem's config or the stored service config entry coded
 * ELECTRIC. onResume runs that version check only on the first resume; if the cache is missing or
 * older it starts EvnProvinceLoadTask, whose completion or cancellation calls setupPager, and
 * otherwise it calls setupPager directly. Tab clicks and page swipes apply the same styling, so
 * the header follows the pager either way.
 */
package app.electric.payment;

import app.dialog.LoadingDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.EVNMapProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.ProviderItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

import app.prefs.WalletPrefs;
import app.ui.dialog.AutoPayDialog;
import app.ui.dialog.AutoPayDismissClickListener;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

public class ElectricPaymentFragment extends Fragment {

    public UIV3NavigationBar navBar;
    public View rootView;

    public View tabOneIndicator;
    public View tabTwoIndicator;
    public UIV3TextView tabOneText;
    public UIV3TextView tabTwoText;
    public ViewPager pager;
    /**
     * Holds the two child pages; setupPager treats a non-empty list as a sign that the adapter is
     * already built.
     */
    public List<Fragment> pages = new ArrayList<>();
    /**
     * Provider version strings. Only index 0 is read: it is compared with the cached version and
     * passed to the load task.
     */
    public List<String> versions;
    public WalletPrefs prefs;
    /**
     * Read from the AUTOPAY argument; when true, the title changes and a right-hand button opens
     * the auto-pay note dialog.
     */
    public boolean autoPay = false;
    /**
     * Never reset in this class, so the version check and any download happen only on the first
     * onResume of this instance; later resumes go straight to setupPager.
     */
    public boolean versionChecked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // prefs is rebuilt each time the view is requested, while everything inside the rootView
        // check runs only once per instance.
        prefs = new WalletPrefs(getContext());
        // Reusing the cached rootView keeps listeners and pager wiring from being attached a
        // second time when onCreateView is called again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_uiv3, container, false);
            navBar = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
            navBar.setTittle("Thanh Toán Tiền Điện");
            navBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            versions = new ArrayList<>();
            HomeItem homeItem = null;
            List<ProviderItem> items;
            // when the arguments cannot be read, the provider version is not looked up
            boolean argumentsFailed = false;
            // A DATA value of another type makes the cast throw; the catch then marks the
            // arguments as failed.
            try {
                if (getArguments() != null) {
                    homeItem = (HomeItem) getArguments().getSerializable("DATA");
                    autoPay = getArguments().getBoolean("AUTOPAY");
                    getArguments().getBoolean("FROM_REMIND", false);
                }
            } catch (Exception e) {
                argumentsFailed = true;
            }

            if (!argumentsFailed) {
                try {
                    // Errors while building the auto-pay button are swallowed, so they never stop
                    // the version lookup below.
                    if (autoPay) {
                        navBar.setTittle("Thanh Toán Tự Động");
                        navBar.setRightButton(R.drawable.ic_wallet_information, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseDialog<AutoPayDialog> dialog = new AutoPayDialog(getActivity());
                                dialog.setTitleText("Ghi Chú");
                                AutoPayDialog autoPayDialog = (AutoPayDialog) dialog;
                                autoPayDialog.confirmButton.setText("Đã Hiểu");
                                autoPayDialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                NoOpClickListener noOpClickListener = new NoOpClickListener();
                                // The confirm button gets the dialog together with a listener that
                                // does nothing, so no follow-up action is attached after the note.
                                autoPayDialog.confirmButton.setOnClickListener(new AutoPayDismissClickListener(autoPayDialog, noOpClickListener));
                                autoPayDialog.showDialog();
                            }
                        });
                    }
                } catch (Exception e) {
                }

                try {
                    if (homeItem != null) {
                        String config = homeItem.getConfig();
                        // An empty config, or one equal to ELECTRIC in any case, carries no
                        // provider list. Any other text is parsed as a JSON list of ProviderItem;
                        // for a list of two providers, only the first one's version is kept.
                        if (!TextUtils.isEmpty(config) && !config.equalsIgnoreCase("ELECTRIC")) {
                            Gson gson = new Gson();
                            items = gson.fromJson(config, new ProviderListTypeToken().getType());
                            if (items != null && items.size() > 0) {
                                ProviderItem providerItem = items.get(0);
                                versions.add(providerItem.version);
                            }
                        }
                    } else {
                        // Without a HomeItem, the stored service config is scanned instead. A
                        // missing or malformed config throws inside the try and leaves versions
                        // empty, and onResume then repeats the scan.
                        Gson gson = new Gson();
                        ConfigServiceResponse configServiceResponse = gson.fromJson(prefs.getConfigService(), ConfigServiceResponse.class);
                        List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                        for (ServiceGroup serviceGroup : listServiceGroup) {
                            if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                    if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                        String config = serviceConfig.getConfig();
                                        if (!TextUtils.isEmpty(config)) {
                                            items = gson.fromJson(config, new ProviderListRetryTypeToken().getType());
                                            if (items != null && items.size() > 0) {
                                                ProviderItem providerItem = items.get(0);
                                                versions.add(providerItem.version);
                                            }
                                            // This break leaves only the inner loop, so a later
                                            // group with another ELECTRIC entry can still add a
                                            // second version, which is never read.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }

            tabOneText = (UIV3TextView) rootView.findViewById(R.id.tvTab1);
            tabTwoText = (UIV3TextView) rootView.findViewById(R.id.tvTab2);
            tabOneIndicator = rootView.findViewById(R.id.vTab1);
            tabTwoIndicator = rootView.findViewById(R.id.vTab2);
            pager = (ViewPager) rootView.findViewById(R.id.view_pager);

            // Tab styling here and in onPageSelected must stay identical: font style 5 with
            // primary_500 marks the selected tab, and 24 with neural_500 the other.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneText.setFontStyle(5);
                    tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoText.setFontStyle(24);
                    tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));
                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);
                    // setCurrentItem also fires onPageSelected when the page actually changes,
                    // which applies the same styling a second time.
                    pager.setCurrentItem(0);
                }
            });

            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneText.setFontStyle(24);
                    tabOneText.setTextColor(getResources().getColor(R.color.neural_500));
                    tabTwoText.setFontStyle(5);
                    tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoIndicator.setVisibility(View.VISIBLE);
                    tabOneIndicator.setVisibility(View.GONE);

                    pager.setCurrentItem(1);
                }
            });

            // Keeps the tab header in step when the user swipes instead of tapping a tab.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Any index other than 0 styles tab two, which matches the two pages
                    // setupPager creates.
                    if (i == 0) {
                        tabOneText.setFontStyle(5);
                        tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTwoText.setFontStyle(24);
                        tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));
                        tabOneIndicator.setVisibility(View.VISIBLE);
                        tabTwoIndicator.setVisibility(View.GONE);
                    } else {
                        tabOneText.setFontStyle(24);
                        tabOneText.setTextColor(getResources().getColor(R.color.neural_500));
                        tabTwoText.setFontStyle(5);
                        tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTwoIndicator.setVisibility(View.VISIBLE);
                        tabOneIndicator.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        return rootView;
    }

    /**
     * Can be reached from onResume and from both task callbacks. The empty-list guard makes every
     * call after the first do nothing, so a second adapter with new fragments never replaces the
     * first.
     */
    public final void setupPager() {
        if (!pages.isEmpty()) {
            return;
        }
        Fragment pageOne = new EvnInquiryFragment();
        // Both pages receive this fragment's argument Bundle, so they see the same DATA and
        // AUTOPAY values.
        pageOne.setArguments(getArguments());
        Fragment pageTwo = new ElectricHistoryFragment();
        pageTwo.setArguments(getArguments());

        pages.add(pageOne);
        pages.add(pageTwo);
        // The child fragment manager ties page lifecycles to this fragment; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        EvnPagerAdapter adapter = new EvnPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages);
        pager.setAdapter(adapter);
    }

    /**
     * Decides whether the province map must be downloaded before the pages are built.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!versionChecked) {
            // Defaults to true, so with no cached map or version a download starts whenever a
            // provider version is known.
            boolean update = true;
            // Set before any work, so an exception or the early return below cannot cause the
            // check to run again.
            versionChecked = true;
            // Fallback for when onCreateView found no version: the same scan of the stored service
            // config.
            if (versions == null || versions.isEmpty()) {
                versions = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    ConfigServiceResponse configServiceResponse = gson.fromJson(prefs.getConfigService(), ConfigServiceResponse.class);
                    List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                    for (ServiceGroup serviceGroup : listServiceGroup) {
                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                    String config = serviceConfig.getConfig();
                                    if (!TextUtils.isEmpty(config)) {
                                        List<ProviderItem> items = gson.fromJson(config, new ProviderListResumeTypeToken().getType());
                                        if (items != null && items.size() > 0) {
                                            ProviderItem providerItem = items.get(0);
                                            versions.add(providerItem.version);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // the cached province map is kept only when its version is not older than the configured one
            if (!TextUtils.isEmpty(prefs.getEvnMapProvince()) && !TextUtils.isEmpty(prefs.getEvnVersion())) {
                String evnVersion = prefs.getEvnVersion();
                try {
                    // The versions compare as integers. A cached 5 against a configured 4 or 5
                    // keeps the cache; a cached 4 against a configured 5 leaves update true and
                    // reloads. A non-numeric value on either side lands in the catch and also
                    // keeps the cache.
                    if (!versions.isEmpty() && Integer.valueOf(evnVersion) >= Integer.valueOf(versions.get(0))) {
                        update = false;
                    }
                } catch (Exception e) {
                    update = false;
                }
            }
            // The pager is built only from the task's callbacks, so the pages appear after the new
            // map is stored. With no known version, nothing is downloaded even if the cache is
            // empty.
            if (update && !versions.isEmpty()) {
                new EvnProvinceLoadTask(versions.get(0)).execute();
                return;
            }
        }

        // Reached on later resumes and whenever no download is needed.
        setupPager();
    }


    /**
     * Downloads the province map for one version on a background thread. It stores the map only
     * when the response parses with errorCode 00, and it builds the pager afterwards whether or
     * not that succeeded.
     */
    public class EvnProvinceLoadTask extends AsyncTask<String, Void, String> {
        public LoadingDialog progressDialog;
        public String evnVersion;

        /**
         * The dialog is created on the constructing thread. If creation fails, progressDialog
         * stays null, and every later use checks for that.
         */
        public EvnProvinceLoadTask(String evnVersion) {
            try {
                if (getActivity() != null) {
                    progressDialog = new LoadingDialog(getActivity());
                } else {
                    progressDialog = new LoadingDialog(getContext());
                }
            } catch (Exception e) {
            }
            this.evnVersion = evnVersion;
        }

        public void onPreExecute() {
            if (this.progressDialog != null) {
                this.progressDialog.show();
            }
        }

        public String doInBackground(String... strings) {
            // Returns the raw response text, which onPostExecute parses on the main thread.
            return AppUtils.fetchEvnProvinces(evnVersion);
        }

        public void onPostExecute(String result) {
            // Returns before touching the dialog, prefs or child fragments once the fragment is no
            // longer attached.
            if (!isAdded()) {
                return;
            }
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            if (!TextUtils.isEmpty(result)) {
                try {
                    EVNMapProvince evnMapProvince = new Gson().fromJson(result, EVNMapProvince.class);
                    // Only errorCode 00 replaces the cache. Other codes, empty results and parse
                    // errors keep the previous map and version.
                    if (evnMapProvince != null && evnMapProvince.errorCode.equalsIgnoreCase("00")) {
                        // commit writes synchronously, so the new map is stored before setupPager
                        // builds the pages.
                        prefs.editor.putString("keyEvnMapProvince", result);
                        prefs.editor.commit();
                        // The version is written only when non-empty, so a map can be stored with
                        // no version beside it.
                        if (!TextUtils.isEmpty(evnVersion)) {
                            prefs.editor.putString("keyEvnVersion", evnVersion);
                            prefs.editor.commit();
                        }
                    }
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
            }
            // Runs on success and on failure alike, so the screen is usable even when the download
            // fails.
            setupPager();
        }

        @Override
        public void onCancelled() {
            if (!isAdded()) {
                return;
            }
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            setupPager();
        }
    }
}
