/*
 * Holds four alternative bank-method views in one inflated layout and shows just one of them at a
 * time. Each setter sets all four visibilities, so the result does not depend on the previous
 * state. It then passes the caller's value, either a threshold amount or a click listener, to the
 * view it shows. No setter here makes walletCard visible, so that view appears only through the
 * layout or through a caller using the public field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3PaymentMethodBankConnectedPanel extends RelativeLayout {

    public UIV3PaymentMethodBankNotConnectedDisable notConnectedDisable;
    public UIV3PaymentMethodBankConnect bankConnect;
    public UIV3PaymentMethodLocalBankDisable localBankDisable;
    public UIV3PaymentMethodWalletCard walletCard;

    public UIV3PaymentMethodBankConnectedPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_bank_connected_panel, this);

        // The ids do not match the field names one to one: view_bank_connected_disable feeds
        // localBankDisable and view_bank_connected_enable feeds walletCard.
        notConnectedDisable = view.findViewById(R.id.view_bank_not_connected);
        bankConnect = view.findViewById(R.id.view_bank_not_connect_enable);
        localBankDisable = view.findViewById(R.id.view_bank_connected_disable);
        walletCard = view.findViewById(R.id.view_bank_connected_enable);

    }

    /**
     * money is inserted unformatted into the threshold sentence; for example, "500.000" ends up as
     * " trên 500.000đ" after the fixed prefix.
     */
    public void setBankConnectedDisable(String money) {
        notConnectedDisable.setVisibility(GONE);
        bankConnect.setVisibility(GONE);
        localBankDisable.setVisibility(VISIBLE);
        walletCard.setVisibility(GONE);
        localBankDisable.setMoneyThreshole(money);
    }

    public void setBankNotConnectedDisable(String money) {
        notConnectedDisable.setVisibility(VISIBLE);
        bankConnect.setVisibility(GONE);
        localBankDisable.setVisibility(GONE);
        walletCard.setVisibility(GONE);
        notConnectedDisable.setMoneyThreshole(money);
    }

    public void setBankNotConnectedEnable(OnClickListener onClickListener) {
        notConnectedDisable.setVisibility(GONE);
        bankConnect.setVisibility(VISIBLE);
        localBankDisable.setVisibility(GONE);
        walletCard.setVisibility(GONE);
        bankConnect.setClick(onClickListener);
    }
}
