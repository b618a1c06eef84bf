/*
 * A Gson TypeToken subclass that captures the generic type List<ServiceDetailNew>, so fromJson can
 * return a typed list.
 */
package app.autopay.recent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class ServiceListTypeToken extends TypeToken<List<ServiceDetailNew>> {
}
