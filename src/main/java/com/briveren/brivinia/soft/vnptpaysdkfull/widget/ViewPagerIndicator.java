/*
 * Shows one image per pager page in a horizontal row and moves the highlight as the pager changes
 * page. The constructor reads the drawables and spacing from layout attributes. setViewPager must
 * then build the images and register this view as the page listener before selectPage or
 * onPageSelected runs, since both look up children by index.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.widgets.StyleableIds;

public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public int selectedPage;
    public Drawable unselectedDrawable;
    public Drawable selectedDrawable;
    public int itemSpacing;
    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context,attrs);
        setOrientation(HORIZONTAL);
        selectedPage = 0;
        if(attrs != null) {
            Resources resource = getResources();
            // Index 0 gives the unselected image, index 2 the selected one and index 1 the spacing
            // in pixels. Without attributes, both drawables stay null and the spacing is 0.
            TypedArray attributes = resource.obtainAttributes(attrs, StyleableIds.VIEW_PAGER_INDICATOR);
            unselectedDrawable = attributes.getDrawable(0);
            selectedDrawable = attributes.getDrawable(2);
            itemSpacing = attributes.getDimensionPixelSize(1, 0);
            attributes.recycle();
        }
    }

    /**
     * Both the previous page and the new page must be existing child indices.
     */
    public void selectPage(int page) {
        ImageView curIndicator;
        curIndicator = (ImageView)getChildAt(selectedPage);
        curIndicator.setImageDrawable(unselectedDrawable);
        curIndicator = (ImageView)getChildAt(page);
        curIndicator.setImageDrawable(selectedDrawable);
        selectedPage = page;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    public int getSelectedPageNumber() {
        return selectedPage;
    }

    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        ImageView indicator;
        removeAllViews();
        // The rebuilt row always highlights the first image, whatever page the pager currently
        // shows.
        selectedPage = 0;
        int numberOfItems = adapter.getCount();
        for(int i = 0;i < numberOfItems;i++) {
            indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if(i == 0) {
                indicator.setImageDrawable(selectedDrawable);
            }
            else {
                indicator.setImageDrawable(unselectedDrawable);
                // Only images after the first get a start margin, so the spacing sits between
                // images rather than before the row.
                params.setMarginStart(itemSpacing);
            }
            addView(indicator,params);
        }
        // Uses the single-listener setter, replacing any listener set earlier this way.
        viewPager.setOnPageChangeListener(this);
    }
}
