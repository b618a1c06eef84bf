/*
 * Gson type token that captures List<BillDetailV2> so the element type is kept at runtime.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class BillDetailListTokenTwo extends TypeToken<List<BillDetailV2>> {
}
