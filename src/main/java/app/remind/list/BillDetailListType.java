package app.remind.list;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

/**
 * Subclassing keeps List<BillDetailV2> in the generic superclass, which erasure drops from plain
 * instances.
 */
public class BillDetailListType extends g.k.c.e0.a_2<List<BillDetailV2>> {
}
