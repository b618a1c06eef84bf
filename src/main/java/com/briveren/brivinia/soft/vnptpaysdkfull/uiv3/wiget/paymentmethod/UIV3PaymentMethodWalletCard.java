/*
 * Card for one wallet or bank option. The constructor inflates the layout and keeps its title,
 * content, icon, root and action button in public fields. setWalletData then fills them all in one
 * call.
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

public class UIV3PaymentMethodWalletCard extends RelativeLayout {
    public UIV3TextView titleView;
    public UIV3TextView contentView;
    public ImageView bankIcon;
    public RelativeLayout rootLayout;
    public UIV3TextButton actionButton;

    public UIV3PaymentMethodWalletCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_payment_method_wallet_enable, this);
        titleView = view.findViewById(R.id.tittle);
        // This id comes from the com.telviren.idg.sdk R class, not the app's R, so the layout must
        // use that id for the content view.
        contentView = view.findViewById(com.telviren.idg.sdk.R.id.content);
        bankIcon = view.findViewById(R.id.image_bank_icon);
        rootLayout = view.findViewById(R.id.root);
        actionButton = view.findViewById(R.id.text_button);
    }

    /**
     * avtar is a drawable resource id that Glide loads into bankIcon asynchronously, so the icon
     * may appear after this returns. The click listener goes on the whole root layout, not on
     * actionButton, which only gets its label here.
     */
    public void setWalletData(String title, String content, int avtar, String actionButtonText, OnClickListener onClickListener) {
        titleView.setText(title);
        contentView.setText(content);
        Glide.with(getContext()).load(avtar).into(bankIcon);
        rootLayout.setOnClickListener(onClickListener);
        actionButton.setTextContent(actionButtonText);
    }
}
