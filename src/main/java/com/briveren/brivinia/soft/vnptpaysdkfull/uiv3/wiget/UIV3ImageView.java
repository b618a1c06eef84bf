/*
 * An ImageView subclass that adds no behavior and offers only the layout-inflation constructor.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UIV3ImageView extends ImageView {

    public UIV3ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
