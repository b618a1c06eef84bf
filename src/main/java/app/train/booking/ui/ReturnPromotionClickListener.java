package app.train.booking.ui;

import android.view.View;

import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;

public class ReturnPromotionClickListener implements View.OnClickListener {
    public final PassengerAdapter fragment;
    public final int position;

    public ReturnPromotionClickListener(PassengerAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The chooser opens only when the return ticket at this position has at least one
        // promotion. position must lie within khuyenMaiArrayListBackWay.
        VimoCalcListKhuyenMai vimoChonVe= fragment.khuyenMaiArrayListBackWay.get(position);
        if(vimoChonVe== null|| vimoChonVe.getCalcListKhuyenMai()== null || vimoChonVe.getCalcListKhuyenMai().size()<=0){
            return;
        }
        AppUtils.showPromotionChooserSheet(fragment.context, fragment.khuyenMaiArrayListBackWay.get(position),fragment);
    }
}
