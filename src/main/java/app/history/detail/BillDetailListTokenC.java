/*
 * Subclassing TypeToken keeps List<BillDetail> at runtime for Gson to read bill-detail JSON
 * arrays.
 */
package app.history.detail;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.util.List;

public class BillDetailListTokenC extends TypeToken<List<BillDetail>> {
}
