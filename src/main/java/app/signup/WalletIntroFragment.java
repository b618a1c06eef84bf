/*
 * Shows a three-page ViewPager introduction. The title, the start button and the bottom bar's
 * buttons change with the visible page, and the cancel text or the last page's button opens
 * ActivityHome. onViewCreated copies the launch flags from the fragment arguments into fields,
 * wires the views, installs a page listener, and then selects either page 0 or the page onStop
 * saved. The flags are read only when openHomeListener builds its Intent, so whatever values the
 * fields hold at click time are what ActivityHome receives.
 */
package app.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.setup.IntroActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetFlatButtonLayout;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Three-page intro. Cancel and the last page's button open ActivityHome, passing on the promotion
 * and reminder flags received in the arguments.
 */
public class WalletIntroFragment extends Fragment {
    /**
     * Filled by onStop and read in onViewCreated to restore the selected page.
     */
    public Bundle savedState;
    public ViewPagerIndicator pageIndicator;
    public WinsetFlatButtonLayout buttonLayout;
    public UIV3Button startButton;
    public ViewPager viewPager;
    public UIV3TextView titleText;
    /**
     * Assigned by a cast in onViewCreated and used as the Intent's context, so a host of any other
     * activity type makes that cast throw ClassCastException.
     */
    public IntroActivity activity;
    /**
     * Launch flags with their defaults; onViewCreated overwrites them from the arguments.
     */
    public boolean fromPromotions = false;
    public String stepCode = "";
    public boolean fromReminds = false;
    public boolean fromQrPromotions = false;
    public boolean fromTetPromotions = false;
    public String qrData;

    /**
     * Each page gets its index under "FRAGMENT_POSITION". The count of 3 must match the cases in
     * IntroPageFragment.onViewCreated and in the page listener below.
     */
    public static class IntroPagerAdapter extends FragmentPagerAdapter {

        public IntroPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int pos) {
            // A new page fragment per call; FragmentPagerAdapter asks for one only when no
            // fragment for that position is already attached.
            Fragment fragment = new IntroPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("FRAGMENT_POSITION", pos);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    public static class IntroPageFragment extends Fragment {
        /**
         * A page index from 0 to 2, taken from FRAGMENT_POSITION. It stays 0 when there are no
         * arguments, which shows page 0's icon.
         */
        public int pagePosition;

        public void onResume() {
            super.onResume();
        }

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retain-instance is changed only when this page is not nested in another fragment.
            if (getParentFragment() == null) {
                setRetainInstance(false);
            }
            Bundle args = getArguments();
            if (args != null) {
                this.pagePosition = args.getInt("FRAGMENT_POSITION");
            }
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Every page inflates the same layout; only the icon differs by position.
            return inflater.inflate(R.layout.intro_page_fragment, container, false);
        }

        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (view != null) {
                int imageResId = 0;
                TextView titleView = (TextView) view.findViewById(com.telviren.idg.sdk.R.id.title);
                ImageView introIconView = (ImageView) view.findViewById(R.id.intro_icon);
                // Positions other than 0 to 2 return early and leave the icon unset.
                switch (this.pagePosition) {
                    case 0:
                        imageResId = R.drawable.page_0;
                        break;
                    case 1:
                        imageResId = R.drawable.page_1;
                        break;
                    case 2:
                        imageResId = R.drawable.page_2;
                        break;
                    default:
                        return;
                }
                // Reached only for positions 0 to 2, since the default case returns first.
                introIconView.setImageResource(imageResId);
            }
        }
    }

    public View.OnClickListener previousListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (WalletIntroFragment.this.viewPager != null) {
                // Moves one page back with smooth scrolling. ViewPager clamps the index, so on
                // page 0 this stays at 0.
                WalletIntroFragment.this.viewPager.setCurrentItem(WalletIntroFragment.this.viewPager.getCurrentItem() - 1, true);
            }
        }
    };
    public View.OnClickListener nextListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (WalletIntroFragment.this.viewPager != null) {
                // Moves one page forward; on the last page ViewPager clamps the index at 2.
                WalletIntroFragment.this.viewPager.setCurrentItem(WalletIntroFragment.this.viewPager.getCurrentItem() + 1, true);
            }
        }
    };
    /**
     * qrData is forwarded only when fromQrPromotions was set, and stepCode only when
     * fromPromotions was set. Otherwise they stay null and "".
     */
    public View.OnClickListener openHomeListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(WalletIntroFragment.this.activity, ActivityHome.class);
            // Every flag is sent on each click, false when the arguments did not set it.
            intent.putExtra("FROM_PROMOTIONS", WalletIntroFragment.this.fromPromotions);
            intent.putExtra("FROM_QR_PROMOTIONS", WalletIntroFragment.this.fromQrPromotions);
            intent.putExtra("DATA_QR_PROMOTIONS", WalletIntroFragment.this.qrData);
            intent.putExtra("FROM_TET_PROMOTIONS", WalletIntroFragment.this.fromTetPromotions);
            intent.putExtra("STEP_CODE", WalletIntroFragment.this.stepCode);
            intent.putExtra("FROM_REMINDS", WalletIntroFragment.this.fromReminds);
            WalletIntroFragment.this.startActivity(intent);
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getActivity().getLayoutInflater().inflate(R.layout.intro_fragment, container, false);
        return root;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here, before any listener below can fire, so openHomeListener always has a context
        // to build its Intent.
        this.activity = (IntroActivity) getActivity();
        // Retaining the instance keeps fields such as savedState across configuration changes,
        // which is what lets the indicator restore its page.
        setRetainInstance(true);
        // Failures while reading arguments are ignored, so the field defaults stay in place.
        try {
            if (getArguments() != null) {
                // Each getBoolean defaults to false, so a missing key keeps the flag off.
                this.fromPromotions = getArguments().getBoolean("FROM_PROMOTIONS", false);
                this.fromQrPromotions = getArguments().getBoolean("FROM_QR_PROMOTIONS", false);
                this.fromTetPromotions = getArguments().getBoolean("FROM_TET_PROMOTIONS", false);
                if (this.fromQrPromotions) {
                    // getString returns null for an absent key. If the flag is set but the key is
                    // missing, qrData, or stepCode below, becomes null, replacing stepCode's
                    // empty-string default.
                    this.qrData = getArguments().getString("DATA_QR_PROMOTIONS");
                }
                if (this.fromPromotions) {
                    this.stepCode = getArguments().getString("STEP_CODE");
                }
                this.fromReminds = getArguments().getBoolean("FROM_REMINDS", false);
            }
        } catch (Exception e) {
        }
        this.pageIndicator = (ViewPagerIndicator) view.findViewById(R.id.indicator);
        this.titleText = (UIV3TextView) view.findViewById(R.id.tvTitle);
        ((UIV3TextView) view.findViewById(R.id.tvCancel)).setOnClickListener(this.openHomeListener);
        this.buttonLayout = (WinsetFlatButtonLayout) view.findViewById(R.id.flat_button_intro);
        // Both next-button calls register nextListener, and the later one passes R.string.back.
        // showPreviousButton wires previousListener.
        this.buttonLayout.showNextButton("", this.nextListener);
        this.buttonLayout.showPreviousButton(this.previousListener);
        this.buttonLayout.showNextButtonRes(R.string.back, this.nextListener);
        this.buttonLayout.setLayoutBackgroundColor(R.color.transparent);
        this.startButton = (UIV3Button) view.findViewById(R.id.btn_start);
        this.startButton.setEnabledState(true, true);
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The child fragment manager nests the page fragments in this fragment, so
        // getParentFragment() in IntroPageFragment is non-null for them.
        this.viewPager.setAdapter(new IntroPagerAdapter(getChildFragmentManager()));
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // ViewPager calls this on every frame of a scroll, with the leftmost visible page as
            // position. Swiping from page 2 back toward page 1 switches to page 1's controls at
            // once. Swiping from 1 to 2 keeps page 1's controls until page 2 becomes leftmost.
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PagerAdapter adapter = WalletIntroFragment.this.viewPager.getAdapter();
                if (adapter != null) {
                    adapter.getCount();
                    adapter.getCount();
                    // On pages 0 and 2 the start button drives navigation (next, then home) and
                    // the bar's buttons are hidden. Page 1 uses the bar's previous and next
                    // buttons instead.
                    if (position == 0) {
                        WalletIntroFragment.this.titleText.setText(R.string.page_0_title);
                        WalletIntroFragment.this.startButton.setVisibility(View.VISIBLE);
                        // The label and listener are set again on each pass, because page 2
                        // replaces them with the home label and openHomeListener; returning to
                        // page 0 restores the next action.
                        WalletIntroFragment.this.startButton.setText("Ti\u1ebfp T\u1ee5c");
                        WalletIntroFragment.this.startButton.setOnClickListener(WalletIntroFragment.this.nextListener);
                        WalletIntroFragment.this.buttonLayout.getNextButton().setVisibility(View.GONE);
                        WalletIntroFragment.this.buttonLayout.getPreviousButton().setVisibility(View.GONE);
                    } else if (position == 1) {
                        WalletIntroFragment.this.titleText.setText(R.string.page_1_title);
                        // Page 1 hides the start button, so only the bar's buttons can be used
                        // there.
                        WalletIntroFragment.this.startButton.setVisibility(View.GONE);
                        WalletIntroFragment.this.buttonLayout.getNextButton().setVisibility(View.VISIBLE);
                        WalletIntroFragment.this.buttonLayout.getPreviousButton().setVisibility(View.VISIBLE);
                    } else if (position == 2) {
                        WalletIntroFragment.this.titleText.setText(R.string.page_2_title);
                        WalletIntroFragment.this.startButton.setVisibility(View.VISIBLE);
                        WalletIntroFragment.this.startButton.setText("Đến Trang Chủ");
                        WalletIntroFragment.this.startButton.setOnClickListener(WalletIntroFragment.this.openHomeListener);
                        WalletIntroFragment.this.buttonLayout.getNextButton().setVisibility(View.GONE);
                        WalletIntroFragment.this.buttonLayout.getPreviousButton().setVisibility(View.GONE);
                    }
                }
            }

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageSelected(int position) {
            }
        });
        // savedState is filled only in onStop, so it is non-null only when the view is rebuilt
        // after being stopped. The indicator then reselects the stored page.
        if (this.savedState != null) {
            // getInt returns 0 when the key is missing, which selects the first page.
            int pageNumber = this.savedState.getInt("SELECTED_PAGE_NUMBER");
            // This branch does not move the pager directly; the stored page reaches it through the
            // indicator's selectPage after the pager is attached.
            this.pageIndicator.setViewPager(this.viewPager);
            this.pageIndicator.selectPage(pageNumber);
        } else {
            // A first display always starts at page 0.
            this.viewPager.setCurrentItem(0);
            this.pageIndicator.setViewPager(this.viewPager);
            this.pageIndicator.selectPage(0);
        }
        this.pageIndicator.setRotationY(0.0f);
    }

    public void onStop() {
        super.onStop();
        // The bundle is created once and reused, and each stop overwrites the stored page number.
        if (this.savedState == null) {
            this.savedState = new Bundle();
        }
        // The page number comes from the indicator rather than from viewPager.getCurrentItem(), so
        // the page saved is the one the indicator last marked.
        this.savedState.putInt("SELECTED_PAGE_NUMBER", this.pageIndicator.getSelectedPageNumber());
    }
}
