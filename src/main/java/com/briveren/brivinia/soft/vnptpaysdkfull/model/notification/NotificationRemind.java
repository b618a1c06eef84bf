/*
 * Holds four public string identifiers, for customer, province, service provider and service,
 * filled by Gson from the same-named keys. Each stays null when its key is missing, and an id sent
 * as a JSON number arrives as its text.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationRemind implements Serializable {
    @SerializedName("customerId")
    public String customerId;
    @SerializedName("provinceId")
    public String provinceId;
    @SerializedName("serviceProviderId")
    public String serviceProviderId;
    @SerializedName("serviceId")
    public String serviceId;
}
