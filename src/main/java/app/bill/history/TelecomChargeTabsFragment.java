/*
 * Builds the bill-payment screen only once. It has a titled navigation bar whose back button
 * forwards to the activity, and a two-tab pager whose pages share this fragment's arguments.
 * onCreateView must run before the other methods. showReminders then fills each page's reminder
 * list from the activity, and onResume picks the starting tab once from the activity's
 * remindObject. pagerAdapter and viewPager are the shared state that links these methods.
 */
package app.bill.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.home.reminder.RemindAdapter;

import java.util.List;

/**
 * Hosts two tabs over one ViewPager: page 0 is BillIdFragment and page 1 is BillPaymentFragment.
 * Both pages get the same arguments bundle, and the other methods here reach them by those fixed
 * indexes.
 */
public class TelecomChargeTabsFragment extends Fragment {
    /**
     * Cached root view, non-null after the first onCreateView, which then returns it unchanged.
     */
    public View rootView;
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    /**
     * Assigned only in onCreateView; showReminders reaches both pages through it.
     */
    public FragmentPagerItemAdapter pagerAdapter;
    /**
     * The fragment's arguments as read in onCreateView and handed to both pages.
     */
    public Bundle arguments;
    /**
     * False until the first onResume and never reset afterwards.
     */
    public boolean resumeHandled;

    /**
     * Fills each page's reminder list from the activity's remindItemsByService at the same index
     * as the page. Call only after onCreateView, because pagerAdapter is null before it. A page
     * whose activity is null is skipped, and a null or empty list hides that page's layout.
     */
    public void showReminders() {
        // BillIdFragment reminders
        BillIdFragment billIdFragment = (BillIdFragment) pagerAdapter.getPage(0);
        // The host must be a UIV3BillPaymentActivity or this cast throws; a detached page gives
        // null, which the next check handles by skipping the page.
        UIV3BillPaymentActivity billIdActivity = (UIV3BillPaymentActivity) billIdFragment.getActivity();
        if (billIdActivity != null) {
            // get(0) may return null when nothing is stored under that key, and the next check
            // treats that the same as an empty list.
            List<RemindItem> billIdItems = billIdActivity.remindItemsByService.get(0);
            if (billIdItems != null && billIdItems.size() > 0) {
                billIdFragment.recentLayout.setVisibility(View.VISIBLE);
                // Page 0 rows use ReminderItemClickListener, while page 1 rows use
                // RemindItemQueryListener. Both pass their fragment's autoPay flag.
                RemindAdapter billIdAdapter = new RemindAdapter(billIdFragment.getContext(), billIdItems, new ReminderItemClickListener(billIdFragment), billIdFragment.autoPay);
                // A new adapter is built on every call and replaces any earlier one on recentList.
                billIdFragment.recentList.setAdapter(billIdAdapter);
            } else {
                billIdFragment.recentLayout.setVisibility(View.GONE);
            }
        }

        // BillPaymentFragment reminders
        BillPaymentFragment paymentFragment = (BillPaymentFragment) pagerAdapter.getPage(1);
        // The host must be a UIV3BillPaymentActivity, and page 1 must be a BillPaymentFragment, or
        // a cast throws.
        UIV3BillPaymentActivity paymentActivity = (UIV3BillPaymentActivity) paymentFragment.getActivity();
        if (paymentActivity != null) {
            List<RemindItem> paymentItems = paymentActivity.remindItemsByService.get(1);
            if (paymentItems != null && paymentItems.size() > 0) {
                paymentFragment.recentLayout.setVisibility(View.VISIBLE);
                // This page binds its rows to recyclerView rather than recentList, with a fresh
                // adapter on each call.
                RemindAdapter paymentAdapter = new RemindAdapter(paymentFragment.getContext(), paymentItems, new RemindItemQueryListener(paymentFragment), paymentFragment.autoPayMode);
                paymentFragment.recyclerView.setAdapter(paymentAdapter);
            } else {
                paymentFragment.recentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is built once and cached. Later calls return the same hierarchy and do not
        // rebuild the adapter or the tabs.
        if (rootView == null) {
            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            rootView = layoutInflater.inflate(R.layout.fragment_bill_payment_main, viewGroup, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.ubTitle);
            // The back button calls the activity's onBackPressed, so it follows whatever back
            // handling that activity has.
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            // This default title is shown unless the AUTOPAY argument is true.
            navigationBar.setTittle("Cước Viễn Thông");
            arguments = getArguments();
            // getArguments must not be null here. A missing AUTOPAY key reads as false, so the
            // default title stays.
            if (arguments.getBoolean("AUTOPAY")) {
                // Any exception from setTittle is swallowed, which leaves the default title in
                // place.
                try {
                    navigationBar.setTittle("Thanh Toán Tự Động");
                } catch (Exception ignored) {
                }
            }
            // viewPager is kept in a field so onResume can choose the starting tab.
            viewPager = rootView.findViewById(R.id.tag_top_viewpager);
            tabLayout = rootView.findViewById(R.id.tag_top_viewpagertab);
            // Must come before setViewPager, which creates the tab views.
            tabLayout.setCustomTabView(R.layout.view_customer_tab, R.id.tvTabTitle);
            // Each item has width 1.0, so each page fills the whole pager.
            FragmentPagerItems fragmentPagerItems = new FragmentPagerItems(getContext());
            // The order of these adds fixes the page indexes 0 and 1 that showReminders and
            // onResume rely on.
            fragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.text_bill), 1.0F, BillIdFragment.class, arguments));
            // Both pages receive the same arguments, including the AUTOPAY flag.
            fragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.tab_mobile_bill), 1.0F, BillPaymentFragment.class, arguments));
            // The child fragment manager ties the pages to this fragment rather than to the
            // activity.
            pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), fragmentPagerItems);
            // The adapter is set before setViewPager, which builds the tabs from the adapter's
            // page titles.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            return rootView;
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Fragments must call super.onResume, or the framework throws SuperNotCalledException.
        super.onResume();
        // A null activity passes this cast, so the null check below is still needed.
        UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity) getActivity();
        // Page choice runs only on the first resume, so later resumes keep the tab the user
        // picked. The flag is set even when the activity is null, and in that case the choice is
        // never made.
        if (!resumeHandled) {
            resumeHandled = true;
            // Example: a serviceId of "1" opens the first tab, and "2" opens the second. viewPager
            // was set in onCreateView, which runs before onResume.
            if (activity != null) {
                // No remindObject, or a serviceId of "1" in any case, opens page 0. Any other id
                // opens page 1, with no animation. serviceId must be non-null whenever
                // remindObject is set.
                if (activity.remindObject == null) {
                    // show the first page
                    viewPager.setCurrentItem(0, false);
                } else if (activity.remindObject.serviceId.equalsIgnoreCase("1")){
                    // show the first page
                    viewPager.setCurrentItem(0, false);
                } else {
                    // show the second page
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    }
}
