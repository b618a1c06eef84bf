/*
 * Jackson 1.x request body carrying seven string values (action, version, service id, provider
 * ids, channel and top values), each written under the upper-case key named on its field. It is
 * built only through the seven-argument constructor, and setters can change any value afterwards.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.PricePolicy;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PricePolicyRequest implements Serializable {
    @JsonProperty("ACTION")
    private String action;
    @JsonProperty("SERVICE_ID")
    private String serviceId;
    /**
     * Held as one string despite the plural key; this class does no splitting or joining.
     */
    @JsonProperty("TOP_VALUES")
    private String topValues;
    @JsonProperty("SERVICE_PROVIDER_ID")
    private String serviceProviderId;
    @JsonProperty("SERVICE_CHANNEL")
    private String serviceChannel;
    /**
     * A separate key from SERVICE_PROVIDER_ID, each filled from its own constructor argument.
     */
    @JsonProperty("SERVICE_SERVICE_PROVIDER_ID")
    private String serviceServiceProviderId;
    @JsonProperty("VERSION")
    private String version;

    /**
     * The argument order (action, version, serviceId, serviceProviderId, serviceChannel,
     * serviceServiceProviderId, topValues) differs from the field order. All are strings, so a
     * swapped pair compiles and is sent under the wrong key.
     */
    public PricePolicyRequest(String action, String version, String serviceId, String serviceProviderId, String serviceChannel, String serviceServiceProviderId, String topValues) {
        this.action = action;
        this.version = version;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.serviceChannel = serviceChannel;
        this.serviceServiceProviderId = serviceServiceProviderId;
        this.topValues = topValues;
    }

    public String getAction() {
        return action;
    }

    public String getServiceChannel() {
        return serviceChannel;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceServiceProviderId() {
        return serviceServiceProviderId;
    }

    public String getTopValues() {
        return topValues;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters overwrite without checks; null is kept as is.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setServiceChannel(String serviceChannel) {
        this.serviceChannel = serviceChannel;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceServiceProviderId(String serviceServiceProviderId) {
        this.serviceServiceProviderId = serviceServiceProviderId;
    }

    public void setTopValues(String topValues) {
        this.topValues = topValues;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
