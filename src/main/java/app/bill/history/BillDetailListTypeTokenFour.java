package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Empty subclass whose class signature records List<BillDetailV2> as TypeToken's type argument.
 */
public class BillDetailListTypeTokenFour extends TypeToken<List<BillDetailV2>> {
}
