/*
 * Asks the panel's listener, which must be a UIV3VNAChosePlaceToGo, to lower the person count for
 * the panel's customer type.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAChosePlaceToGo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3ChosePersonPanel;

public class PassengerRemoveClickListener implements View.OnClickListener {

    public final UIV3ChosePersonPanel panel;

    public PassengerRemoveClickListener(UIV3ChosePersonPanel panel) {
        this.panel = panel;
    }

    /**
     * customerType and listener are read at click time, not when the handler is built.
     */
    @Override
    public void onClick(View view) {
        ((UIV3VNAChosePlaceToGo) this.panel.listener).changePersonCount(false, this.panel.customerType);
    }
}
