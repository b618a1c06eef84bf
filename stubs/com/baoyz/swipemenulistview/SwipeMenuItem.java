// Stands for SwipeMenuItem (com.baoyz.swipemenulistview, not served): one button of a swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private final Context context;
    String title;
    Drawable icon;
    Drawable background;
    int titleColor;
    int titleSize;
    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int resId) {
        icon = context.getDrawable(resId);
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setTitleSize(int size) {
        titleSize = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
