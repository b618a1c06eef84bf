package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import g.k.c.e0.a_2;

/**
 * Fixes a_2's type argument to List<BillDetailV2> and adds no members.
 */
public class BillDetailListToken extends a_2<List<BillDetailV2>> {
}
