/*
 * Combines, as an RxJava Function, an array of InquirePartnerElectricResponse results into a list
 * of VimoCalcListKhuyenMai objects. Each element whose response code is 00, in any letter case,
 * has its options string parsed as ListStations JSON, and that object's data string is parsed
 * again as VimoCalcListKhuyenMai. Elements with another code, empty options or empty data are
 * skipped, so the list keeps input order and may be empty.
 */
package app.train.booking.ui;

import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import io.reactivex.functions.Function;

public class PromotionResultMapper implements Function {


    @Override
    public Object apply(Object o) {
        // Any element that is not an InquirePartnerElectricResponse makes the cast below throw
        // ClassCastException.
        Object[] zipArray = (Object[]) o;
        VimoCalcListKhuyenMai vimoPricePromotion = new VimoCalcListKhuyenMai();
        List<VimoCalcListKhuyenMai> vimoPricePromotionList = new ArrayList<>();
        for (int i = 0; i < zipArray.length; i++) {
            InquirePartnerElectricResponse inquire = (InquirePartnerElectricResponse) zipArray[i];
            if (inquire.getResponseCode() != null && inquire.getResponseCode().equalsIgnoreCase("00")) {
                ListStations response = null;
                if (inquire.getOptions() != null && !"".equalsIgnoreCase(inquire.getOptions())) {
                    response = new Gson().fromJson(inquire.getOptions(), ListStations.class);
                }
                Log.e("data", String.valueOf(inquire.getOptions()));
                if (response != null && response.getData() != null && !"".equalsIgnoreCase(response.getData())) {
                    Log.e("data_khuyen_mai", inquire.getOptions());
                    vimoPricePromotion = new Gson().fromJson(response.getData(), VimoCalcListKhuyenMai.class);
                    vimoPricePromotionList.add(vimoPricePromotion);
                }
            }
        }
        return vimoPricePromotionList;
    }
}
