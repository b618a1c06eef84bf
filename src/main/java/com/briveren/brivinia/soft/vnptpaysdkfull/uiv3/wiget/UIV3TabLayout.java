/*
 * TabLayout with no added behaviour; its one constructor takes the context and attribute set, as
 * layout inflation passes, and forwards both.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** Tab bar of the wallet screens. */
public class UIV3TabLayout extends TabLayout {
    public UIV3TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
