/*
 * Gson type token that keeps the List of BillDetailV2 type at runtime.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BillDetailListTypeTwo extends TypeToken<List<BillDetailV2>> {
}
