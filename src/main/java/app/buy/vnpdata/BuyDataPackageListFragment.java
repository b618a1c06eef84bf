/*
 * Builds a tabbed list of the data packages a phone number may buy. onCreateView inflates the
 * layout once and links the TabLayout and ViewPager in both directions. On its first run only,
 * onResume joins the eligible package names passed by the first step with the package catalogue
 * held by the host UIV3BuyVnpDataActivity, then fills the pager. Each page is a
 * PackagePeriodTabFragment that gets the phone number and one period type's details. The inner
 * PackagePagerAdapter serves those pages and their titles from two parallel lists.
 */
package app.buy.vnpdata;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetAndCheckPackageResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigAllData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnpdata.UIV3BuyVnpDataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TabLayout;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Second step. It groups the eligible packages by period type and shows one PackagePeriodTabFragment
 * tab for each type.
 */
public class BuyDataPackageListFragment extends Fragment {

    public ViewPager viewPager;
    public UIV3TabLayout tabLayout;
    public View rootView;

    /**
     * Set on the first onResume so the pager is built only once; later resumes, such as returning
     * from the confirm screen, keep the existing pages.
     */
    public boolean initialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout and listeners are set up only on the first call; later calls return the
        // cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_vnp_data_step_two, container, false);
            UIV3NavigationBar uiv3NavigationBar = rootView.findViewById(R.id.nbTitle);
            uiv3NavigationBar.setTittle("Gói Cước VinaPhone");


            uiv3NavigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            viewPager = rootView.findViewById(R.id.tag_top_viewpager);

            tabLayout = rootView.findViewById(R.id.tab_layout);
            // setupWithViewPager makes the tabs follow the adapter's page titles; the explicit
            // listeners below also keep tab and page selection in step both ways.
            tabLayout.setupWithViewPager(viewPager);
            TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            // Register the tab listener only once
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            // Moves the tab indicator when the user swipes between pages.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            initialized = true;

            // The host must be UIV3BuyVnpDataActivity; its configData is the package catalogue,
            // and if it or the argument is null the pager stays without an adapter.
            UIV3BuyVnpDataActivity context = (UIV3BuyVnpDataActivity) getActivity();
            GetVnpDataConfigAllData data = context.configData;
            GetAndCheckPackageResponseData packageData = (GetAndCheckPackageResponseData) getArguments().getSerializable("data");
            if (data != null && packageData != null) {

                String phone = getArguments().getString("phone");
                // pack holds the eligible names, either one name or a comma-separated list such as
                // "A, B"; each name is trimmed and matched case-insensitively against catalogue
                // entries.
                String allPackStr = packageData.getPack();

                // Package details grouped by period type, plus the period label used as tab title
                HashMap<String, ArrayList<GetVnpDataConfigDataDetail>> dataMap = new HashMap<>();
                HashMap<String, String> periodMap = new HashMap<>();

                // Period types in first-seen order, sorted below to give the tab order.
                ArrayList<String> typeList = new ArrayList<>();

                // Lists and single names take separate but equivalent paths; a string with no
                // comma is matched whole after trimming.
                if (allPackStr.contains(",")) {
                    String[] packs = allPackStr.split(",");

                    // Every catalogue entry whose name matches contributes all its periods, so a
                    // name listed twice adds its periods twice.
                    for (String packName : packs) {
                        for (GetVnpDataConfigData packData : data.getData()) {
                            if (packData.getName().equalsIgnoreCase(packName.trim())) {
                                for (GetVnpDataConfigDataDetail detail : packData.getPeriods()) {
                                    String periodType = detail.getPeriod_type();
                                    // Periods with an empty or null period type are skipped and
                                    // appear in no tab.
                                    if (!TextUtils.isEmpty(periodType)) {
                                        ArrayList<GetVnpDataConfigDataDetail> filteredList = null;

                                        // The first detail seen for a type creates its list and
                                        // fixes the tab title from that detail's period label; a
                                        // key mapped to null is handled the same way.
                                        if (dataMap.containsKey(periodType)) {
                                            filteredList = dataMap.get(periodType);
                                            if (filteredList == null) {
                                                filteredList = new ArrayList<>();
                                                dataMap.put(periodType, filteredList);
                                                periodMap.put(periodType, detail.getPeriod());
                                                typeList.add(periodType);
                                            }
                                        } else {
                                            filteredList = new ArrayList<>();
                                            dataMap.put(periodType, filteredList);
                                            periodMap.put(periodType, detail.getPeriod());
                                            typeList.add(periodType);
                                        }
                                        // Name and description are copied from the parent
                                        // catalogue entry onto each period detail, so each detail
                                        // carries them on its own.
                                        detail.setName(packData.getName());
                                        detail.setDescription(packData.getDescription());
                                        filteredList.add(detail);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    for (GetVnpDataConfigData packData : data.getData()) {
                        // Single-name case, with the same grouping as above.
                        if (packData.getName().equalsIgnoreCase(allPackStr.trim())) {
                            for (GetVnpDataConfigDataDetail detail : packData.getPeriods()) {
                                String periodType = detail.getPeriod_type();
                                if (!TextUtils.isEmpty(periodType)) {
                                    ArrayList<GetVnpDataConfigDataDetail> filteredList = null;

                                    if (dataMap.containsKey(periodType)) {
                                        filteredList = dataMap.get(periodType);
                                        if (filteredList == null) {
                                            filteredList = new ArrayList<>();
                                            dataMap.put(periodType, filteredList);
                                            periodMap.put(periodType, detail.getPeriod());
                                            typeList.add(periodType);
                                        }
                                    } else {
                                        filteredList = new ArrayList<>();
                                        dataMap.put(periodType, filteredList);
                                        periodMap.put(periodType, detail.getPeriod());
                                        typeList.add(periodType);
                                    }
                                    detail.setName(packData.getName());
                                    detail.setDescription(packData.getDescription());
                                    filteredList.add(detail);
                                }
                            }
                        }
                    }
                }

                // Sorts types numerically, e.g. "30", "7", "1" become "1", "7", "30", where string
                // order would put "30" before "7"; every type must parse as an int.
                Collections.sort(typeList, new NumericStringComparator());

                int listSize = 0;
                ArrayList<String> tabTitleList = new ArrayList<>();
                ArrayList<Fragment> fragmentList = new ArrayList<>();

                for (String type : typeList) {
                    ArrayList<GetVnpDataConfigDataDetail> detailList = dataMap.get(type);
                    // Only types with at least one detail get a tab; listSize counts those tabs.
                    if (detailList.size() > 0) {
                        listSize++;

                        Bundle bundle = new Bundle();
                        // The tab title is the period label stored for this type.
                        String tabTitle = periodMap.get(type);

                        bundle.putString("phone", phone);
                        // The page receives the phone number and its serialized detail list as
                        // arguments.
                        bundle.putSerializable("data", detailList);

                        tabTitleList.add(tabTitle);

                        Fragment fragment = new PackagePeriodTabFragment();
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }
                }

                // Setting the off-screen limit to the number of tabs keeps every page alive, so
                // swiping does not recreate pages.
                viewPager.setOffscreenPageLimit(listSize);
                // Behavior 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                // so only the visible page is resumed; the child fragment manager ties the pages
                // to this fragment's lifecycle.
                viewPager.setAdapter(new PackagePagerAdapter(getChildFragmentManager(), 1, fragmentList, tabTitleList));
            }
        }
    }

    /**
     * Serves pages and titles by position from two lists that must have the same size and order;
     * getCount follows the fragment list.
     */
    public class PackagePagerAdapter extends FragmentStatePagerAdapter {

        public List<Fragment> fragments;
        public List<String> titles;

        public PackagePagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragments, List<String> titles) {
            super(fm, behavior);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance, so a position maps to the same fragment object built
            // in onResume each time.
            return fragments.get(position);
        }
    }
}
