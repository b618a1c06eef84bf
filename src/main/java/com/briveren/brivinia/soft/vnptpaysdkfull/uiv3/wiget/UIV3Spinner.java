/*
 * AppCompatSpinner with no added behaviour; its one constructor needs an attribute set, as layout
 * inflation passes, and just forwards it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/** Drop-down of the wallet forms. */
public class UIV3Spinner extends AppCompatSpinner {
    public UIV3Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
