/*
 * Builds a money-source picker row that shows either a "not picked" prompt or the chosen source
 * with its avatar, title, amount and a change action. The constructor inflates one layout into
 * this view and keeps its child views in public fields, and every other method writes to those
 * fields. Each show* method fills the picked panel, makes it visible and hides the prompt panel.
 * setPicked switches between the two panels from a flag. Avatars are loaded either through Glide,
 * cropped to a circle, or set straight from a resource id.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;


public class UIV3PickMoneySourcePanel extends RelativeLayout {

    public ImageView avatar;
    public UIV3TextView titleText;
    public UIV3TextView moneyText;
    public UIV3TextView changeText;

    public ConstraintLayout notPickedPanel;
    public ConstraintLayout pickedPanel;


    public UIV3TextView pickText;

    public LinearLayout mobileMoneyContainer;

    public UIV3PickMoneySourcePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout to this view, so the returned view
        // is this panel and the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_chose_money_source, this);
        avatar = view.findViewById(R.id.image_view);
        titleText = view.findViewById(R.id.text);
        moneyText = view.findViewById(R.id.text_money);
        changeText = view.findViewById(R.id.text_change);
        notPickedPanel = view.findViewById(R.id.panel1);
        pickedPanel = view.findViewById(R.id.panel2);
        pickText = view.findViewById(R.id.text1);
        mobileMoneyContainer = view.findViewById(R.id.textMobileMoneyContainer);

    }

    /**
     * Glide loads the image asynchronously, so the texts and panel switch take effect at once
     * while the avatar may appear later. The listener goes on changeText only, not on the whole
     * panel.
     */
    public void showPickedWithMoney(String avtURL, String title, String moneyContent, View.OnClickListener onClickListener) {
        Glide.with(getContext()).asDrawable()
                .load(avtURL)
                .fitCenter().apply(RequestOptions.circleCropTransform())
                .into(avatar);
        titleText.setText(title);
        moneyText.setText(moneyContent);
        changeText.setOnClickListener(onClickListener);
        pickedPanel.setVisibility(VISIBLE);
        notPickedPanel.setVisibility(GONE);
    }


    public void showPickedWithCachedAvatar(String avtURL, String title, String moneyContent, View.OnClickListener onClickListener) {
        Glide.with(getContext()).asDrawable()
                .load(avtURL)
                .fitCenter().fitCenter().apply(RequestOptions.circleCropTransform())
                .into(avatar);
        titleText.setText(title);
        moneyText.setText(moneyContent);
        changeText.setOnClickListener(onClickListener);
        pickedPanel.setVisibility(VISIBLE);
        notPickedPanel.setVisibility(GONE);
    }


    public void setAvatarOnly(String url) {
        Glide.with(getContext()).asDrawable()
                .load(url)
                .fitCenter().apply(RequestOptions.circleCropTransform())
                .into(avatar);
    }

    /**
     * The listener is attached to notPickedPanel on every call, even when isPicked is true.
     * Passing null removes its click handler.
     */
    public void setPicked(boolean isPicked, View.OnClickListener onClickListener) {
        if (isPicked) {
            pickedPanel.setVisibility(VISIBLE);
            notPickedPanel.setVisibility(GONE);
        } else {
            pickedPanel.setVisibility(GONE);
            notPickedPanel.setVisibility(VISIBLE);
        }
        notPickedPanel.setOnClickListener(onClickListener);

    }

    /**
     * Sets the resource synchronously and without the circle crop that the Glide-based methods
     * apply.
     */
    public void showPickedWithResource(int image, String title, String moneyContent, View.OnClickListener onClickListener) {
        avatar.setImageResource(image);
        titleText.setText(title);
        moneyText.setText(moneyContent);
        changeText.setOnClickListener(onClickListener);
        pickedPanel.setVisibility(VISIBLE);
        notPickedPanel.setVisibility(GONE);
    }

    /**
     * Unlike showPickedWithResource, this overload loads the resource through Glide, so the icon
     * is circle-cropped and appears asynchronously.
     */
    public void setAvatarOnly(int icon) {
        Glide.with(getContext())
                .load(icon).fitCenter()
                .apply(RequestOptions.circleCropTransform())
                .into(avatar);
    }

    /**
     * Only replaces the amount text and leaves panel visibility as it is.
     */
    public void setDataContent(String content) {
        moneyText.setText(content);
    }

    public void setNotPickedListenner(OnClickListener listenner) {
        notPickedPanel.setOnClickListener(listenner);
    }

    /**
     * Resets the prompt text colour on every call, so a colour set elsewhere on pickText is
     * overwritten.
     */
    public void setTextPick(String text) {
        pickText.setText(text);
        pickText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
    }
}
