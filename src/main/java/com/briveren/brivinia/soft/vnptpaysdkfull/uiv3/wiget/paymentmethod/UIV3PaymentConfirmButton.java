/*
 * Bottom confirm bar pairing an icon button with a money label and its title. Callers set the
 * text, price and click listener through it. They turn the button on and off through a mix of the
 * view's own enabled flag and the button's setEnableState.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3PaymentConfirmButton extends RelativeLayout {

    public UIV3IconButton button;
    public UIV3TextView moneyText;
    public UIV3TextView moneyTitleText;
    public RelativeLayout moneyContainer;
    public View divider;

    public UIV3PaymentConfirmButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3layout_button_payment_confirm, this);
        button = rootView.findViewById(R.id.button);
        moneyText = rootView.findViewById(R.id.text_money);
        moneyTitleText = rootView.findViewById(R.id.text_money_tittle);
        moneyContainer = rootView.findViewById(R.id.text_money_container);
        divider = rootView.findViewById(R.id.vDivide);
    }
/**
 * Hiding the money also sets the button's enable state to false. Showing it again leaves the
 * button state as it is, so callers re-enable it separately, for example with setEnable(true).
 */
public  void  toggleMoneyVisibility(boolean hideMoney){
    if(hideMoney){
        moneyContainer.setVisibility(GONE);
        button.setEnableState(false);
    } else { moneyContainer.setVisibility(VISIBLE);  }


}
    /**
     * Only the background drawable is set here; the enabled flag and setEnableState are not
     * touched, and the icon is hidden.
     */
    public void showEnabledButton(String text, String price, OnClickListener listener) {
        this.moneyText.setText(price);
        this.button.setOnClickListener(listener);
        this.button.setText(text);
        this.button.iconView.setVisibility(View.GONE);

        this.button.setBackground(this.button.getResources().getDrawable(R.drawable.uiv3_button_enable_state));

    }

    /**
     * status sets the clickable, enabled and visual state of the button
     */
    public void configureButton(String text, String price, boolean status, OnClickListener listener) {
        this.button.setClickable(status);
        this.button.setEnableState(status);
        this.button.setEnabled(status);
        this.moneyText.setText(price);
        this.button.setOnClickListener(listener);
        this.button.setText(text);

    }

    /**
     * Exposes the inner button for settings this bar does not forward.
     */
    public UIV3IconButton getButton() {
        return button;
    }

    public void setClickListenner(OnClickListener listener) {
        this.button.setOnClickListener(listener);
    }

    /**
     * Sets both the view's enabled flag and the button's own enable state; clickable is not
     * changed.
     */
    public void setEnable(boolean enable) {
        this.button.setEnabled(enable);
        this.button.setEnableState(enable);
    }

    public void setMoney(String money) {
        this.moneyText.setText(money);
    }

    public void setMoneyTitle(String moneyTitle) {
        this.moneyTitleText.setText(moneyTitle);
    }

}
