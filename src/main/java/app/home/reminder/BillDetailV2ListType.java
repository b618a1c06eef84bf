/*
 * Empty Gson TypeToken subclass whose superclass type argument is List<BillDetailV2>.
 */
package app.home.reminder;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class BillDetailV2ListType extends TypeToken<List<BillDetailV2>> {}
