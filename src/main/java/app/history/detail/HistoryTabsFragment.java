/*
 * Two-tab history screen: a ViewPager with a transaction list page and a statistics page, plus two
 * custom tab headers kept in step with the pager. The view is inflated once and reused on later
 * onCreateView calls. The pages and adapter are built lazily, only once the fragment is both
 * resumed and marked visible, and whichever of onResume and setUserVisibleHint comes second does
 * the build. After that, each visibility hint resumes the current page by hand.
 */
package app.history.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.electric.payment.EvnPagerAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Transaction history and statistic
 */
public class HistoryTabsFragment extends Fragment {

    /**
     * parentVisible holds the last visibility hint and resumed turns true after onResume; the
     * pages are built only when both hold.
     */
    public boolean parentVisible, resumed;

    /**
     * Cached root view; once it is set, onCreateView returns it without inflating again.
     */
    public View rootView;
    public UIV3TextView tabOneText, tabTwoText;

    public View tabOneIndicator, tabTwoIndicator;

    /**
     * Filled once with the two pages, in tab order. Its emptiness is what shows that no adapter
     * has been set yet.
     */
    public List<Fragment> pages = new ArrayList<>();
    public ViewPager pager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again later, so the tab listeners and pager
        // callback are wired only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history_uiv3_new, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Lịch Sử Giao Dịch");
            navigationBar.applyDefaultStyle();

            tabOneText = rootView.findViewById(R.id.tvTab1);
            tabTwoText = rootView.findViewById(R.id.tvTab2);

            tabOneIndicator = rootView.findViewById(R.id.vTab1);
            tabTwoIndicator = rootView.findViewById(R.id.vTab2);

            pager = rootView.findViewById(R.id.viewPager);

            // Tab clicks restyle both tabs and then move the pager, so the tab styling changes
            // without waiting for the page-change callback.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Font style 5 with the primary colour marks the selected tab, and 24 with the
                    // neutral colour marks the other. onPageSelected uses the same pairs.
                    tabOneText.setFontStyle(5);
                    tabOneText.setTextColor(getResources().getColor(R.color.primary_500));

                    tabTwoText.setFontStyle(24);
                    tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));

                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);

                    // When the page actually changes, this also triggers onPageSelected, which
                    // applies the same styling again.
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

            // Keeps the tab styling in step with swipes: position 0 highlights the first tab and
            // any other position highlights the second.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping to page 1 takes the else branch and highlights tab two; any index
                    // other than 0 does the same.
                    if (position == 0) {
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

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The visibility hint can arrive before or after onResume, so whichever comes second
        // builds the pages. The isEmpty check stops a second adapter from being created.
        if (parentVisible && pages.isEmpty()) {
            // Order matters: index 0 must be the transaction list because tab one and position 0
            // point to it.
            Fragment fragmentOne = new HistoryTransactionsTabFragment();
            Fragment fragmentTwo = new HistoryStatisticsFragment();
            pages.add(fragmentOne);
            pages.add(fragmentTwo);

            // With this behaviour only the shown page reaches RESUMED; the other page stops at
            // STARTED.
            EvnPagerAdapter pagerAdapter = new EvnPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages);
            pager.setAdapter(pagerAdapter);
            // With only two pages, a limit of 2 keeps both of them retained when the user switches
            // between them.
            pager.setOffscreenPageLimit(2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the check, so a later onResume sees the latest hint.
        parentVisible = isVisibleToUser;
        // Pages are only built when the fragment is already resumed, because pager comes from
        // onCreateView.
        if (isVisibleToUser && resumed) {
            // Same build as in onResume. The two blocks must stay identical, page order included.
            if (pages.isEmpty()) {
                Fragment fragmentOne = new HistoryTransactionsTabFragment();
                Fragment fragmentTwo = new HistoryStatisticsFragment();
                pages.add(fragmentOne);
                pages.add(fragmentTwo);
                EvnPagerAdapter pagerAdapter = new EvnPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages);
                pager.setAdapter(pagerAdapter);
                pager.setOffscreenPageLimit(2);
            } else {
                // Once the pages exist, each later visibility hint calls onResume directly on the
                // page that is currently shown.
                pages.get(pager.getCurrentItem()).onResume();
            }
        }
    }
}
