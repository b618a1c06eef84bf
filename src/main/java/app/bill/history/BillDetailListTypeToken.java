package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

/**
 * Subclass that fixes the generic argument to List<BillDetailV2> so it is kept at runtime.
 */
public class BillDetailListTypeToken extends g.k.c.e0.a_2<List<BillDetailV2>> {
}
