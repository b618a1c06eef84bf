/*
 * Opens ActivityUpdateMMInfor from the home screen's context when the allow-update-MM guide is
 * clicked. The home screen is found by casting the guide's updateMMClick to
 * GuideAllowUpdateListener. Unlike the register flow, no extra data goes on the intent.
 */
package ui.guide.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideAllowUpdateMM;

import ui.home.listeners.GuideAllowUpdateListener;

public class UpdateMMGuideClickListener implements View.OnClickListener {
    public final UIV3GuideAllowUpdateMM guide;

    public UpdateMMGuideClickListener(UIV3GuideAllowUpdateMM guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        GuideAllowUpdateListener listener = (GuideAllowUpdateListener) guide.updateMMClick;
        Intent intentToUpdate = new Intent(listener.home.getContext(), ActivityUpdateMMInfor.class);
        listener.home.getContext().startActivity(intentToUpdate);
    }
}
