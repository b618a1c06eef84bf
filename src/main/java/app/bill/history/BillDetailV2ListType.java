package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import g.k.c.e0.a_2;

import java.util.List;

// Type token for deserializing a list of BillDetailV2
public class BillDetailV2ListType extends a_2<List<BillDetailV2>>{
    public BillDetailV2ListType() {
    }
}
