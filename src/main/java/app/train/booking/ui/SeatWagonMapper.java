/*
 * Merges the answers of several seat queries into one SearchSeatWagonResponse listing the train's
 * wagons to offer. Each answer with response code 00 carries JSON in getOptions, parsed to
 * ListStations, whose getData holds more JSON parsed to a seat list; each wagon found is marked by
 * whether any of its seats passes the seat test. The train's own wagon list is then filtered
 * against that map, so the result keeps the train's order, and isSuccess is true whenever a result
 * is returned, even if no answer succeeded.
 */
package app.train.booking.ui;

import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ToaXe;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoSearchSeatByWagonResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;

import com.google.gson.Gson;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.functions.Function;

// Keeps only the active wagons of the train that still have a free seat.
public class SeatWagonMapper implements Function {

    public final VimoTrain train;


    public SeatWagonMapper(VimoTrain train) {
        this.train = train;
    }

    @Override
    public Object apply(Object value) {
        // The input must be an Object array whose elements are InquirePartnerElectricResponse
        // values; each is cast, so any other type fails.
        Object[] results = (Object[]) value;
        new ArrayList<>();
        final SearchSeatWagonResponse searchSeatWagonResponse= new SearchSeatWagonResponse();
        searchSeatWagonResponse.isSuccess = true;
        // Maps wagon id to whether it has a qualifying seat; when two answers carry the same wagon
        // id, the later one replaces the earlier.
        Map<Integer, Boolean> toaXeMap = new HashMap<>();
        ArrayList<ToaXe> toaXes = new ArrayList<>();

        for (Object result : results) {
            InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) result ;
            // Answers with any other code, or with no code, are skipped and add nothing to the
            // map.
            if (response.getResponseCode()!=null&&response.getResponseCode().equalsIgnoreCase("00")) {

                ListStations listChoGhes = null;
                // A missing or empty options string leaves listChoGhes null, so the answer adds
                // nothing.
                if (response.getOptions()!=null&&!"".equalsIgnoreCase(response.getOptions())) {
                    String data = response.getOptions();
                    Gson parser = new Gson();
                    listChoGhes = parser.fromJson(data, ListStations.class);
                }
                Log.e("data",String.valueOf(response.getOptions()));

                if(listChoGhes!=null&&listChoGhes.getData()!=null&& !"".equalsIgnoreCase(listChoGhes.getData())){
                    Gson parser = new Gson();
                    VimoSearchSeatByWagonResult vimoSearchSeatByWagonResult = parser.fromJson(listChoGhes.getData(), VimoSearchSeatByWagonResult.class);


                    // A wagon with an empty or missing seat list gets no map entry and is dropped
                    // later like a failed query.
                    if (vimoSearchSeatByWagonResult != null && vimoSearchSeatByWagonResult.getChoChinhs() != null && vimoSearchSeatByWagonResult.getChoChinhs().size() > 0) {
                        // the wagon is identified by its first seat
                        int toaId = vimoSearchSeatByWagonResult.getChoChinhs().get(0).DMToaXeVatLyId;
                        boolean checkEmty=false;
                        for(Seat chogheChild:vimoSearchSeatByWagonResult.getChoChinhs()){
                            // A seat qualifies when its price is zero or more and its status code
                            // is 3; the first such seat ends the scan.
                            if(chogheChild.getGiaVe()>=0 && chogheChild.getStatus() != null&&chogheChild.getStatus().Status == 3) {
                                checkEmty = true;

                                break;
                            }
                        }

                        toaXeMap.put(toaId, checkEmty ? Boolean.TRUE : Boolean.FALSE);
                    }
                }
            }
        }


        // Example: wagons A (status 1, true), B (status 1, false), C (status 2, true) and D
        // (status 1, no entry) give [A].
        for (ToaXe toaXe : train.getToaXes()) {
            if (toaXe.getToaXeStatus() == 1) {
                // A missing entry yields null from the map, so the null check comes first to avoid
                // unboxing null.
                if (toaXeMap.get(toaXe.getId()) != null && toaXeMap.get(toaXe.getId())) {
                    toaXes.add(toaXe);
                }
            }
        }
        searchSeatWagonResponse.toaXes = toaXes;

        return  searchSeatWagonResponse;
    }
}
