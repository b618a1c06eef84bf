package app.payment.qr.billing;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import g.k.c.e0.a_2;

/**
 * Fixes the type argument List<BillDetailV2> so getGenericSuperclass can read it at runtime.
 */
public class BillDetailListTypeToken extends a_2<List<BillDetailV2>> {
}
