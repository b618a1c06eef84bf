package app.bill.reminder;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

/**
 * BillDetailListTypeToken: Kiểu để parse danh sách vào List<BillDetailV2>
 */
public class BillDetailListTypeToken extends TypeToken<List<BillDetailV2>> {
}
