/*
 * Builds the bar in code inside a RelativeLayout. A back icon sits at the start, a hidden right
 * icon at the end, and a hidden action container just before the right icon. A title spans the
 * width with 48dp margins on both sides so it stays centred and clear of the icons. Many public
 * fields and methods are aliases of one view or one method, so a change made through any alias
 * affects that shared view. The style methods only change visibility.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * Top bar of the wallet screens: a back icon on the left, the title in the middle, an optional
 * right icon and an action container on the right. The back icon finishes the activity until a
 * caller sets its own listener. The back icon is reachable under each name the screens use.
 */
public class UIV3NavigationBar extends RelativeLayout {
    public ImageView backButton;
    /**
     * Every one of these names is assigned the single back ImageView in the constructor.
     * Reassigning one field changes neither the others nor the view on screen.
     */
    public ImageView leftButton, a, backImage, btnBack, backView, buttonLeft, backBtn, imageBack, navigateIconView,
            leftIcon, buttonBack, backIcon, ivNavBarBackLayout, imgBack, leftIconButton, image1, leftImage;
    public ImageView rightButton;
    public ImageView rightView, rightIcon;
    public UIV3TextView titleView;
    public LinearLayout actionContainer;

    public UIV3NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp converted to pixels for the screen density.
        int size = dp(48);

        backButton = new ImageView(context);
        backButton.setId(View.generateViewId());
        backButton.setImageResource(R.drawable.back);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(backButton, backParams);
        // By default, a tap finishes the host only when the context is itself an Activity; with
        // any other context the tap does nothing. setOnBackClickListener replaces this action.
        backButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        leftButton = a = backImage = btnBack = backView = buttonLeft = backBtn = imageBack = navigateIconView = leftIcon =
                buttonBack = backIcon = ivNavBarBackLayout = imgBack = leftIconButton = image1 = leftImage = backButton;

        rightButton = new ImageView(context);
        // A generated id is needed so the action container's START_OF rule can point at this view.
        rightButton.setId(View.generateViewId());
        rightButton.setScaleType(ImageView.ScaleType.CENTER);
        // Stays GONE until setRightButton or showRightButton makes it visible.
        rightButton.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(size, size);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightButton, rightParams);
        // Both names point at the same right icon.
        rightView = rightIcon = rightButton;

        actionContainer = new LinearLayout(context);
        actionContainer.setOrientation(LinearLayout.HORIZONTAL);
        actionContainer.setGravity(Gravity.CENTER_VERTICAL);
        actionContainer.setVisibility(GONE);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        actionParams.addRule(START_OF, rightButton.getId());
        actionParams.addRule(CENTER_VERTICAL);
        addView(actionContainer, actionParams);

        titleView = new UIV3TextView(context);
        titleView.setFontStyle(4);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, size);
        // Equal 48dp margins on both sides keep the title centred on the bar whether one icon
        // shows or both do.
        titleParams.setMargins(size, 0, size, 0);
        titleParams.addRule(CENTER_VERTICAL);
        // Added last, so it is drawn above earlier children where they overlap.
        addView(titleView, titleParams);
    }

    private int dp(int value) {
        // The int cast drops any fraction; for example, 48dp at density 1.33 is 63.84, which
        // becomes 63.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTittle(String title) {
        titleView.setText(title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        // Replaces the default finish action; after this call, only the given listener runs.
        backButton.setOnClickListener(listener);
    }

    /**
     * Sets the icon, the listener and the visibility together; a and setRightIcon both delegate
     * here.
     */
    public void setRightButton(int iconRes, View.OnClickListener listener) {
        rightButton.setImageResource(iconRes);
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(VISIBLE);
    }

    public void a(int iconRes, View.OnClickListener listener) {
        setRightButton(iconRes, listener);
    }

    public void setRightIcon(int iconRes, View.OnClickListener listener) {
        setRightButton(iconRes, listener);
    }

    public void showBackButton() {
        backButton.setVisibility(VISIBLE);
    }

    public void hideBackButton() {
        // INVISIBLE keeps the icon's space; the title's position comes from its margins, not from
        // this icon.
        backButton.setVisibility(INVISIBLE);
    }

    public void showRightButton() {
        rightButton.setVisibility(VISIBLE);
    }

    public void showActionContainer() {
        actionContainer.setVisibility(VISIBLE);
    }

    /** Back icon shown, right side empty. */
    public void applyDefaultStyle() {
        showBackButton();
        rightButton.setVisibility(GONE);
        actionContainer.setVisibility(GONE);
    }

    public void applyStyle() {
        applyDefaultStyle();
    }

    /** Result screens: no way back from the bar. */
    public void applyResultStyle() {
        // Only hides the back icon; the right icon and the action container keep their current
        // state.
        hideBackButton();
    }

    public void initialize() {
        applyDefaultStyle();
    }

    public void refresh() {
        // Asks for a new measure pass and then a redraw; the four methods below all call this.
        requestLayout();
        invalidate();
    }

    public void refreshView() {
        refresh();
    }

    public void setupView() {
        refresh();
    }

    public void updateView() {
        refresh();
    }

    public void updateLayout() {
        refresh();
    }
}
