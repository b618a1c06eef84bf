package app.adapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import g.k.c.e0.a_2;

import java.util.List;

/**
 * Fixes the type argument to List<BillDetailV2>; it stays readable at runtime through the
 * superclass signature.
 */
public class BillDetailListType extends a_2<List<BillDetailV2>> {

}
