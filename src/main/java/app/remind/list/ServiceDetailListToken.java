package app.remind.list;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Empty subclass that fixes the superclass type argument to List<ServiceDetail>.
 */
public class ServiceDetailListToken extends TypeToken<List<ServiceDetail>> {}
