/*
 * Subclassing TypeToken captures List<BillDetail> so that Gson can rebuild typed bill-detail
 * lists.
 */
package app.history.detail;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.util.List;

public class BillDetailListTokenB extends TypeToken<List<BillDetail>> {
}
