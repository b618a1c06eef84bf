/*
 * Builds a two-tab screen whose view is inflated once and cached in rootView, so later
 * onCreateView calls return the same view and listeners. onCreateView wires the back button, an
 * optional autopay title, and tab clicks that restyle the tabs and move the pager, while a page
 * change listener applies the same styling when the user swipes. onResume then creates the child
 * fragments and adapter, but only while the fragments list is empty. onCreateView must run before
 * onResume, because onResume uses pager.
 */
package app.bill.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

import app.electric.payment.EvnPagerAdapter;

/**
 * Two-tab pager. Page 0 is BillInquiryFragment and page 1 is FixedLineBillHistoryFragment, and both
 * receive this fragment's own arguments.
 */
public class PaymentTabsFragment extends Fragment {
    /**
     * Child pages in pager order; filled once in onResume and handed to the adapter.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public ViewPager pager;
    public UIV3TextView tabTitleOne, tabTitleTwo;
    public UIV3NavigationBar navBar;
    /**
     * The two indicator views mark the selected tab through their visibility: VISIBLE for the
     * selected one, GONE for the other.
     */
    public View rootView, tabIndicatorOne, tabIndicatorTwo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and wiring only when rootView is null keeps the same view, listeners and pager
        // across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_uiv3, container, false);
            navBar = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
            navBar.setTittle("Hóa Đơn Viễn Thông");
            navBar.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back delegates to the activity so it follows the activity's normal back
                    // handling.
                    getActivity().onBackPressed();
                }
            });
            // getArguments() must be non-null here or this throws NullPointerException; a missing
            // AUTOPAY key reads as false and keeps the default title.
            if (getArguments().getBoolean("AUTOPAY")) {
                // Any exception from setting the autopay title is swallowed, leaving the earlier
                // title in place.
                try {
                    navBar.setTittle("Thanh Toán Tự Động");
                } catch (Exception ex) {
                }
            }
            tabTitleOne = (UIV3TextView) rootView.findViewById(R.id.tvTab1);
            tabTitleTwo = (UIV3TextView) rootView.findViewById(R.id.tvTab2);
            tabIndicatorOne = rootView.findViewById(R.id.vTab1);
            tabIndicatorTwo = rootView.findViewById(R.id.vTab2);
            pager = (ViewPager) rootView.findViewById(R.id.view_pager);
            // click tab 1 (font style 5: selected tab, 24: unselected tab)
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Applies the same selected styling that onPageSelected uses for page 0.
                    tabTitleOne.setFontType(5);
                    tabTitleOne.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTitleTwo.setFontType(24);
                    tabTitleTwo.setTextColor(getResources().getColor(R.color.neural_500));
                    tabIndicatorOne.setVisibility(View.VISIBLE);
                    tabIndicatorTwo.setVisibility(View.GONE);
                    // If the page actually changes, setCurrentItem also fires onPageSelected,
                    // which reapplies this styling.
                    pager.setCurrentItem(0);
                }
            });
            // click tab 2
            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirror of the tab 1 handler, with the styles swapped and the pager moved to
                    // page 1.
                    tabTitleOne.setFontType(24);
                    tabTitleOne.setTextColor(getResources().getColor(R.color.neural_500));
                    tabTitleTwo.setFontType(5);
                    tabTitleTwo.setTextColor(getResources().getColor(R.color.primary_500));
                    tabIndicatorTwo.setVisibility(View.VISIBLE);
                    tabIndicatorOne.setVisibility(View.GONE);
                    pager.setCurrentItem(1);
                }
            });
            // cập nhật tab khi đổi trang

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Any index other than 0 is styled as tab 2; with two pages that can only be
                    // index 1.
                    if (i == 0) {
                        tabTitleOne.setFontType(5);
                        tabTitleOne.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTitleTwo.setFontType(24);
                        tabTitleTwo.setTextColor(getResources().getColor(R.color.neural_500));
                        tabIndicatorOne.setVisibility(View.VISIBLE);
                        tabIndicatorTwo.setVisibility(View.GONE);
                    } else {
                        tabTitleOne.setFontType(24);
                        tabTitleOne.setTextColor(getResources().getColor(R.color.neural_500));
                        tabTitleTwo.setFontType(5);
                        tabTitleTwo.setTextColor(getResources().getColor(R.color.primary_500));
                        tabIndicatorTwo.setVisibility(View.VISIBLE);
                        tabIndicatorOne.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isEmpty guard stops a second adapter being built on each resume; for example, when
        // returning from another activity the list already holds two fragments, so nothing is
        // rebuilt.
        if (fragments.isEmpty()) {
            Fragment quickPayFrag = new BillInquiryFragment();
            quickPayFrag.setArguments(getArguments());
            Fragment historyFrag = new FixedLineBillHistoryFragment();
            historyFrag.setArguments(getArguments());
            fragments.add(quickPayFrag);
            fragments.add(historyFrag);
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED,
            // and the other page stays at most STARTED.
            EvnPagerAdapter adapter = new EvnPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
            pager.setAdapter(adapter);
            // A limit of 2 with only two pages keeps both pages alive, so switching tabs does not
            // recreate either one.
            pager.setOffscreenPageLimit(2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the base class; results are not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
