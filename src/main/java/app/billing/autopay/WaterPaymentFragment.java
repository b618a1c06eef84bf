/*
 * Hosts the water payment screen, which has a navigation bar, two tabs and a ViewPager holding an
 * inquiry page and a remind page. onCreateView inflates the layout only once and caches it in
 * rootView. When the AUTOPAY argument is true, it changes the title and adds an info-dialog
 * button. Tab taps and page swipes both drive the same header styling. The stored service config
 * JSON is parsed to refill the shared ApiConstants.waterCompanies list with active WATER
 * providers. onResume builds the two child pages a single time, passes this fragment's arguments
 * to each, and attaches the pager adapter.
 */
package app.billing.autopay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.AutoPayDialog;
import app.ui.dialog.AutoPayDismissClickListener;
import app.ui.dialog.BaseDialog;
import app.electric.payment.EvnPagerAdapter;
import app.config.ApiConstants;
import app.prefs.WalletPrefs;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

public class WaterPaymentFragment extends Fragment {
    /**
     * Inflated layout kept across view recreation; once non-null, all setup inside onCreateView is
     * skipped.
     */
    public View rootView;
    public UIV3NavigationBar navBar;
    public UIV3TextView tabOneTitle;
    public View tabOneIndicator;
    public UIV3TextView tabTwoTitle;
    public View tabTwoIndicator;
    public ViewPager viewPager;
    /**
     * Taken from the AUTOPAY argument; it only changes the title and adds the info button.
     */
    public boolean autoPayEnabled = false;
    /**
     * Child pages: index 0 is the inquire fragment and index 1 the remind fragment, matching tab
     * one and tab two. The list is filled once in onResume.
     */
    public List<Fragment> pages = new ArrayList<>();
    /**
     * Source of the stored service config JSON. It is recreated on every onCreateView call, even
     * when the cached view is reused.
     */
    public WalletPrefs presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new WalletPrefs(getContext());
        // Reusing the inflated view means listeners, the pager listener and the company list load
        // are not repeated when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_step_one_new_uiv3,
                    container, false);
            navBar = rootView.findViewById(R.id.nbTitle);
            navBar.setTittle("Thanh Toán Tiền Nước");
            navBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back in the navigation bar is handed to the host activity's own back
                    // handling.
                    getActivity().onBackPressed();
                }
            });

            // Any exception while reading arguments or building the auto-pay button is caught and
            // ignored, so setup continues with the tabs below.
            try {
                if (getArguments() != null) {
                    // Bundle.getBoolean returns false when the AUTOPAY key is absent, so the plain
                    // title stays.
                    autoPayEnabled = getArguments().getBoolean("AUTOPAY");
                    getArguments().getBoolean("FROM_REMIND", false);
                    if (autoPayEnabled) {
                        navBar.setTittle("Thanh Toán Tự Động");
                        navBar.setRightButton(R.drawable.ic_wallet_information, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A fresh info dialog is built on each tap. Its positive button
                                // goes through AutoPayDismissClickListener with an empty callback,
                                // so nothing runs beyond that listener's own handling.
                                BaseDialog dlg = new AutoPayDialog(getActivity());
                                dlg.setTitleText("Ghi Chú");
                                ((AutoPayDialog) dlg).positiveButton.setText("Đã Hiểu");
                                ((AutoPayDialog) dlg).positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                View.OnClickListener cb = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                };
                                ((AutoPayDialog) dlg).positiveButton.setOnClickListener(new AutoPayDismissClickListener((AutoPayDialog) dlg, cb));
                                dlg.showDialog();
                            }
                        });
                    }
                }
            } catch (Exception ex) {

            }

            // These fields must be found here because the tab and page listeners below read them
            // later.
            tabOneTitle = rootView.findViewById(R.id.tvTab1);
            tabTwoTitle = rootView.findViewById(R.id.tvTab2);
            tabOneIndicator = rootView.findViewById(R.id.vTab1);
            tabTwoIndicator = rootView.findViewById(R.id.vTab2);

            viewPager = rootView.findViewById(R.id.view_pager);

            // Tapping tab one gives its title the selected style (font style 5, primary_500) and
            // gives tab two the other style (24, neural_500). It shows only tab one's indicator
            // and moves the pager to page 0.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneTitle.setFontStyle(5);
                    tabOneTitle.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoTitle.setFontStyle(24);
                    tabTwoTitle.setTextColor(getResources().getColor(R.color.neural_500));
                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                }
            });

            // Mirror of the tab one handler: it swaps the styles and indicators and moves the
            // pager to page 1.
            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneTitle.setFontStyle(24);
                    tabOneTitle.setTextColor(getResources().getColor(R.color.neural_500));
                    tabTwoTitle.setFontStyle(5);
                    tabTwoTitle.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoIndicator.setVisibility(View.VISIBLE);
                    tabOneIndicator.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            });

            // Swipes reach the same header styling through onPageSelected. When a tab tap changes
            // the page, setCurrentItem also fires onPageSelected, which applies the same styles a
            // second time.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Any position other than 0 is styled as tab two, since the adapter holds just
                    // two pages.
                    if (position == 0) {
                        tabOneTitle.setFontStyle(5);
                        tabOneTitle.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTwoTitle.setFontStyle(24);
                        tabTwoTitle.setTextColor(getResources().getColor(R.color.neural_500));
                        tabOneIndicator.setVisibility(View.VISIBLE);
                        tabTwoIndicator.setVisibility(View.GONE);
                    } else {
                        tabOneTitle.setFontStyle(24);
                        tabOneTitle.setTextColor(getResources().getColor(R.color.neural_500));
                        tabTwoTitle.setFontStyle(5);
                        tabTwoTitle.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTwoIndicator.setVisibility(View.VISIBLE);
                        tabOneIndicator.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Stays an empty list unless a WATER service with a config is found and parsed.
            List<ServiceDetail> serviceDetails = new ArrayList<>();

            // If parsing yields null or there are no service groups, nothing is loaded and the
            // shared list is left unchanged.
            ConfigServiceResponse configService = PaymentHelper.createGson().fromJson(presenter.getConfigService(), ConfigServiceResponse.class);
            if (configService != null && configService.getListServiceGroup() != null && configService.getListServiceGroup().size() > 0) {
                for (ServiceGroup serviceGroup : configService.getListServiceGroup()) {
                    if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            // The service code is matched case-insensitively against WATER.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                                // A malformed config is caught and ignored, leaving serviceDetails
                                // as the empty list.
                                try {
                                    if (serviceConfig.getConfig() != null) {
                                        // TypeToken carries the generic List<ServiceDetail> type
                                        // so Gson builds ServiceDetail elements rather than maps.
                                        TypeToken<List<ServiceDetail>> listType = new TypeToken<List<ServiceDetail>>() {
                                        };
                                        serviceDetails = new Gson().fromJson(serviceConfig.getConfig(), listType.getType());
                                    }
                                } catch (
                                        Exception ex) {
                                }
                                // This break leaves only the inner loop, so later groups are still
                                // scanned and a later WATER entry would replace the result.
                                break;
                            }
                        }
                    }
                }
            }

            // serviceDetails can be null when the config JSON is the literal null, so both checks
            // are needed.
            if (serviceDetails != null && serviceDetails.size() > 0) {
                // The shared list is cleared only when new details exist, so a missing or empty
                // config keeps the companies from an earlier load.
                ApiConstants.waterCompanies.clear();
                for (ServiceDetail serviceDetail : serviceDetails) {
                    // Only entries with status "1" become companies; entries with any other status
                    // are skipped.
                    if (serviceDetail.getStatus().equalsIgnoreCase("1")) {
                        WaterCompany company = new WaterCompany(
                                serviceDetail.getCode(),
                                serviceDetail.getName(),
                                serviceDetail.getIdName(),
                                serviceDetail.getLogo(),
                                serviceDetail.getBill(),
                                serviceDetail.getType(),
                                serviceDetail.getCode_name()
                        );
                        company.setRegion(serviceDetail.getRegion());
                        // Other code finds a company in this shared list by company code;
                        // WaterRemindSelectListener does this for reminder taps.
                        ApiConstants.waterCompanies.add(company);
                    } else if (serviceDetail.getStatus().equalsIgnoreCase("0")) {
                    } else if (serviceDetail.getStatus().equalsIgnoreCase("3")) {
                    }
                }
            }

        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pages are built once per fragment instance. The list outlives view recreation, so
        // returning to this screen adds no duplicate pages.
        if (pages.isEmpty()) {

            Fragment fragReminder;
            Fragment fragInquire;

            fragInquire = new WaterInquireFragment();
            // Both child pages receive this fragment's arguments bundle, so they see the same
            // keys, such as AUTOPAY.
            fragInquire.setArguments(getArguments());

            fragReminder = new WaterRemindFragment();
            fragReminder.setArguments(getArguments());

            // The order items are added fixes the page index: inquire at 0 and remind at 1,
            // matching the tab handlers.
            pages.add(fragInquire);
            pages.add(fragReminder);

            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page and holds the
            // off-screen page at STARTED. The child fragment manager is used because these pages
            // are nested in this fragment.
            EvnPagerAdapter adapter = new EvnPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages);
            // viewPager is assigned in onCreateView, which the fragment lifecycle runs before
            // onResume.
            viewPager.setAdapter(adapter);
        }
    }
}
