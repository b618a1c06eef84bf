/*
 * Captures the generic List<BillDetailV2> type as a Gson TypeToken, for deserializing such lists.
 */
package app.billpayment.history;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListType extends TypeToken<List<BillDetailV2>> {
}
