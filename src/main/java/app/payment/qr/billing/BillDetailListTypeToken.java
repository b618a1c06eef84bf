/*
 * Subclassing TypeToken keeps List<BillDetailV2> visible at runtime despite erasure, so Gson can
 * read it.
 */
package app.payment.qr.billing;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class BillDetailListTypeToken extends TypeToken<List<BillDetailV2>> {
}
