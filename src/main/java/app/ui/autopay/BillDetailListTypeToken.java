/*
 * Captures the generic type List<BillDetailV2> at runtime so Gson can deserialize JSON arrays into
 * that list.
 */
package app.ui.autopay;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListTypeToken extends TypeToken<List<BillDetailV2>> {
}
