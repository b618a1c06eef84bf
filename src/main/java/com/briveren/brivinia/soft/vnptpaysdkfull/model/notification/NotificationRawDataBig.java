/*
 * Public fields that pair a system, a type code and a Gson JsonObject payload.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.notification;

import com.google.gson.JsonObject;

public class NotificationRawDataBig {
    public JsonObject data;
    public String system;
    public String typeCode;
}
