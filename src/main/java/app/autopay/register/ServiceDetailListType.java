/*
 * Gson type token that captures List<ServiceDetail>, so its getType() can drive deserialization of
 * generic JSON lists.
 */
package app.autopay.register;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class ServiceDetailListType extends TypeToken<List<ServiceDetail>> {
}
