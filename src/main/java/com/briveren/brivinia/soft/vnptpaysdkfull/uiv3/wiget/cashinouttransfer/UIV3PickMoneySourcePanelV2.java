/*
 * Shows a money-source card with avatar, title and amount, and can also style it as picked,
 * shadowed or active. The constructor inflates the layout and stores the child views in public
 * fields, and the methods change text, colours, listeners and visibility on them. Each show*
 * method makes the picked panel visible and hides the not-picked panel. panelBackground and
 * pickedPanel are the same view, so listeners and backgrounds set through either one land on the
 * same panel. No method resets the colours, activeText or tick drawable set by the active and
 * colour variants, so those carry over to later calls.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;


public class UIV3PickMoneySourcePanelV2 extends RelativeLayout {

    public ImageView avatar;
    public ImageView tickImage;

    public UIV3TextView titleText;
    public UIV3TextView moneyText;
    public UIV3TextView activeText;

    public ConstraintLayout notPickedPanel;
    public ConstraintLayout panelBackground;
    public ConstraintLayout pickedPanel;


    public UIV3TextView pickText;

    public UIV3PickMoneySourcePanelV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_chose_money_source_v2, this);
        tickImage = view.findViewById(R.id.tickimg);
        avatar = view.findViewById(R.id.image_view);
        titleText = view.findViewById(R.id.text);
        moneyText = view.findViewById(R.id.text_money);
        activeText = view.findViewById(R.id.text_active);
        notPickedPanel = view.findViewById(R.id.panel1);
        pickedPanel = view.findViewById(R.id.panel2);
        pickText = view.findViewById(R.id.text1);
        // This uses the same id as pickedPanel, so both fields point at one view.
        panelBackground = view.findViewById(R.id.panel2);

    }


    /**
     * Sets no click listener, so any listener already on the panel stays in place.
     */
    public void showPicked(String avtURL, String title, String moneyContent) {
        Glide.with(getContext()).asDrawable()
                .load(avtURL)
                .into(avatar);
        titleText.setText(title);
        moneyText.setText(moneyContent);

        pickedPanel.setVisibility(VISIBLE);
        notPickedPanel.setVisibility(GONE);
    }

    public void showPickedWithClick(String avtURL, String title, String moneyContent, View.OnClickListener onClickListener) {
        Glide.with(getContext()).asDrawable()
                .load(avtURL)
                .into(avatar);
        titleText.setText(title);
        moneyText.setText(moneyContent);
        panelBackground.setOnClickListener(onClickListener);

        pickedPanel.setVisibility(VISIBLE);
        notPickedPanel.setVisibility(GONE);
    }


    /**
     * true shows the tick and the drop-shadow background. false hides the tick and swaps in the
     * other drawable. Only the tick's visibility changes here; its background is left as it is,
     * including the arrow that showActiveWithIcon sets.
     */
    public void setShadowState(boolean hasShadow) {
        if (hasShadow) {
            tickImage.setVisibility(VISIBLE);
            panelBackground.setBackground(getContext().getResources().getDrawable(R.drawable.uiv3_drop_shadow_source));
        } else {
            tickImage.setVisibility(GONE);
            panelBackground.setBackground(getContext().getResources().getDrawable(R.drawable.uiv3_shadow_source_mm));
        }

    }


    /**
     * Behaves the same as setPicked in the first panel: the flag picks the visible panel, and the
     * listener always goes on notPickedPanel.
     */
    public void setNotPickedState(boolean isPicked, View.OnClickListener onClickListener) {
        if (isPicked) {
            pickedPanel.setVisibility(VISIBLE);
            notPickedPanel.setVisibility(GONE);
        } else {
            pickedPanel.setVisibility(GONE);
            notPickedPanel.setVisibility(VISIBLE);
        }
        notPickedPanel.setOnClickListener(onClickListener);

    }

    public void showPickedWithIcon(int image, String title, String moneyContent, View.OnClickListener onClickListener) {
        avatar.setImageResource(image);
        titleText.setText(title);
        moneyText.setText(moneyContent);

        panelBackground.setOnClickListener(onClickListener);


        pickedPanel.setVisibility(VISIBLE);
        notPickedPanel.setVisibility(GONE);
    }

    /**
     * color must be a colour resource id, because Resources.getColor throws if the id is not
     * found. For example, showActiveWithIcon(icon, "A", "1.000", R.color.x, l) colours both texts,
     * shows activeText, and turns the tick into a visible arrow. Later calls to other show methods
     * leave all three of those in place.
     */
    public void showActiveWithIcon(int image, String title, String moneyContent, int color, View.OnClickListener onClickListener) {
        avatar.setImageResource(image);
        titleText.setText(title);
        moneyText.setText(moneyContent);

        panelBackground.setOnClickListener(onClickListener);


        pickedPanel.setVisibility(VISIBLE);
        notPickedPanel.setVisibility(GONE);
        titleText.setTextColor(getContext().getResources().getColor(color));
        moneyText.setTextColor(getContext().getResources().getColor(color));
        activeText.setVisibility(VISIBLE);
        tickImage.setBackground(getContext().getResources().getDrawable(R.drawable.ic_arrow_right_uiv3));
        tickImage.setVisibility(VISIBLE);
    }

    /**
     * Same as showPickedWithIcon plus text colouring. It does not hide activeText or the tick if
     * an earlier call showed them.
     */
    public void showPickedWithColor(int image, String title, String moneyContent, int color, View.OnClickListener onClickListener) {
        avatar.setImageResource(image);
        titleText.setText(title);
        moneyText.setText(moneyContent);

        panelBackground.setOnClickListener(onClickListener);


        pickedPanel.setVisibility(VISIBLE);
        notPickedPanel.setVisibility(GONE);
        titleText.setTextColor(getContext().getResources().getColor(color));
        moneyText.setTextColor(getContext().getResources().getColor(color));
    }

    public void setNotPickedListenner(OnClickListener listenner) {
        notPickedPanel.setOnClickListener(listenner);
    }

    /**
     * Resets the prompt text colour on every call.
     */
    public void setTextPick(String text) {
        pickText.setText(text);
        pickText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
    }
}
