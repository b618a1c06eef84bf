/*
 * Gson TypeToken that keeps the List<BillDetailV2> generic type for deserialization.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class BillDetailListTypeToken extends TypeToken<List<BillDetailV2>> {
}
