/*
 * Inflates a bank-icon layout into this RelativeLayout and exposes its two text views and its
 * image as public fields, so callers fill them in directly after construction.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3BankIcon extends RelativeLayout {

    public UIV3TextView textBank;
    public UIV3TextView textLock;
    public ImageView imageBankIcon;

    /**
     * The layout is attached to this view, so root is this view and the lookups search its newly
     * added children.
     */
    public UIV3BankIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflator = LayoutInflater.from(getContext());
        View root = inflator.inflate(R.layout.uiv3_bank_icon, this);
        textBank = (UIV3TextView)root.findViewById(R.id.text_bank);
        textLock = (UIV3TextView)root.findViewById(R.id.text_lock);
        imageBankIcon = (ImageView)root.findViewById(R.id.image_bank_icon);
    }
}
