/*
 * Inflates a guide panel with a register button and holds a RegisterMMClick callback that callers
 * set after construction. The button's listener is given this panel.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;
import ui.guide.listeners.RegisterMMGuideClickListener;

public class UIV3GuideRegisterMM extends RelativeLayout {
    public RegisterMMClick registerMMClick;

    public UIV3GuideRegisterMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_register_mm, this);

        // The listener is given this panel and is created before setRegisterMMClick can run, so
        // registerMMClick is null when it is built.
        view.findViewById(R.id.btnRegister).setOnClickListener(new RegisterMMGuideClickListener(this));
    }

    public RegisterMMClick getRegisterMMClick() {
        return registerMMClick;
    }

    public void setRegisterMMClick(RegisterMMClick registerMMClick) {
        this.registerMMClick = registerMMClick;
    }

    public interface RegisterMMClick {
    }

}
