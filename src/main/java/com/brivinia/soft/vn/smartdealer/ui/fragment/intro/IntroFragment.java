/*
 * Shows the introduction pager. setupViews binds the pager, its indicator and two text views, then
 * fills the pager from a fixed array of drawables, and loadData attaches LoginClickListener and
 * NextIntroClickListener. The screen is full screen, with no base toolbar and no swipe refresh.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.intro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.binding.PagerBinding;
import app.ui.adapter.ImagePagerAdapter;
import app.base.BaseFragment;
import intro.listeners.IntroViewModel;
import intro.listeners.LoginClickListener;
import intro.listeners.NextIntroClickListener;

public class IntroFragment extends BaseFragment<IntroViewModel> {
    public PagerBinding binding;
    /**
     * Pages of the intro pager, passed to ImagePagerAdapter in this order together with a
     * match-parent layout.
     */
    public final int[] introPages = new int[]{R.drawable.ic_bg_intro_step_1, R.drawable.ic_bg_intro_step_2};

    /**
     * Uses getView() itself as the root, unlike the home screen. missingId tracks the current
     * lookup, so the exception names the first view that is absent.
     */
    @Override
    public void setupViews() {
        if (this.getView() != null) {
            View rootView = this.getView();
            int missingId = R.id.pageIndicatorView;
            PageIndicatorView pageIndicatorView = (PageIndicatorView) rootView.findViewById(R.id.pageIndicatorView);
            if (pageIndicatorView != null) {
                missingId = R.id.tvCancel;
                TextView tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
                if (tvCancel != null) {
                    missingId = R.id.tvNext;
                    TextView tvNext = (TextView) rootView.findViewById(R.id.tvNext);
                    if (tvNext != null) {
                        missingId = R.id.vpIntroduction;
                        ViewPager vpIntroduction = (ViewPager) rootView.findViewById(R.id.vpIntroduction);
                        if (vpIntroduction != null) {
                            this.binding = new PagerBinding((ConstraintLayout) rootView, pageIndicatorView, tvCancel, tvNext, vpIntroduction);
                            // Layout params with MATCH_PARENT width and height are handed to the
                            // adapter along with the context and the drawables.
                            ViewGroup.LayoutParams introLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            this.binding.viewPager.setAdapter(new ImagePagerAdapter(this.getContext(), this.introPages, introLayout));
                            return;
                        }
                    }
                }
            }
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
    @Override
    public void setupObservers() {

    }
    @Override
    public boolean isWithToolbar() {
        return false;
    }
    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }
    @Override
    public boolean isFullScreen() {
        return true;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intro;
    }
    @Override
    public Class<IntroViewModel> getViewModelClass() {
        return IntroViewModel.class;
    }
    @Override
    public void setupListeners() {
    }
    @Override
    public void loadData() {
        // titleText and subtitleText are the binding's names for views passed to it by position in
        // setupViews, so check that order before moving a handler.
        this.binding.titleText.setOnClickListener(new LoginClickListener(this));
        this.binding.subtitleText.setOnClickListener(new NextIntroClickListener(this));
    }

}
