/*
 * TypeToken subclass that keeps List<ServiceDetail> for Gson's generic JSON parsing.
 */
package app.billing.autopay;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class ServiceDetailListType extends TypeToken<List<ServiceDetail>> {
}
