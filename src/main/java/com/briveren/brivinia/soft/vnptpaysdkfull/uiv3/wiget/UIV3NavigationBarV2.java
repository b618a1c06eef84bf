/*
 * Adds nothing to UIV3NavigationBar; the constructor only delegates, so every default view, alias
 * and listener of the parent applies unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

/** Variant of the top bar used by some screens; same parts as UIV3NavigationBar. */
public class UIV3NavigationBarV2 extends UIV3NavigationBar {

    public UIV3NavigationBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
}
