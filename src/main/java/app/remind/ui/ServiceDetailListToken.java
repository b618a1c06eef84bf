/*
 * Gives Gson the full generic type List<ServiceDetail> through a TypeToken subclass, so the
 * element type is kept when parsing.
 */
package app.remind.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class ServiceDetailListToken extends TypeToken<List<ServiceDetail>> {
}
