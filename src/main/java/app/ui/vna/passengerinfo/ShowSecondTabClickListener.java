/*
 * Switches the tab selector to its second tab and shows the listener's end-date container.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAChosePlaceToGo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNATabSelector;

public class ShowSecondTabClickListener implements View.OnClickListener {

    public final UIV3VNATabSelector selector;

    public ShowSecondTabClickListener (UIV3VNATabSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        // Acts only when way is 1: way is set to 2 before selectTab(2), and repeat clicks or other
        // way values change nothing.
        if(this.selector.way == 1) {
            this.selector.way = 2;
            this.selector.selectTab(2);

            // listener, when set, must be a UIV3VNAChosePlaceToGo.
            if (this.selector.listener != null) {
                ((UIV3VNAChosePlaceToGo) this.selector.listener).endDateContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
