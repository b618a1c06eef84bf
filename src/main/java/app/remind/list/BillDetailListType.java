/*
 * Captures the generic type List<BillDetailV2> so Gson can deserialize a JSON array into that list
 * type.
 */
package app.remind.list;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class BillDetailListType extends TypeToken<List<BillDetailV2>> {
}
