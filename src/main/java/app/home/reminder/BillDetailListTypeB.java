package app.home.reminder;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import g.k.c.e0.a_2;

/**
 * Empty subclass that fixes the superclass type argument to List<BillDetailV2>.
 */
public class BillDetailListTypeB extends a_2<List<BillDetailV2>> {}
