/*
 * Card for a mobile money method. The constructor inflates the enabled layout, caches its views
 * and hides the lock view. bind then fills in the title, content, icon and button text and wires
 * up the click handler.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextButton;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;

public class UIV3PaymentMethodMobileMoneyCard extends RelativeLayout {

    public RelativeLayout root;
    public ImageView bankIcon;
    public UIV3TextView titleText;
    public UIV3TextView contentText;
    public UIV3TextButton textButton;

    public View lockView;
    public View unlockView;

    public UIV3PaymentMethodMobileMoneyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_payment_method_mm_enable, this);
        titleText = view.findViewById(R.id.tittle);
        // This id comes from another library's R class; it must name a view in this layout, or
        // contentText is null and bind throws.
        contentText = view.findViewById(com.telviren.idg.sdk.R.id.content);
        bankIcon = view.findViewById(R.id.image_bank_icon);
        root = view.findViewById(R.id.root);
        textButton = view.findViewById(R.id.text_button);

        unlockView = view.findViewById(R.id.rlUnLock);
        lockView = view.findViewById(R.id.rlLock);
        // Only lockView is hidden here; unlockView keeps whatever visibility the layout gives it,
        // and nothing in this class shows lockView again.
        lockView.setVisibility(GONE);

    }

    public void bind(String title, String content, int iconId, String buttonText, OnClickListener onClickListener) {

        titleText.setText(title);
        contentText.setText(content);
        // iconId is a drawable resource id loaded through Glide, which sets it on bankIcon
        // asynchronously.
        Glide.with(getContext()).load(iconId).into(bankIcon);

        // The listener goes on root, so a tap anywhere on the card triggers it, not only a tap on
        // textButton.
        root.setOnClickListener(onClickListener);

        textButton.setTextContent(buttonText);
    }
}
