/*
 * Forwards a click on a place view to its address listener, passing the view's from value.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAChosePlaceView;

public class PlaceViewClickListener implements View.OnClickListener {

    public final UIV3VNAChosePlaceView placeView;

    public PlaceViewClickListener(UIV3VNAChosePlaceView placeView) {
        this.placeView = placeView;
    }

    @Override
    public void onClick(View view) {
        // With no listener set the click is ignored; from is read at click time.
        if (this.placeView.addressClickListener != null) {
            this.placeView.addressClickListener.onAddressClick(this.placeView.from);
        }
    }
}
