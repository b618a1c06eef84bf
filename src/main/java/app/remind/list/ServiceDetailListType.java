/*
 * Captures the generic type List<ServiceDetail> so Gson can deserialize a JSON array into that
 * list type.
 */
package app.remind.list;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class ServiceDetailListType extends TypeToken<List<ServiceDetail>> {
}
