package app.qrcode.listeners;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

/**
 * Gson type token for List<BillDetailV2>.
 */
public class BillDetailListType extends TypeToken<List<BillDetailV2>>
{
}
