/*
 * Gson type token that keeps the List<ServiceDetail> element type for parsing.
 */
package app.billpay.webview;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class ServiceDetailListToken extends TypeToken<List<ServiceDetail>> {
}
