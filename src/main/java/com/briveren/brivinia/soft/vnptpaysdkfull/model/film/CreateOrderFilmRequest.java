/*
 * Wraps a film order for sending. The envelope fields sit beside the nested CreateOrderFilmInput:
 * action, version, partner and service identifiers, a total price and a secure code. Gson writes
 * it as one JSON object whose keys come from the @SerializedName values, with the order details
 * under "createOrderInput". The class only stores and returns what it is given.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderFilmRequest implements Serializable {

    @SerializedName("action")
    private String action;

    @SerializedName("version")
    private String version;

    @SerializedName("partnerId")
    private String partnerId;

    @SerializedName("serviceCode")
    private String serviceCode;

    /**
     * Held as an int, so amounts above 2,147,483,647 cannot be represented. Nothing here checks it
     * against the seat prices in the booking data.
     */
    @SerializedName("totalPrice")
    private int totalPrice;

    @SerializedName("createOrderInput")
    private CreateOrderFilmInput createOrderInput;

    /**
     * Carried as an opaque string that nothing here computes or verifies, so whatever value the
     * caller passes is sent unchanged.
     */
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * This is the only constructor and it takes every field, so a partly filled request needs
     * explicit nulls or zeros for the rest.
     */
    public CreateOrderFilmRequest(String action, String version, String partnerId, String serviceCode, int totalPrice, CreateOrderFilmInput createOrderInput, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.totalPrice = totalPrice;
        this.createOrderInput = createOrderInput;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public CreateOrderFilmInput getCreateOrderInput() {
        return createOrderInput;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreateOrderInput(CreateOrderFilmInput createOrderInput) {
        this.createOrderInput = createOrderInput;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
