// Stands for SwipeRevealLayout (com.chauthai.swipereveallayout, not served): the last child slides left to reveal the first child behind it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    interface StateListener {
        void onStateChanged(boolean open);
    }

    private final int touchSlop;
    private float downX;
    private float startOffset;
    private boolean dragging;
    private boolean open;
    StateListener stateListener;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs are passed on but not read, so the main view always slides left to show the
        // first child on the right; the library reads its drag edge and mode from these
        // attributes.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public boolean isOpened() {
        return open;
    }

    public void open(boolean animation) {
        setOpen(true, animation);
    }

    public void close(boolean animation) {
        setOpen(false, animation);
    }

    private void setOpen(boolean open, boolean animation) {
        boolean changed = this.open != open;
        this.open = open;
        if (getChildCount() > 0) {
            float x = open ? -revealWidth() : 0;
            if (animation) {
                mainView().animate().translationX(x).start();
            } else {
                mainView().setTranslationX(x);
            }
        }
        if (changed && stateListener != null) {
            stateListener.onStateChanged(open);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View secondary = getChildAt(0);
            secondary.layout(getWidth() - secondary.getMeasuredWidth(), 0, getWidth(), secondary.getMeasuredHeight());
            mainView().setTranslationX(open ? -revealWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startOffset = getChildCount() > 0 ? mainView().getTranslationX() : 0;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = mainView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = Math.max(-revealWidth(), Math.min(0, startOffset + ev.getX() - downX));
                mainView().setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release settles the row only by whether more than half the reveal width is
                // showing; the library also weighs fling speed, so a quick short flick can open or
                // close it there.
                setOpen(-mainView().getTranslationX() > revealWidth() / 2f, true);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
