/*
 * Shows the packages named by the "data" argument, split by group type across two group tabs and
 * by period type across a row of day tabs, with a list for the chosen pair. onResume builds the
 * lookup maps once from the activity's hstConfigData and calls refreshGroupTabs, which rebuilds
 * the day tabs for groupIndex and calls refreshPeriodList, which lists the packages for groupIndex
 * and periodIndex. Tab clicks change those indices and re-enter this chain, and row click handlers
 * reach back through PeriodAdapterListener.
 */
package app.vallario.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst.GetVnpDataHstConfigAllData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst.GetVnpDataHstConfigData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst.GetVnpDataHstConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VallaRioStepTwoFragment extends Fragment  {
    /**
     * onCreateView inflates and wires the layout only while this is null, so a later call on the
     * same fragment reuses these views and listeners.
     */
    public View rootView;
    public RecyclerView periodList;
    public UIV3TextView groupMainTab, groupSubTab;
    public LinearLayout timeContainer;
    public List<UIV3TextView> periodViews;

    /**
     * Group type, then period type, to the packages in that pair, so "1" then "30" gives the
     * packages with group type 1 and period type 30.
     */
    public Map<String, Map<String, ArrayList<GetVnpDataHstConfigDataDetail>>> periodsByGroup;
    /**
     * Period types of each group, sorted numerically by onResume; positions in these lists are the
     * day-tab indices.
     */
    public Map<String, List<String>> periodTypesByGroup;
    /**
     * Group types found among the selected packages, sorted numerically; groupIndex indexes this
     * list, and it is null until onResume loads.
     */
    public List<String> groupTypes;
    public Map<String, String> groupNames;
    public boolean loaded = false;
    /**
     * Position in groupTypes of the selected group tab; -1 until onResume loads.
     */
    public int groupIndex = -1;
    public int periodIndex = -1;

    public GetVnpDataHstConfigDataDetail selectedDetail;
    public String phone;
    public int inactiveColor, activeColor;
    /**
     * Set when a group type equal to "1", ignoring case, is seen in the comma branch of onResume;
     * it picks the single-group label in refreshGroupTabs.
     */
    public boolean hasGroupType1 = false;
    public BottomSheetDialog bottomSheet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_buy_vnp_hst_step_two, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Gói cước DigiLife");
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            navigationBar.setupView();

            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            periodList = rootView.findViewById(R.id.rvList);
            periodList.setLayoutManager(llm);
            periodList.setItemAnimator(new DefaultItemAnimator());
            timeContainer = rootView.findViewById(R.id.llTime);

            periodViews = new ArrayList<>();
            groupMainTab = rootView.findViewById(R.id.tvGroupMain);
            groupMainTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The main tab always selects the first group; refreshGroupTabs returns early
                    // while groupTypes is null or empty, so a tap before loading changes nothing
                    // on screen.
                    groupIndex = 0;
                    refreshGroupTabs();
                }
            });

            groupSubTab = rootView.findViewById(R.id.tvGroupSub);
            groupSubTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needed because the next line calls groupTypes.size() before refreshGroupTabs
                    // gets a chance to check it.
                    if (groupTypes == null) {
                        return;
                    }
                    // When only group type "2" is loaded the sub tab picks index 0; otherwise it
                    // picks the second group, and with a single group refreshGroupTabs resets the
                    // index to 0.
                    groupIndex = groupTypes.size() == 1 && groupTypes.contains("2") ? 0 : 1;
                    refreshGroupTabs();
                }
            });

            inactiveColor = ContextCompat.getColor(getContext(), R.color.neural_600);
            activeColor = ContextCompat.getColor(getContext(), R.color.vallario_text_color);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loaded is set only once hstConfigData and the "data" argument are present, so a later
        // resume retries when either was missing.
        if(!loaded){
            // The host must be UIV3BuyVnpHstActivity; its hstConfigData is what
            // VallaRioConfigCallback fills on a successful reply.
            GetVnpDataHstConfigAllData hstConfigData = ((UIV3BuyVnpHstActivity) getActivity()).hstConfigData;
            String data = getArguments().getString("data");
            if(hstConfigData != null && data != null) {
                loaded = true;
                phone = getArguments().getString("phone");
                // Flattens all groups into one list, copying each group's name and type onto its
                // packages so the grouping below can read them from the package alone.
                ArrayList<GetVnpDataHstConfigDataDetail> periods = new ArrayList<>();
                for (GetVnpDataHstConfigData temp : hstConfigData.getData()) {
                    for (GetVnpDataHstConfigDataDetail temp2 : temp.getPeriods()) {
                        temp2.setGroup_name(temp.getGroup_name());
                        temp2.setGroup_type(temp.getGroup_type());
                        periods.add(temp2);
                    }
                }

                periodsByGroup = new HashMap<>();
                periodTypesByGroup = new HashMap<>();
                groupTypes = new ArrayList<>();
                groupNames = new HashMap<>();

                // A comma splits "data" into codes, each compared with every package's code after
                // trimming and ignoring case, so " A1, b2" selects packages coded "a1" and "B2". A
                // code listed twice adds its packages twice.
                if (data.contains(",")) {
                    String[] selectedPeriods = data.split(",");
                    for (String selectedPeriod : selectedPeriods) {
                        for (GetVnpDataHstConfigDataDetail period : periods) {
                            if (period.getPeriod_code().trim().equalsIgnoreCase(selectedPeriod.trim())) {
                                String groupType = period.getGroup_type();
                                Map<String, ArrayList<GetVnpDataHstConfigDataDetail>> pByType;
                                List<String> pTypes;
                                // The first package of a group type creates that group's entries
                                // in groupTypes, periodTypesByGroup, periodsByGroup and
                                // groupNames, so they stay keyed by the same types.
                                if (!periodsByGroup.containsKey(groupType)) {
                                    if (groupType.equalsIgnoreCase("1")) {
                                        hasGroupType1 = true;
                                    }
                                    groupTypes.add(groupType);
                                    pTypes = new ArrayList<>();
                                    periodTypesByGroup.put(groupType, pTypes);
                                    pByType = new HashMap<>();
                                    periodsByGroup.put(groupType, pByType);
                                    groupNames.put(groupType, period.getGroup_name());
                                } else {
                                    pByType = periodsByGroup.get(groupType);
                                    pTypes = periodTypesByGroup.get(groupType);
                                }
                                String type = period.getPeriod_type();
                                ArrayList<GetVnpDataHstConfigDataDetail> p;
                                // Same first-seen step one level down: a new period type is
                                // appended to the group's type list and given an empty package
                                // list.
                                if (!pByType.containsKey(type)) {
                                    pTypes.add(type);
                                    p = new ArrayList<>();
                                    pByType.put(type, p);
                                } else {
                                    p = pByType.get(type);
                                }
                                p.add(period);
                            }
                        }
                    }
                }
                else {
                    // A single code with no comma: same grouping, except that groupNames and
                    // hasGroupType1 are left unchanged.
                    for (GetVnpDataHstConfigDataDetail period : periods) {
                        if (period.getPeriod_code().trim().equalsIgnoreCase(data.trim())) {
                            String groupType = period.getGroup_type();
                            Map<String, ArrayList<GetVnpDataHstConfigDataDetail>> pByType;
                            List<String> pTypes;
                            if (!periodsByGroup.containsKey(groupType)) {
                                groupTypes.add(groupType);
                                pTypes = new ArrayList<>();
                                periodTypesByGroup.put(groupType, pTypes);
                                pByType = new HashMap<>();
                                periodsByGroup.put(groupType, pByType);
                            } else {
                                pByType = periodsByGroup.get(groupType);
                                pTypes = periodTypesByGroup.get(groupType);
                            }
                            String type = period.getPeriod_type();
                            ArrayList<GetVnpDataHstConfigDataDetail> p;
                            if (!pByType.containsKey(type)) {
                                pTypes.add(type);
                                p = new ArrayList<>();
                                pByType.put(type, p);
                            } else {
                                p = pByType.get(type);
                            }
                            p.add(period);
                        }
                    }
                }
                // Sorting after grouping makes tab order numeric rather than the order of codes in
                // "data", so period types "30", "7" become "7", "30"; a non-numeric type throws
                // NumberFormatException here.
                Collections.sort(groupTypes, new PeriodCodeComparator());
                for (String type : periodTypesByGroup.keySet()) {
                    Collections.sort(periodTypesByGroup.get(type), new PeriodTypeComparator());
                }
                // If no code matched, groupTypes is empty, refreshGroupTabs returns at once and no
                // tabs or list appear, while loaded stays true.
                groupIndex = 0;
                refreshGroupTabs();
            }
        }
    }

    /**
     * Styles the two group tabs for groupIndex, rebuilds the day tabs for that group, then selects
     * the first day tab and refreshes the list.
     */
    public final void refreshGroupTabs() {
        if (groupTypes == null || groupTypes.isEmpty()) {
            return;
        }
        // With one group the sub tab is hidden and index 0 forced; the main tab is relabelled "Gói
        // mua thêm" unless hasGroupType1 is set.
        if (groupTypes.size() == 1) {
            groupIndex = 0;
            if (hasGroupType1) {
                groupMainTab.setFontStyle(5);
                groupMainTab.setTextColor(activeColor);
                groupMainTab.setBackgroundResource(R.drawable.uiv3_bkg_vallario);
                groupSubTab.setVisibility(View.INVISIBLE);
            } else {
                groupSubTab.setVisibility(View.INVISIBLE);
                groupMainTab.setText("Gói mua thêm");
                groupMainTab.setFontStyle(5);
                groupMainTab.setTextColor(activeColor);
                groupMainTab.setBackgroundResource(R.drawable.uiv3_bkg_vallario);
            }
        }
        else {
            if (groupIndex == 0) {
                groupMainTab.setFontStyle(5);
                groupMainTab.setTextColor(activeColor);
                groupMainTab.setBackgroundResource(R.drawable.uiv3_bkg_vallario);
                groupSubTab.setFontStyle(6);
                groupSubTab.setTextColor(inactiveColor);
                groupSubTab.setBackgroundResource(R.drawable.uiv3_bkg_vallario_disable);
            } else {
                groupMainTab.setFontStyle(6);
                groupMainTab.setTextColor(inactiveColor);
                groupMainTab.setBackgroundResource(R.drawable.uiv3_bkg_vallario_disable);
                groupSubTab.setFontStyle(5);
                groupSubTab.setTextColor(activeColor);
                groupSubTab.setBackgroundResource(R.drawable.uiv3_bkg_vallario);
            }
        }

        String type = groupTypes.get(groupIndex);
        timeContainer.removeAllViews();
        periodViews.clear();
        for (int i = 0; i < periodTypesByGroup.get(type).size(); i++) {
            UIV3TextView periodView = new UIV3TextView(getContext());
            // The tag is the tab's index into this group's period types, so the second tab of "7",
            // "30" has tag 1 and the label "30 ngày".
            periodView.setTag(i);
            periodView.setOnClickListener(new PeriodTabClickListener(this));
            String text = periodTypesByGroup.get(type).get(i) + " ngày";
            periodView.setText(text);
            periodView.setFontStyle(6);
            periodView.setTextColor(inactiveColor);
            periodView.setGravity(Gravity.CENTER);
            int w = AppUtils.dpToPx(120.0F, getContext());
            // Each tab is 120 dp wide and matches the container's height (-1), and is followed by
            // a 12 dp transparent spacer, so the row ends with a spacer.
            periodView.setLayoutParams(new LinearLayout.LayoutParams(w, -1));
            timeContainer.addView(periodView);
            periodViews.add(periodView);

            View empty = new View(getContext());
            empty.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(12.0F, getContext()), -1));
            empty.setBackgroundColor(getResources().getColor(R.color.transparent));
            timeContainer.addView(empty);
        }
        // A group is only created when a package is added to it, which also adds a period type, so
        // index 0 always exists here.
        periodIndex = 0;
        refreshPeriodList();
    }

    /**
     * Highlights the day tab at periodIndex and lists that group and period type's packages; it
     * needs onResume to have loaded the maps first.
     */
    public final void refreshPeriodList() {
        for (int i = 0; i < periodViews.size(); i++) {
            UIV3TextView periodView = periodViews.get(i);
            if(i == periodIndex) {
                periodView.setFontStyle(5);
                periodView.setTextColor(activeColor);
                periodView.setBackgroundResource(R.drawable.uiv3_bkg_vallario);
            }
            else {
                periodView.setFontStyle(6);
                periodView.setTextColor(inactiveColor);
                periodView.setBackgroundResource(R.drawable.uiv3_bkg_vallario_disable);
            }
        }

        // With group types ["1","2"], groupIndex 0, period types ["7","30"] and periodIndex 1,
        // this reads periodsByGroup["1"]["30"].
        List<GetVnpDataHstConfigDataDetail> periods = periodsByGroup.get(groupTypes.get(groupIndex)).get(periodTypesByGroup.get(groupTypes.get(groupIndex)).get(periodIndex));

        VallaRioAdapter adapter = new VallaRioAdapter(getContext(), periods, new PeriodAdapterListener(this));
        periodList.setAdapter(adapter);
    }

    // Gives the adapter's click listeners access to this fragment.
    public static class PeriodAdapterListener implements VallaRioAdapter.VallaRioAdapterListener {
        /**
         * Read by VallaRioDetailClickListener to set selectedDetail and bottomSheet, and by
         * VallaRioOpenFragmentListener for phone and the host activity.
         */
        public final VallaRioStepTwoFragment fragment;

        public PeriodAdapterListener(VallaRioStepTwoFragment fragment) {
            this.fragment = fragment;
        }
    }
}
