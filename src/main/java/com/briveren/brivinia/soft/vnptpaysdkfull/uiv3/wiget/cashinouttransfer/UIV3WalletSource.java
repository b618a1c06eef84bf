/*
 * Displays a wallet source row with a circle-cropped icon, a title and an optional amount.
 * setIconAndTitle shows the row without the amount, and showWithMoney fills and shows it. Glide
 * loads the icon asynchronously in both cases.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class UIV3WalletSource extends RelativeLayout {


    public ImageView avatar;

    public UIV3TextView titleText;
    public UIV3TextView moneyText;

    public UIV3WalletSource(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_wallet_source, this);

        moneyText = view.findViewById(R.id.text_money);
        avatar = view.findViewById(R.id.image_view);
        titleText = view.findViewById(R.id.text);
    }

    /**
     * Hides moneyText but keeps its text, so a later showWithMoney call makes it visible again
     * with new content.
     */
    public void setIconAndTitle(int icon, String title) {
        Glide.with(getContext()).load(icon).apply(RequestOptions.circleCropTransform()).into(avatar);
        titleText.setText(title);
        moneyText.setVisibility(GONE);
    }

    /**
     * color is a colour resource id, looked up through Resources.getColor, and it is applied to
     * both texts. Those colours stay in place after a later setIconAndTitle call.
     */
    public void showWithMoney(String title, String money, int icon, int color) {
        titleText.setText(title);
        moneyText.setText(money);
        Glide.with(getContext()).load(icon).apply(RequestOptions.circleCropTransform()).into(avatar);
        titleText.setTextColor(getContext().getResources().getColor(color));
        moneyText.setTextColor(getContext().getResources().getColor(color));
        moneyText.setVisibility(VISIBLE);
    }

    /**
     * Changes only the title and leaves the icon, amount and colours as they are.
     */
    public void setTittle(String text) {
        titleText.setText(text);

    }

}
