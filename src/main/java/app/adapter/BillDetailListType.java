/*
 * A Gson TypeToken subclass that captures the full generic type List<BillDetailV2>.
 */
package app.adapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BillDetailListType extends TypeToken<List<BillDetailV2>> {

}
