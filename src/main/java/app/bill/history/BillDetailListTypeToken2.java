package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import g.k.c.e0.a_2;

/**
 * Empty subclass whose class signature records List<BillDetailV2> as a_2's type argument.
 */
public class BillDetailListTypeToken2 extends a_2<List<BillDetailV2>> {
}
