/*
 * Opens ActivityRegisterMMOnline when the register-MM guide is clicked. It passes the home
 * screen's checkMmResponse as the MM_DATA extra, and it reaches the home screen by casting the
 * guide's registerMMClick to GuideRegisterListener.
 */
package ui.guide.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideRegisterMM;

import ui.home.listeners.GuideRegisterListener;

public class RegisterMMGuideClickListener implements View.OnClickListener {
    public final UIV3GuideRegisterMM guide;

    public RegisterMMGuideClickListener(UIV3GuideRegisterMM guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        // Any listener type other than GuideRegisterListener makes this cast throw
        // ClassCastException.
        GuideRegisterListener listener= (GuideRegisterListener) guide.registerMMClick;
        Intent intent = new Intent(listener.home.getContext(), ActivityRegisterMMOnline.class);
        intent.putExtra("MM_DATA", listener.home.checkMmResponse);
        listener.home.getContext().startActivity(intent);
    }
}
