package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import g.k.c.e0.a_2;

/**
 * The type argument is fixed in the subclass declaration, so List<BillDetailV2> can be read back
 * through reflection.
 */
public class BillDetailListToken extends a_2<List<BillDetailV2>> {
}
