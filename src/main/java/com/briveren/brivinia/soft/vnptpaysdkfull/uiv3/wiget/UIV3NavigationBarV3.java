/*
 * Shows the inherited action container from the start and exposes it as rightIconContainer.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

/** Variant of the top bar used by some screens; same parts as UIV3NavigationBar. */
public class UIV3NavigationBarV3 extends UIV3NavigationBar {
    public android.widget.LinearLayout rightIconContainer;
    public UIV3NavigationBarV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A second reference to the same layout, so views added through either field land in one
        // container.
        rightIconContainer = actionContainer;
        actionContainer.setVisibility(VISIBLE);
    }
}
