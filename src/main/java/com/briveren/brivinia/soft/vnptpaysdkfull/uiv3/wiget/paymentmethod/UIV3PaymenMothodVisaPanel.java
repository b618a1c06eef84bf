/*
 * Panel holding an enabled and a disabled visa view, only one of them visible at a time;
 * setDisable and setEnable swap between them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3PaymenMothodVisaPanel extends RelativeLayout {

    public UIV3PaymentMethodVisa visaEnableView;
    public UIV3PaymenmethodVisaDisable visaDisableView;

    public UIV3PaymenMothodVisaPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_visa_panel, this);
        visaEnableView = rootView.findViewById(R.id.visa_enable);
        visaDisableView = rootView.findViewById(R.id.visa_disable);
        // Starts disabled. This runs after the disabled child's own constructor, so the threshold
        // text ends up with 5.000 rather than the child's 300.000.
        setDisable("5.000");
    }

    public void setDisable(String amount) {
        this.visaDisableView.setVisibility(View.VISIBLE);
        this.visaEnableView.setVisibility(View.GONE);
        this.visaDisableView.setMoneyThreshole(amount);
    }

    /**
     * The listener goes on the enabled view. setDisable does not remove it, so it is still
     * attached if the panel is enabled again.
     */
    public void setEnable(OnClickListener listener) {
        this.visaDisableView.setVisibility(View.GONE);
        this.visaEnableView.setVisibility(View.VISIBLE);
        this.visaEnableView.setOnClickListener(listener);
    }
}
