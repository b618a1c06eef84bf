/*
 * Holds a disabled local-bank view and a wallet card view from one layout. setLocalBankDisable
 * shows the disabled view with its threshold and hides the wallet card; no method here shows the
 * wallet card.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3PaymentMethodLocalBankPanel extends RelativeLayout {


    public UIV3PaymentMethodLocalBankDisable localBankDisable;
    public UIV3PaymentMethodWalletCard walletCard;

    public UIV3PaymentMethodLocalBankPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_local_bank_panel, this);

        localBankDisable = view.findViewById(R.id.local_bank_disable);
        walletCard = view.findViewById(R.id.local_bank_enable);

    }

    /**
     * walletCard is hidden before the threshold is filled in, and nothing in this class makes it
     * visible again.
     */
    public void setLocalBankDisable(String moneyThreshole) {
        localBankDisable.setVisibility(VISIBLE);
        walletCard.setVisibility(GONE);
        localBankDisable.setMoneyThreshole(moneyThreshole);
    }
}
