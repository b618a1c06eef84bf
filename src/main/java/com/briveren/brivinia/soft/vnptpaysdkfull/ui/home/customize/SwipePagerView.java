/*
 * A banner carousel: a FrameLayout that inflates a ViewPager with a CircleIndicator. When it has
 * more than one banner, it advances one page every 5 seconds and wraps from the last page to the
 * first. setBanners creates the Handler and starts the loop, and onAttachedToWindow starts it
 * again. onDetachedFromWindow cancels everything posted and clears autoSwipeScheduled. That flag
 * stops repeated start calls from posting a second loop.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.service.home.BannerPagerAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;
import me.relex.circleindicator.CircleIndicator;

public class SwipePagerView extends FrameLayout {

    public ViewPager viewPager;
    public BannerPagerAdapter bannerAdapter;
    public Handler autoSwipeHandler;
    public View rootView;
    public boolean autoSwipeScheduled = false;

    public SwipePagerView(Context context) {
        super(context);
        initViews();
    }

    public SwipePagerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    //initView
    public final void initViews() {
        // Inflating with this as root attaches the layout to this view and returns this view
        // itself, so rootView is the SwipePagerView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_swipe_banner, this);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    //Set adapter for ViewPager and start auto swipe when there is more than one banner
    public void setBanners(List<BannerDetail> banners, BannerPagerAdapter.OnBannerClickListener onBannerClickListener) {
        bannerAdapter = new BannerPagerAdapter(getContext(), banners, onBannerClickListener);
        viewPager.setAdapter(bannerAdapter);

        CircleIndicator indicator = rootView.findViewById(R.id.indicator);
        // With zero or one banner, the indicator is hidden and no handler is created here, so the
        // carousel stays still.
        if (banners != null && banners.size() > 1) {
            indicator.setViewPager(viewPager);
            indicator.setVisibility(VISIBLE);

            //Auto swipe
            autoSwipeHandler = new Handler();
            startAutoSwipe();
        } else {
            indicator.setVisibility(GONE);
        }
    }

    public void startAutoSwipe() {
        //SWIPE EACH 5 SECONDS
        if (bannerAdapter != null && bannerAdapter.banners != null && bannerAdapter.getCount() > 0) {
            // The flag is set before the count > 1 and handler checks. With one banner, or with no
            // handler yet, it stays true with nothing posted until the view is detached.
            if (!autoSwipeScheduled) {
                autoSwipeScheduled = true;
                if (bannerAdapter.getCount() > 1) {
                    if (autoSwipeHandler != null) {
                        autoSwipeHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Worked example: with 3 banners, the page moves 0→1→2→0, because
                                // position 2 equals getCount() - 1 and resets to 0.
                                int currentPosition = viewPager.getCurrentItem();
                                if (currentPosition < bannerAdapter.getCount() - 1) {
                                    currentPosition++;
                                } else {
                                    currentPosition = 0;
                                }
                                try {
                                    // smoothScroll is false, so the pager jumps without animation.
                                    // Any exception is ignored and the loop keeps going.
                                    viewPager.setCurrentItem(currentPosition, false);
                                } catch (Exception e) {

                                }
                                // The runnable posts itself again through the autoSwipeHandler
                                // field. It repeats until detach clears the handler's queue.
                                autoSwipeHandler.postDelayed(this, 5000);
                            }
                        }, 5000);
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoSwipe();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (autoSwipeHandler != null) {
            // A null token removes every pending callback and message on this handler, which stops
            // the swipe loop.
            autoSwipeHandler.removeCallbacksAndMessages(null);
        }
        autoSwipeScheduled = false;
        super.onDetachedFromWindow();
    }
}
