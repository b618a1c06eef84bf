/*
 * Warning banner view that inflates layout_uiv3_check_min_max_warning into itself and keeps its
 * title text, action text and action container as public fields. setText changes only the title,
 * and callers reach the action views directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3CheckMinMaxWarningView extends RelativeLayout {
    public LinearLayout actionLayout;
    public UIV3TextView actionText;
    public UIV3TextView titleText;

    public UIV3CheckMinMaxWarningView(final Context context, final AttributeSet set) {
        super(context, set);
        // With this as root the layout is attached immediately, so the lookups below run against
        // this view's own children.
        final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_uiv3_check_min_max_warning, this);
        this.titleText = (UIV3TextView)inflate.findViewById(R.id.tittle);
        this.actionText = (UIV3TextView)inflate.findViewById(R.id.textAction);
        this.actionLayout = (LinearLayout)inflate.findViewById(R.id.llAction);
    }

    public void setText(final String text) {
        this.titleText.setText((CharSequence)text);
    }
}
