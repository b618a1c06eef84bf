/*
 * Hosts a two-page ViewPager for bill lookup and lookup history, under a navigation bar whose
 * title depends on the AUTOPAY argument. onCreateView inflates the view and wires the tabs only
 * once. onResume builds the pages only once, so the pager has no adapter before the first resume.
 * Tab clicks move the pager, and the page-change listener restyles the labels and indicators, so a
 * swipe and a click end in the same look. Both child pages receive this fragment's argument
 * Bundle.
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

import app.electric.payment.EvnPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab screen. Page 0 is InquireFragment and page 1 is InternetBillHistoryFragment; the rlTab1 and
 * rlTab2 rows select those indices.
 */
public class InternetBillFragment extends Fragment {
    /**
     * These view references are filled on the first onCreateView and later read by the tab and
     * page listeners. They stay null before that call.
     */
    public UIV3NavigationBar navBar;
    public UIV3TextView tabOneLabel;
    public UIV3TextView tabTwoLabel;
    public View tabOneIndicator;
    public View tabTwoIndicator;
    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();
    public View rootView;

    /**
     * getArguments() is dereferenced directly on the first call, so this fragment must be created
     * with an argument Bundle. A missing AUTOPAY key reads as false and keeps the default title.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept in rootView, so later calls return the same view and
        // do not attach the listeners again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_uiv3, container, false);
            navBar = rootView.findViewById(R.id.nbTitle);
            navBar.setTittle("Hóa Đơn Viễn Thông");
            // The bar's back button forwards to the host activity's onBackPressed, so it acts like
            // the system Back key. The fragment must be attached when it is tapped.
            navBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // A true "AUTOPAY" argument replaces the title that was set just above.
            if (getArguments().getBoolean("AUTOPAY")) {
                // A failure in the replacement setTittle is swallowed, so the title set earlier
                // would stay in place.
                try {
                    navBar.setTittle("Thanh Toán Tự Động");
                } catch (Exception e) {
                }
            }

            // The labels and indicators are kept in fields because both tab listeners and the
            // page-change listener restyle them after onCreateView returns.
            tabOneLabel = rootView.findViewById(R.id.tvTab1);
            tabTwoLabel = rootView.findViewById(R.id.tvTab2);
            tabOneIndicator = rootView.findViewById(R.id.vTab1);
            tabTwoIndicator = rootView.findViewById(R.id.vTab2);
            viewPager = rootView.findViewById(R.id.view_pager);

            // The selected tab gets font style 5, primary_500 and a visible indicator. The other
            // tab gets 24, neural_500 and GONE, so its indicator takes no layout space.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The styling is applied at once. setCurrentItem then moves the pager, and if
                    // the page actually changes, onPageSelected applies the same values again.
                    tabOneLabel.setFontStyle(5);
                    tabOneLabel.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoLabel.setFontStyle(24);
                    tabTwoLabel.setTextColor(getResources().getColor(R.color.neural_500));
                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);
                    // If the pager is already on page 0, no page-change callback fires and the
                    // styling above is the only update. Before the first onResume the pager has no
                    // adapter, so only the styling changes.
                    viewPager.setCurrentItem(0);
                }
            });

            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneLabel.setFontStyle(24);
                    tabOneLabel.setTextColor(getResources().getColor(R.color.neural_500));
                    tabTwoLabel.setFontStyle(5);
                    tabTwoLabel.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoIndicator.setVisibility(View.VISIBLE);
                    tabOneIndicator.setVisibility(View.GONE);
                    // Mirror of the first tab: the same style numbers and colors with the roles
                    // swapped, then page 1.
                    viewPager.setCurrentItem(1);
                }
            });

            // onPageSelected applies the same styling as the tab clicks for a given position. Any
            // position other than 0 is styled as the second tab.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Drag progress and scroll-state changes are ignored. Tab styles change only when
                // a page becomes selected.
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // For example, swiping from inquiry to history selects position 1 and takes
                    // the else branch, which gives the same look as tapping rlTab2.
                    if (position == 0) {
                        tabOneLabel.setFontStyle(5);
                        tabOneLabel.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTwoLabel.setFontStyle(24);
                        tabTwoLabel.setTextColor(getResources().getColor(R.color.neural_500));
                        tabOneIndicator.setVisibility(View.VISIBLE);
                        tabTwoIndicator.setVisibility(View.GONE);
                    } else {
                        tabOneLabel.setFontStyle(24);
                        tabOneLabel.setTextColor(getResources().getColor(R.color.neural_500));
                        tabTwoLabel.setFontStyle(5);
                        tabTwoLabel.setTextColor(getResources().getColor(R.color.primary_500));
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
     * Runs after onCreateView on every resume, so viewPager already exists when the first resume
     * installs the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Pages are set up in onResume rather than onCreateView. The isEmpty check stops later
        // resumes from adding more pages or installing a new adapter.
        if (fragments.isEmpty()) {
            Fragment inquireFragment = new InquireFragment();
            // Both pages get this fragment's arguments, so they can read the AUTOPAY flag too.
            inquireFragment.setArguments(getArguments());
            Fragment historyFragment = new InternetBillHistoryFragment();
            historyFragment.setArguments(getArguments());
            // The order of adding fixes the page index that setCurrentItem and onPageSelected rely
            // on: inquiry is 0 and history is 1.
            fragments.add(inquireFragment);
            fragments.add(historyFragment);
            // The behavior flag asks that only the visible page reach the resumed state.
            EvnPagerAdapter adapter = new EvnPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
            // The pages belong to the child fragment manager, so they are created, saved and
            // destroyed together with this fragment.
            viewPager.setAdapter(adapter);
            // A limit of 2 covers both pages, so switching tabs keeps the other page alive.
            viewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * Only the default handling runs. No request code is acted on here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


}
