/*
 * Builds a screen with two tabs. Tapping a tab header or swiping the ViewPager switches between a
 * bill inquiry page and a recent history page. onCreateView inflates and wires the view once and
 * keeps it in rootView. onResume creates the two child fragments and their adapter once, after the
 * pager exists. Tab taps and page swipes both restyle the headers, so the highlighted tab always
 * matches the page being shown.
 */
package app.billing.electric;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.electric.payment.EvnPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment {

    /**
     * Child pages in pager order: index 0 is the inquiry page and index 1 the history page.
     * RecentHistoryFragment relies on index 0 being the inquiry page when it jumps back to it.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public UIV3TextView tabOneText;
    public UIV3TextView tabTwoText;
    public View tabOneIndicator;
    public View tabTwoIndicator;
    public View rootView;
    public UIV3NavigationBar navigationBar;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is built only on the first call. Later calls return the same rootView with its
        // listeners still attached, so the fields below keep pointing at the views on screen.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_uiv3, container, false);

            navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Đơn Hàng ACME");

            // The back arrow delegates to the activity's own back handling, so leaving this screen
            // behaves like a system back press.
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            tabOneText = rootView.findViewById(R.id.tvTab1);
            tabTwoText = rootView.findViewById(R.id.tvTab2);

            tabOneIndicator = rootView.findViewById(R.id.vTab1);
            tabTwoIndicator = rootView.findViewById(R.id.vTab2);

            viewPager = rootView.findViewById(R.id.view_pager);

            // Each tab tap applies the header styles itself. ViewPager reports a page selection
            // only when the page actually changes, so tapping the tab already shown would not
            // reach onPageSelected.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tabOneText.setTextStyle(5);
                    tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoText.setTextStyle(24);
                    tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));

                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);

                    viewPager.setCurrentItem(0);
                }
            });

            // Mirror of the first tab: style 5 and the primary colour move to the second header,
            // and only its indicator stays visible.
            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tabOneText.setTextStyle(24);
                    tabOneText.setTextColor(getResources().getColor(R.color.neural_500));

                    tabTwoText.setTextStyle(5);
                    tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));

                    tabTwoIndicator.setVisibility(View.VISIBLE);
                    tabOneIndicator.setVisibility(View.GONE);

                    viewPager.setCurrentItem(1);

                }
            });


            // Keeps the headers in step with swipes; of these callbacks, only onPageSelected does
            // any work.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Any index other than 0 is styled as the second tab. This matches the pager,
                    // because the adapter is given exactly two fragments.
                    if (i == 0) {
                        // Active 1st
                        tabOneText.setTextStyle(5);
                        tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTwoText.setTextStyle(24);
                        tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));

                        tabOneIndicator.setVisibility(View.VISIBLE);
                        tabTwoIndicator.setVisibility(View.GONE);
                    } else {
                        // Active 2nd
                        tabOneText.setTextStyle(24);
                        tabOneText.setTextColor(getResources().getColor(R.color.neural_500));
                        tabTwoText.setTextStyle(5);
                        tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));

                        tabTwoIndicator.setVisibility(View.VISIBLE);
                        tabOneIndicator.setVisibility(View.GONE);
                    }
                }
            });
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // init UIs
        if (fragments.isEmpty()) {
            Fragment fragmentInquiry = new BillInquiryFragment();
            // Both children receive this fragment's arguments bundle, so whatever the caller
            // passed in reaches the inquiry and history pages alike.
            fragmentInquiry.setArguments(getArguments());
            Fragment fragmentHistory = new RecentHistoryFragment();
            fragmentHistory.setArguments(getArguments());

            fragments.add(fragmentInquiry);
            fragments.add(fragmentHistory);

            // The child fragment manager ties the pages' lifecycle to this fragment rather than to
            // the activity.
            EvnPagerAdapter pagerAdapter = new EvnPagerAdapter(getChildFragmentManager(), 1, fragments);
            viewPager.setAdapter(pagerAdapter);
        }
    }

}
