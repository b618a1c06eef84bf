/*
 * Displays a wallet card with avatar, arrow, title and a balance line. The constructor inflates
 * the layout and keeps the child views in public fields. setData writes the balance.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;

public class UIV3WalletPanel extends RelativeLayout {

    public ImageView avatar;
    public ImageView arrowImage;

    public UIV3TextView titleText;
    public UIV3TextView moneyText;

    public UIV3WalletPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_wallet, this);

        moneyText = view.findViewById(R.id.text_money);
        avatar = view.findViewById(R.id.image_view);
        arrowImage = view.findViewById(R.id.arrow);
        titleText = view.findViewById(R.id.text);


    }

    /**
     * Combines the fixed label with content through AppUtils.highlightText and shows the resulting
     * spannable in moneyText, replacing any earlier text.
     */
    public void setData(String content) {
        SpannableStringBuilder wallet_money = AppUtils.highlightText(getContext(), "Số dư: ", content);

        moneyText.setText(wallet_money);
    }
}
