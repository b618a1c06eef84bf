/*
 * Gson TypeToken subclass that captures List<BillDetailV2>, so JSON can be read back into a typed
 * list of bill details.
 */
package app.billpayment.history;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListTypeTokenCopy extends TypeToken<List<BillDetailV2>> {
}
