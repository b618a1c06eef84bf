/*
 * Builds a two-tab screen whose header and listeners are wired once in onCreateView and whose
 * pager pages are created lazily in onResume. The root view is cached in rootView, so a re-created
 * view reuses the same widgets and listeners instead of inflating again. Tab taps move the pager
 * through setCurrentItem, while the pager's page-selected callback restyles the header, so swipes
 * and taps end in the same look. Both child pages receive this fragment's own arguments Bundle
 * unchanged.
 */
package app.bill.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.electric.payment.EvnPagerAdapter;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-page host: page 0 is BillInquireFragment and page 1 is BillPaymentTabHistoryFragment. The header tabs
 * and the pager are kept in step both ways.
 */
public class BillPaymentTabFragment extends Fragment {
    public UIV3NavigationBar navBar;
    public UIV3TextView tabOneText;
    public UIV3TextView tabTwoText;
    public View indicatorOne;
    public View indicatorTwo;
    public ViewPager viewPager;
    public View rootView;
    /**
     * Pages in pager order, index 0 the inquiry page and index 1 the history page; while it is
     * empty the adapter has not yet been set.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only on the first call; later calls return the cached
        // rootView, so the widget fields keep pointing at live views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_uiv3, container, false);
            navBar = rootView.findViewById(R.id.nbTitle);
            navBar.setTittle("Hóa Đơn Viễn Thông");
            navBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillPaymentTabFragment.this.getActivity().onBackPressed();
                }
            });
            // getArguments() is read without a null check, so this fragment must be created with
            // an arguments Bundle; when AUTOPAY is true, the title set above is replaced.
            if (getArguments().getBoolean("AUTOPAY")) {
                try {
                    navBar.setTittle("Thanh Toán Tự Động");
                } catch (Exception e) {
                }
            }
            tabOneText = rootView.findViewById(R.id.tvTab1);
            tabTwoText = rootView.findViewById(R.id.tvTab2);
            indicatorOne = rootView.findViewById(R.id.vTab1);
            indicatorTwo = rootView.findViewById(R.id.vTab2);
            viewPager = rootView.findViewById(R.id.view_pager);
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Font style 5 with primary_500 marks the selected tab and style 24 with
                    // neural_500 the unselected one; onPageSelected applies the same pairs.
                    tabOneText.setFontStyle(5);
                    tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoText.setFontStyle(24);
                    tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));
                    indicatorOne.setVisibility(View.VISIBLE);
                    indicatorTwo.setVisibility(View.GONE);
                    // When the page actually changes, setCurrentItem also fires onPageSelected,
                    // which reapplies the same styling.
                    viewPager.setCurrentItem(0);
                }
            });
            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tabOneText.setFontStyle(24);
                    tabOneText.setTextColor(getResources().getColor(R.color.neural_500));
                    tabTwoText.setFontStyle(5);
                    tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));
                    indicatorTwo.setVisibility(View.VISIBLE);
                    indicatorOne.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            });
            // Only onPageSelected acts; the scroll callbacks are left empty, so the header
            // switches when the pager reports a new selected page, not while a drag is in
            // progress.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        tabOneText.setFontStyle(5);
                        tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTwoText.setFontStyle(24);
                        tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));
                        indicatorOne.setVisibility(View.VISIBLE);
                        indicatorTwo.setVisibility(View.GONE);
                    } else {
                        tabOneText.setFontStyle(24);
                        tabOneText.setTextColor(getResources().getColor(R.color.neural_500));
                        tabTwoText.setFontStyle(5);
                        tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));
                        indicatorTwo.setVisibility(View.VISIBLE);
                        indicatorOne.setVisibility(View.GONE);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty check makes this block run once per fragment instance, so resuming adds no
        // duplicate pages and keeps the adapter. It relies on viewPager, which onCreateView sets
        // before the lifecycle reaches onResume.
        if (fragments.isEmpty()) {
            Fragment billInquireFragment = new BillInquireFragment();
            billInquireFragment.setArguments(getArguments());
            Fragment historyFragment = new BillPaymentTabHistoryFragment();
            historyFragment.setArguments(getArguments());
            fragments.add(billInquireFragment);
            fragments.add(historyFragment);
            // The child fragment manager ties the page fragments to this fragment rather than to
            // the activity.
            EvnPagerAdapter evnPagerAdapter = new EvnPagerAdapter(getChildFragmentManager(), 1, fragments);
            viewPager.setAdapter(evnPagerAdapter);
            // A limit of 2 keeps both pages alive while switching, so neither is destroyed and
            // rebuilt on each tab change.
            viewPager.setOffscreenPageLimit(2);
        }
    }
}
