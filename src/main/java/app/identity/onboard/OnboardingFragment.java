/*
 * Identification guide with two tabs of auto-advancing gif pages and a continue button that starts
 * identification. A single IdentifyPagerAdapter serves both tabs: the tab click listeners swap its
 * list between firstPages (three pages) and secondPages (two pages), reset the indicator, texts
 * and timer, and set currentTab. Auto-advance is a loop through shared fields: pageAdvanceTask
 * scrolls to currentPage, and the resulting onPageSelected sets currentPage to the next index or
 * back to 0, updates the title and step text and reposts the task with a per-page delay.
 * onDestroyView removes the pending task so no advance runs after the views are gone.
 */
package app.identity.onboard;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.ui.Utility;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;

public class OnboardingFragment extends Fragment {
    public static final int DEFAULT_PAGE = 0;
    public UIV3Button continueButton;
    public UIV3TextView titleText;
    public UIV3TextView guideText;
    public ViewPager viewPager;
    public IdentifyPagerAdapter pagerAdapter;
    public ViewPagerIndicator pageIndicator;
    public UIV3TextView benefitText;

    /**
     * Target of the next pageAdvanceTask run, not the page on screen; onPageSelected and the tab
     * listeners set it one ahead, or to 0 after a tab's last page.
     */
    public int currentPage = 0;
    public UIV3TextView tab1Text;
    public UIV3TextView tab2Text;

    /**
     * 0 selects the three-page list, 1 the two-page list; each tab listener returns early when its
     * tab is already active, and onPageSelected stops auto-advance for any other value.
     */
    public int currentTab = 0;
    /**
     * Both lists are built once per view creation and kept, so switching tabs hands the adapter
     * the same fragment instances again.
     */
    public ArrayList<GuideImageFragment> firstPages;
    public ArrayList<GuideImageFragment> secondPages;
    public Handler handler;
    public Runnable pageAdvanceTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        View rootView = inflater.inflate(R.layout.fragment_uiv3_identifi_onboard1, container, false);
        continueButton = rootView.findViewById(R.id.button_continue);
        titleText = rootView.findViewById(R.id.text_tittle);
        guideText = rootView.findViewById(R.id.text_guide);
        viewPager = rootView.findViewById(R.id.view_pager);
        pageIndicator = rootView.findViewById(R.id.viewPagerIndicator);
        benefitText = rootView.findViewById(R.id.text_loiich);
        // Same text and 77-105 span as the intro screen, so both need updating together if the
        // text changes.
        SpannableString str = new SpannableString(PaymentHelper.joinThree("Theo quy định của pháp luật, tất cả người dùng ví điện tử Demo App phải được ",
                "xác thực thông tin tài khoản", " để tiếp tục sử dụng ví."));

        // Highlight the middle part of the text
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)),
                77, 105, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD),
                77, 105, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        benefitText.setText(str);
        firstPages = new ArrayList<>();
        secondPages = new ArrayList<>();
        // Codes 11-13 and 21-22 select the gif each page shows in GuideImageFragment.
        firstPages.add(GuideImageFragment.newInstance(11));
        firstPages.add(GuideImageFragment.newInstance(12));
        firstPages.add(GuideImageFragment.newInstance(13));

        secondPages.add(GuideImageFragment.newInstance(21));
        secondPages.add(GuideImageFragment.newInstance(22));

        handler = new Handler();
        pageAdvanceTask = new Runnable() {
            @Override
            public void run() {
                // Selecting a different page fires onPageSelected, which computes the next target
                // and reposts this task, so each run schedules the next one.
                viewPager.setCurrentItem(currentPage, true);
            }
        };

        // The child fragment manager ties the page fragments' lifecycle to this fragment.
        pagerAdapter = new IdentifyPagerAdapter(getChildFragmentManager(),
                1, firstPages);

        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);

        // The page listener is attached only further down, so the first page's title, text and
        // indicator are set here; currentPage is primed to 1 so the first advance, 2600 ms on,
        // goes to the second page.
        titleText.setText("Hướng Dẫn Xác Thực Tài Khoản (1/3)");
        guideText.setText("Bước 1: Chụp ảnh mặt trước CMND/CCCD");
        pageIndicator.selectPage(DEFAULT_PAGE);
        currentPage = DEFAULT_PAGE + 1;
        handler.postDelayed(pageAdvanceTask, 2600);


        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without write-storage permission the click only requests it, under request code
                // 2, and goes no further.
                if (!Utility.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Utility.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else {
                    // When isEkycFailLimitReached() is true, IdentificationActivity starts
                    // directly; otherwise the identifier-method dialog is shown with a
                    // DialogStepCallback holding this fragment.
                    if (SessionManager.getInstance(getContext()).isEkycFailLimitReached()) {
                        Intent intent = new Intent(getContext(), IdentificationActivity.class);
                        startActivity(intent);
                    } else AppUtils.showIdentifierMethodDialog(getContext(), new DialogStepCallback(OnboardingFragment.this));
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Delay before the next page is shown automatically
                long delayTime = 4590;
                // Trace for the three-page tab: page 0 sets currentPage to 1 with 2600 ms, page 1
                // sets 2 with 2600 ms, and page 2 resets to 0 and keeps the 4590 ms default, so
                // the last page stays longest before wrapping.
                currentPage = position;
                if (currentTab == 0) {
                    switch (position) {
                        case 0:
                        case 1:
                            if (position == 0) {
                                titleText.setText("Hướng Dẫn Xác Thực Tài Khoản (1/3)");
                                guideText.setText("Bước 1: Chụp ảnh mặt trước CMND/CCCD");
                            }
                            if (position == 1) {
                                titleText.setText("Hướng Dẫn Xác Thực Tài Khoản (2/3)");
                                guideText.setText("Bước 2: Chụp ảnh mặt sau CMND/CCCD");
                            }
                            delayTime = 2600;
                            currentPage++;
                            break;
                        case 2:
                            currentPage = 0;
                            titleText.setText("Hướng Dẫn Xác Thực Tài Khoản (3/3)");
                            guideText.setText("Bước 3: So khớp chân dung khuôn mặt");
                            break;
                        // A position beyond this tab's pages reposts immediately, aimed at the
                        // same position.
                        default:
                            delayTime = 0;
                    }
                } else if (currentTab == 1) {

                    switch (position) {
                        // Two-page tab: page 0 aims at page 1 after 2480 ms, and page 1 wraps to 0
                        // after the 4590 ms default.
                        case 0:
                            delayTime = 2480;
                            currentPage = position + 1;
                            titleText.setText("Hướng Dẫn Xác Thực Tài Khoản (1/2)");
                            guideText.setText("Bước 1: Chụp ảnh trang thứ hai của hộ chiếu");
                            break;
                        case 1:
                            currentPage = 0;
                            titleText.setText("Hướng Dẫn Xác Thực Tài Khoản (2/2)");
                            guideText.setText("Bước 2: So khớp chân dung khuôn mặt");
                            break;
                        default:
                            delayTime = 0;
                    }
                } else {
                    // Returning before the repost means an unexpected tab value stops
                    // auto-advance.
                    return;
                }

                // Removing first keeps at most one pending advance, also when the selection came
                // from a user swipe rather than the task, which restarts the countdown.
                handler.removeCallbacks(pageAdvanceTask);
                handler.postDelayed(pageAdvanceTask, delayTime);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tab1Text = rootView.findViewById(R.id.text_tab_1);
        tab2Text = rootView.findViewById(R.id.text_tab_2);
        // Initial styles mark the first tab active: 16 for the active tab and 9 for the inactive
        // one, as in the click listeners.
        tab1Text.setFontStyle(16);
        tab2Text.setFontStyle(9);

        tab1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already active tab does nothing.
                if (OnboardingFragment.this.currentTab != 1) return;
                OnboardingFragment.this.currentTab = 0;
                tab1Text.setFontStyle(16);
                tab2Text.setFontStyle(9);
                tab1Text.setTextColor(getResources().getColor(R.color.primary_500));
                tab2Text.setTextColor(getResources().getColor(R.color.neural_100));
                tab1Text.setBackground(getResources().getDrawable(R.drawable.uiv3_tab_seclector_white));
                tab2Text.setBackground(null);
                // The shared adapter's list is swapped and notifyDataSetChanged() is called before moving to page 0.
                // The indicator is then rebound to the new list.
                pagerAdapter.fragments = firstPages;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(0, true);
                // Removing after setCurrentItem replaces any post made by an onPageSelected it
                // triggered, so the first advance in this tab comes 2480 ms later, aimed at page
                // 1.
                handler.removeCallbacks(pageAdvanceTask);
                currentPage = 0 + 1;
                handler.postDelayed(pageAdvanceTask, 2480);

                pageIndicator.setViewPager(viewPager);
                pageIndicator.selectPage(0);
                // The texts are set here because setCurrentItem(0) fires no onPageSelected when
                // the pager is already on page 0.
                titleText.setText("Hướng Dẫn Xác Thực Tài Khoản (1/3)");
                guideText.setText("Bước 1: Chụp ảnh mặt trước CMND/CCCD");
            }
        });

        tab2Text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirror of the first tab's listener for the two-page list; its first advance
                // waits 2600 ms, after which onPageSelected's delays apply.
                if (OnboardingFragment.this.currentTab != 0) return;
                OnboardingFragment.this.currentTab = 1;
                tab1Text.setFontStyle(9);
                tab2Text.setFontStyle(16);
                tab2Text.setTextColor(getResources().getColor(R.color.primary_500));
                tab1Text.setTextColor(getResources().getColor(R.color.neural_100));
                tab2Text.setBackground(getResources().getDrawable(R.drawable.uiv3_tab_seclector_white));
                tab1Text.setBackground(null);
                // The shared adapter's list is swapped and notifyDataSetChanged() is called before moving to page 0.
                // The indicator is then rebound to the new list.
                pagerAdapter.fragments = secondPages;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(0, true);
                handler.removeCallbacks(pageAdvanceTask);
                currentPage = 0 + 1;
                handler.postDelayed(pageAdvanceTask, 2600);
                pageIndicator.setViewPager(viewPager);
                pageIndicator.selectPage(0);
                titleText.setText("Hướng Dẫn Xác Thực Tài Khoản (1/2)");
                guideText.setText("Bước 1: Chụp ảnh trang thứ hai của hộ chiếu");

            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A pending run would otherwise fire after the view is destroyed and scroll the detached
        // pager; removing it first ends the advance loop.
        handler.removeCallbacks(pageAdvanceTask);
        super.onDestroyView();
    }
}
