/*
 * Inflates a guide panel for the update-waiting case and holds an UpdateWaitingMMClick callback
 * set by callers. The button container's click listener is given this panel.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;
import ui.guide.listeners.UpdateWaitingGuideClickListener;

public class UIV3GuideUpdateWaitingMM extends RelativeLayout {
    public UpdateWaitingMMClick updateWaitingMMClick;

    public UIV3GuideUpdateWaitingMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_update_waiting_mm, this);
        // The listener sits on the whole button container. It is given this panel and is built
        // while updateWaitingMMClick is still null.
        view.findViewById(R.id.button_container).setOnClickListener(new UpdateWaitingGuideClickListener(this));
    }

    /**
     * Despite its name, this returns updateWaitingMMClick.
     */
    public UpdateWaitingMMClick getRegisterMMClick() {
        return updateWaitingMMClick;
    }

    public void setUpdateWatingMMClick(UpdateWaitingMMClick updateWaitingMMClick) {
        this.updateWaitingMMClick = updateWaitingMMClick;
    }

    public interface UpdateWaitingMMClick {
    }

}
