/*
 * Hosts the greenhouse payment screen as a two-page ViewPager, with inquiry at index 0 and history
 * at index 1 and tab headers that follow the selected page. onCreateView builds the views and
 * takes greenhouseItem from the "DATA" argument or from the cached service config. onResume then
 * does one of two things. For a signed-in user on the first resume, it runs FetchRemindTask to
 * choose the starting page; otherwise it builds the pager on the inquiry page. showPager builds
 * the pager only once, so its first call decides the starting page. remindRequested limits the
 * reminder fetch to one run per fragment instance.
 */
package app.greenhouse.payment;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.electric.payment.EvnPagerAdapter;
import app.session.SessionManager;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

public class GreenhouseStepOneFragment extends Fragment {

    public View rootView;

    public UIV3NavigationBar navBar;

    public UIV3TextView tab1Text;
    public View tab1Indicator;

    public UIV3TextView tab2Text;
    public View tab2Indicator;

    public ViewPager viewPager;

    /**
     * Filled once by showPager; being non-empty marks the pager as built. The order matches the
     * tabs: inquiry first, history second.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public HomeItem greenhouseItem;

    public LoadingDialog loadingDialog;

    /**
     * Set before the first fetch starts, so later resumes skip the fetch even if that first one
     * never delivered a result.
     */
    public boolean remindRequested = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This preferences file holds the "configService" JSON that is read below as a fallback.
        SharedPreferences sharedPref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        sharedPref.edit();

        // Views are built once per fragment instance; later calls return the cached rootView.
        if (rootView == null){

            rootView = inflater.inflate(R.layout.fragment_greenhouse_step_one_new_uiv3, container, false);

            try {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    // A HomeItem passed under "DATA" takes priority; a missing value, or one of
                    // the wrong type, leaves greenhouseItem null and triggers the fallback.
                    greenhouseItem = (HomeItem) bundle.getSerializable("DATA");
                }
            }catch (Exception ignored){

            }

            // Fallback: scan every configured service for code "GREENHOUSE", ignoring case. There
            // is no break, so if several match, the last one wins. A missing or unparsable config,
            // or any null along the way, is swallowed and leaves greenhouseItem null.
            if (greenhouseItem == null){
                try {
                    Gson gson = new Gson();
                    String configServices = sharedPref.getString("configService", null);
                    ConfigServiceResponse configServiceResponse = gson.fromJson(configServices,ConfigServiceResponse.class);
                    List<ServiceGroup> serviceGroupList = configServiceResponse.getListServiceGroup();
                    for (ServiceGroup serviceGroup : serviceGroupList) {
                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("GREENHOUSE")) {
                                    // Only the image URL, name, code, config and sub-group fields
                                    // are copied from the service config.
                                    greenhouseItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), (serviceConfig.getServiceCode()));
                                    greenhouseItem.setConfig(serviceConfig.getConfig());
                                    greenhouseItem.setSubGroupId(serviceConfig.getSubGroupId());
                                    greenhouseItem.setSubGroupName(serviceConfig.getSubGroupName());
                                    greenhouseItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }

            navBar = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
            navBar.setTittle("Tiền Học Phí SSC");
            // The back arrow hands off to the activity's back handling.
            navBar.ivNavBarBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            tab1Text = (UIV3TextView) rootView.findViewById(R.id.tvTab1);
            tab1Indicator = rootView.findViewById(R.id.vTab1);

            tab2Text = (UIV3TextView) rootView.findViewById(R.id.tvTab2);
            tab2Indicator = rootView.findViewById(R.id.vTab2);

            viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

            // Tab clicks restyle the headers at once and move the pager. onPageSelected applies
            // the same styling, which also covers swipes and page changes made from code, such as
            // showPager(true) or the history page's button.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selected tab gets text style 5 and primary_500, the other gets style 24 and
                    // neural_500; both click handlers and onPageSelected must be kept in step if
                    // this changes.
                    tab1Text.setTextStyle(5);
                    tab1Text.setTextColor(getResources().getColor(R.color.primary_500));
                    tab2Text.setTextStyle(24);
                    tab2Text.setTextColor(getResources().getColor(R.color.neural_500));
                    tab1Indicator.setVisibility(View.VISIBLE);
                    tab2Indicator.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                }
            });

            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tab1Text.setTextStyle(24);
                    tab1Text.setTextColor(getResources().getColor(R.color.neural_500));
                    tab2Text.setTextStyle(5);
                    tab2Text.setTextColor(getResources().getColor(R.color.primary_500));
                    tab2Indicator.setVisibility(View.VISIBLE);
                    tab1Indicator.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                    // Any position other than 0 styles tab 2, which matches the two pages
                    // showPager creates.
                    if (position == 0){
                        tab1Text.setTextStyle(5);
                        tab1Text.setTextColor(getResources().getColor(R.color.primary_500));
                        tab2Text.setTextStyle(24);
                        tab2Text.setTextColor(getResources().getColor(R.color.neural_500));
                        tab1Indicator.setVisibility(View.VISIBLE);
                        tab2Indicator.setVisibility(View.GONE);
                    }else {
                        tab1Text.setTextStyle(24);
                        tab1Text.setTextColor(getResources().getColor(R.color.neural_500));
                        tab2Text.setTextStyle(5);
                        tab2Text.setTextColor(getResources().getColor(R.color.primary_500));
                        tab2Indicator.setVisibility(View.VISIBLE);
                        tab1Indicator.setVisibility(View.GONE);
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
     * Builds the pager on the first call only; once fragments is filled, a call returns without
     * moving pages, so isHistory matters only the first time. Both pages get this fragment's
     * arguments and are attached through the child fragment manager, which lets
     * GreenhouseHistoryFragment reach this fragment via getParentFragment. It needs viewPager, so
     * it must run after onCreateView.
     */
    public final void showPager(boolean isHistory){
        if (fragments.isEmpty()){
            // init fragment
            Fragment inquireFragment = new GreenhouseInquireFragment();
            inquireFragment.setArguments(getArguments());

            Fragment historyFragment = new GreenhouseHistoryFragment();
            historyFragment.setArguments(getArguments());

            // add to list fragment
            fragments.add(inquireFragment);
            fragments.add(historyFragment);

            // init adapter
            EvnPagerAdapter evnPagerAdapter = new EvnPagerAdapter(getChildFragmentManager(), 1, fragments);
            viewPager.setAdapter(evnPagerAdapter);

            // Example: a first call with isHistory true opens on the history page; any later call,
            // with either value, leaves the current page alone.
            if (isHistory){
                // show history
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Fetches the user's recent reminders once, only to choose the starting tab. Every outcome
     * (cancel, empty body, no match, parse error) ends in showPager, so the pager is always
     * created; an outcome that arrives after the screen was left does nothing, and the next
     * onResume creates the pager instead.
     */
    public class FetchRemindTask extends AsyncTask<String, Void, String> {
        public GetRemindRequest request;

        public FetchRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            try {
                // A dialog still showing is dismissed and shown again; exceptions are swallowed so
                // the fetch starts anyway.
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                loadingDialog.show();
            }catch (Exception e){

            }

        }

        @Override
        public String doInBackground(final String... url) {
            // Same call and request shape as GreenhouseHistoryFragment's fetch; the varargs are
            // not used.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onCancelled() {
            // A cancelled task gets this callback instead of onPostExecute, so this is where a
            // cancelled fetch dismisses the dialog and builds the pager.
            if (!isAdded()) {
                return;
            }
            loadingDialog.dismiss();
            showPager(false);
        }

        @Override
        public void onPostExecute(final String responseStr) {
            if (!isAdded()) {
                return;
            }
            loadingDialog.dismiss();
            // An empty body counts as no match and opens the inquiry page.
            if (TextUtils.isEmpty(responseStr)) {
                showPager(false);
            } else {
                try {
                    GetRemindResponse response =
                            new Gson().fromJson(responseStr, GetRemindResponse.class);
                    List<RemindItem> items = new ArrayList<>();

                    if (response != null && response.getErrorCode() != null){
                        // Only errorCode "00" can yield items. Every other code falls through with
                        // an empty list and opens the inquiry page, including the codes
                        // GreenhouseHistoryFragment treats as an ended session.
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> remindGroupItems = response.getRemindGroupItems();
                            if (remindGroupItems != null && remindGroupItems.size() > 0) {
                                // Filtering matches GreenhouseHistoryFragment's: group codes are
                                // copied onto each item, and only items with service "32" and
                                // provider "GREENHOUSE" are kept. Example: groups with counts "0"
                                // and "1", the second holding one matching item, give one item and
                                // so the history page.
                                for (RemindGroupItems groupItems : remindGroupItems) {
                                    String count = groupItems.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        // A bad count, or any exception inside one group, skips
                                        // only the rest of that group.
                                        try {
                                            int countNumber = Integer.valueOf(count);
                                            if (countNumber > 0) {
                                                List<RemindItem> listItems = groupItems.getListItems();
                                                if (listItems != null && listItems.size() > 0) {
                                                    for (RemindItem remindItem : listItems) {
                                                        remindItem.setServiceCode(groupItems.getServiceCode());
                                                        remindItem.setServiceProviderCode(groupItems.getServiceProviderCode());
                                                        remindItem.setGroupName(groupItems.getGroupName());
                                                        boolean isAdd =
                                                                remindItem.getServiceCode() != null && remindItem.getServiceCode().equalsIgnoreCase("32")
                                                                        && remindItem.getServiceProviderCode().equalsIgnoreCase("GREENHOUSE");
                                                        if (isAdd) {
                                                            items.add(remindItem);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Only whether any item matched is used; the items are discarded here, and the
                    // history page fetches its own.
                    if (items.size() > 0) {
                        showPager(true); // history
                    } else {
                        showPager(false); // inquire
                    }

                } catch (Exception e) {
                    showPager(false);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // check if logged in
        final SessionManager session = SessionManager.getInstance(getContext());
        // Signed-out users, and every resume after the first request, go straight to
        // showPager(false). That call builds the pager on the inquiry page if it is not built yet,
        // and otherwise does nothing.
        if (!session.isLoggedIn() || remindRequested) {
            showPager(false);
            return;
        }

        remindRequested = true;

        // Created before the task runs, because the task's onPreExecute shows this dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        String ownerID = session.getPhone();
        StringBuilder serviceCodeBuidler = new StringBuilder();
        // ownerID is the session phone; the fifth argument comes from
        // PaymentHelper.describeWithSuffix with the session and an empty builder.
        GetRemindRequest getRemindRequest = new GetRemindRequest("",
                "", ownerID,
                "",
                PaymentHelper.describeWithSuffix(session,
                        serviceCodeBuidler, ""),
                "");
        new FetchRemindTask(getRemindRequest).execute();
    }
}
