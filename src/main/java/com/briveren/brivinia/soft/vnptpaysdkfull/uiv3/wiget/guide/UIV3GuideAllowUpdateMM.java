/*
 * Inflates a guide panel with an update button and holds an UpdateMMClick callback that callers
 * set after construction. The button's click listener is given this panel.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;
import ui.guide.listeners.UpdateMMGuideClickListener;

public class UIV3GuideAllowUpdateMM extends RelativeLayout {
    public UpdateMMClick updateMMClick;

    public UIV3GuideAllowUpdateMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_allow_update_mm, this);

        // The listener is built with this panel, not with the callback. It is created in the
        // constructor, before setUpdateMMClick can run, so updateMMClick is still null at that
        // point.
        view.findViewById(R.id.btnUpdate).setOnClickListener(new UpdateMMGuideClickListener(this));
    }

    /**
     * Despite its name, this returns the updateMMClick field.
     */
    public UpdateMMClick getRegisterMMClick() {
        return updateMMClick;
    }

    public void setUpdateMMClick(UpdateMMClick updateMMClick) {
        this.updateMMClick = updateMMClick;
    }

    public interface UpdateMMClick {
    }

}
