package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes TypeToken's type argument to List<BillDetailV2> and adds no members. Fixed in the subclass
 * declaration, that type can be read back through reflection.
 */
public class BillDetailListToken extends TypeToken<List<BillDetailV2>> {
}
