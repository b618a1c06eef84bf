package app.train.booking.ui;

import android.view.View;

import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;

public class OutboundPromotionClickListener implements View.OnClickListener {
    public final PassengerAdapter fragment;
    public final int position;

    public OutboundPromotionClickListener(PassengerAdapter fragment, int position) {

        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        VimoCalcListKhuyenMai vimoChonVe= fragment.khuyenMaiArrayListGoWay.get(position);
        // The chooser opens only when the outbound ticket at this position has at least one
        // promotion. position must lie within khuyenMaiArrayListGoWay.
        if(vimoChonVe== null|| vimoChonVe.getCalcListKhuyenMai()== null || vimoChonVe.getCalcListKhuyenMai().size()<=0){
        return;
        }
        AppUtils.showPromotionChooserSheet(fragment.context,fragment.khuyenMaiArrayListGoWay.get(position),fragment);
    }
}
