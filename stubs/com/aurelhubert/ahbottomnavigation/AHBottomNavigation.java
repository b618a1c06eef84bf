// Stands for AHBottomNavigation (com.aurelhubert:ahbottomnavigation, not served): a bottom bar of tabs that reports the tab tapped.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {
    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private Typeface titleTypeface;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem;
    private int accentColor = 0xFF3F51B5;
    private int inactiveColor = 0xFF747474;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
        createItems();
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        createItems();
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        createItems();
    }

    /**
     * This stub stores any index and changes only the tab looks, never calling the listener. The
     * library's setCurrentItem(int) ignores an index past the last tab and reports the selection
     * to the OnTabSelectedListener, which can refuse it.
     */
    public void setCurrentItem(int position) {
        currentItem = position;
        createItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setAccentColor(int color) {
        accentColor = color;
        createItems();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        createItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void createItems() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            AHBottomNavigationItem item = items.get(i);
            boolean selected = i == currentItem;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            tab.setText(showTitle ? item.title : "");
            tab.setTypeface(titleTypeface);
            tab.setTextColor(selected ? accentColor : inactiveColor);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
            if (tab.getCompoundDrawables()[1] != null) {
                tab.getCompoundDrawables()[1].mutate().setTint(selected ? accentColor : inactiveColor);
            }
            final int position = i;
            tab.setOnClickListener(v -> {
                boolean wasSelected = position == currentItem;
                if (listener == null || listener.onTabSelected(position, wasSelected)) {
                    setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
