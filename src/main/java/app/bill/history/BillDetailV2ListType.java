package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Type token for deserializing a list of BillDetailV2
public class BillDetailV2ListType extends TypeToken<List<BillDetailV2>>{
    public BillDetailV2ListType() {
    }
}
