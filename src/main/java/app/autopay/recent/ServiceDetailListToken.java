/*
 * TypeToken subclass that captures List<ServiceDetailNew>, so Gson can rebuild the list's element
 * type at runtime.
 */
package app.autopay.recent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ServiceDetailListToken extends TypeToken<List<ServiceDetailNew>> { }
