/*
 * Gives Gson the full generic type List<BillDetailV2> through a TypeToken subclass, so the element
 * type is kept when parsing.
 */
package app.remind.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class BillDetailListToken extends TypeToken<List<BillDetailV2>> {
}
