/*
 * Makes the first two wallet pages slide their content while the ViewPager is dragged between
 * them. During a drag, the drag fraction sets the left margin of the first page's container and of
 * the second page's level banner. At rest, onPageSelected or the idle state sets fixed margins for
 * whichever page is current. The callbacks share state: scrollState from onPageScrollStateChanged,
 * lastOffset to tell direction, initialized for the first layout, and suppressScroll between a
 * selection and the next idle. The adapter's list must hold a WalletFirstPageFragment at 0 and a
 * WalletLevelFragment at 1, or the casts fail.
 */
package app.wallet.history;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivinia.soft.vn.smartdealer.R;

public class WalletPageChangeListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * Starts at 0, which equals ViewPager.SCROLL_STATE_IDLE.
     */
    private int scrollState = 0;
    private ViewPager viewPager;
    private WalletPagerAdapter pagerAdapter;

    /**
     * Set after the first onPageScrolled(0, 0, 0) has applied the page-0 rest margins, so that
     * happens once.
     */
    private boolean initialized = false;
    /**
     * Set by onPageSelected and cleared by the next idle state, which then skips reapplying the
     * margins already set.
     */
    private boolean suppressScroll = false;

    /**
     * The previous positionOffset; comparing it with the new one gives the drag direction.
     */
    private float lastOffset;

    /**
     * Pixels to the left that the level banner is shifted while page 0 is current.
     */
    private int centerOffset;

    private int sideOffset;

    /**
     * Registers itself as a page change listener only; it is not installed as the page transformer
     * here.
     */
    public WalletPageChangeListener(Context context, ViewPager viewPager, WalletPagerAdapter pagerAdapter) {
        viewPager.addOnPageChangeListener(this);
        this.pagerAdapter = pagerAdapter;
        this.viewPager = viewPager;
        // The 319dp dimension in pixels, used as the width of the centred content.
        int SCREEN_WIDTH = context.getResources().getDimensionPixelOffset(R.dimen.dimen_319dp);
        int SCREEN_MARGIN_TOP = context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp);
        DisplayMetrics metrics = context.getResources().getSystem().getDisplayMetrics();

        // Example at width 1080 and density 3: 16dp is 48px, so centerOffset is 540 - 48 = 492,
        // and sideOffset is (1080 - 957) / 2 = 61.
        centerOffset = (metrics.widthPixels / 2) - context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp);
        sideOffset = (metrics.widthPixels - SCREEN_WIDTH) / 2;
    }

    @Override
    public void transformPage(View view, float v) {
    }

    // Shifts the content of the first two pages while the user drags between them.
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        float offset = 0;
        // The very first callback at position 0 with zero offset lays out page 0 at rest before
        // any drag.
        if (!initialized && i == 0 && v == 0 && i1 == 0) {
            ((WalletFirstPageFragment) pagerAdapter.fragments.get(0)).setContainerLeftMargin(0);
            ((WalletLevelFragment) pagerAdapter.fragments.get(1)).setLevelMargin(0 - centerOffset);
            initialized = true;
        }
        // Settling frames are ignored; onPageSelected and the idle state set the final margins.
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING)
            return;
        // True when the offset fell since the last call: lastOffset 0.6 then v 0.4 gives true and,
        // below, offset 0.6.
        boolean forward = lastOffset > v;

        int currentPosition;
        int nextPosition;
        if (forward) {
            nextPosition = i + 1;
            currentPosition = i;
            // On the last page there is no next page, so the indices are clamped and offset stays
            // 0.
            if (nextPosition > pagerAdapter.getCount() - 1) {
                nextPosition = i;
                currentPosition = 0;
            } else {
                offset = 1 - v;
            }


            // Both branches give the same margins: first page v times (centerOffset + sideOffset),
            // banner that minus centerOffset. With 492 and 61 and v = 0.4, these are about 221 and
            // -271; int truncation makes them differ by a pixel.
            if (currentPosition == 0 && nextPosition == 1 && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                ((WalletFirstPageFragment) pagerAdapter.fragments.get(0)).setContainerLeftMargin((int) ((1 - offset) * (centerOffset + sideOffset)));
                ((WalletLevelFragment) pagerAdapter.fragments.get(1)).setLevelMargin((int) (sideOffset - (offset * (centerOffset + sideOffset))));
            }

        } else {
            currentPosition = i;
            nextPosition = i + 1;
            // Past the last page nextPosition wraps to 0, which keeps the drag branch below from
            // running.
            if (nextPosition > pagerAdapter.getCount() - 1)
                nextPosition = 0;

            if (nextPosition == 1 && i == 0 && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                int margin = (int) ((centerOffset + sideOffset) * v);
                ((WalletFirstPageFragment) pagerAdapter.fragments.get(0)).setContainerLeftMargin(margin);
                ((WalletLevelFragment) pagerAdapter.fragments.get(1)).setLevelMargin(0 - centerOffset + margin);
            }
        }

        // Both indices are in range after the clamping above, so lastOffset is updated on every
        // callback that reaches here.
        if (currentPosition <= pagerAdapter.getCount() - 1 && nextPosition <= pagerAdapter.getCount() - 1)
            lastOffset = v;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Stored first so onPageScrolled sees the new state for the next frame.
        scrollState = i;
        if (i == ViewPager.SCROLL_STATE_IDLE) {
            // Skipped once when onPageSelected has already applied the rest margins.
            if (!suppressScroll) {
                int index = viewPager.getCurrentItem();
                // Rest margins match the drag endpoints: page 0 gives 0 and -centerOffset, page 1
                // gives centerOffset + sideOffset and sideOffset (553 and 61 in the example
                // above).
                if (index == 0) {
                    ((WalletFirstPageFragment) pagerAdapter.fragments.get(0)).setContainerLeftMargin(0);
                    ((WalletLevelFragment) pagerAdapter.fragments.get(1)).setLevelMargin(0 - centerOffset);
                } else if (index == 1) {
                    ((WalletFirstPageFragment) pagerAdapter.fragments.get(0)).setContainerLeftMargin(sideOffset + centerOffset);
                    ((WalletLevelFragment) pagerAdapter.fragments.get(1)).setLevelMargin(sideOffset);
                }
            } else {
                suppressScroll = false;
            }
        }
    }

    @Override
    public void onPageSelected(int index) {
        // Makes the next idle state skip its own margin update, since the margins are set here.
        suppressScroll = true;
        if (index == 0) {
            ((WalletFirstPageFragment) pagerAdapter.fragments.get(0)).setContainerLeftMargin(0);
            ((WalletLevelFragment) pagerAdapter.fragments.get(1)).setLevelMargin(0 - centerOffset);
        } else if (index == 1) {
            ((WalletFirstPageFragment) pagerAdapter.fragments.get(0)).setContainerLeftMargin(sideOffset + centerOffset);
            ((WalletLevelFragment) pagerAdapter.fragments.get(1)).setLevelMargin(sideOffset);
        }
    }

}
