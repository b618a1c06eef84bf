/*
 * Describes one product from the list reply: its identifier, name, logo, type, status, expiry and
 * free flag. Gson fills it through the no-argument constructor and the annotated keys. The
 * six-argument constructor builds one by hand, without a logo.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductData implements Serializable{

    public ProductData ()
    {

    }
    /**
     * product_mobile_logo is not a parameter here, so an object built this way returns null from
     * getProduct_mobile_logo until setProduct_mobile_logo is called.
     */
    public ProductData(String product_id, String product_name, int product_type, int status, String expiredate, int is_free) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.product_type = product_type;
        this.status = status;
        this.expiredate = expiredate;
        this.is_free = is_free;
    }

    /**
     * The expiry date is kept as the raw string from the reply, and no format is parsed or checked
     * here.
     */
    public String getExpiredate() {
        return expiredate;
    }

    /**
     * The value comes straight from the is_free key, and this class gives its values no meaning.
     */
    public int getIs_free() {
        return is_free;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_mobile_logo() {
        return product_mobile_logo;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getProduct_type() {
        return product_type;
    }

    public int getStatus() {
        return status;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_mobile_logo(String product_mobile_logo) {
        this.product_mobile_logo = product_mobile_logo;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("status")
    private int status;
    @SerializedName("product_name")
    private String product_name;
    @SerializedName("product_mobile_logo")
    private String product_mobile_logo;
    /**
     * product_type, status and is_free are primitives, so any of them missing from the reply reads
     * as 0 instead of null.
     */
    @SerializedName("product_type")
    private int product_type;
    @SerializedName("expiredate")
    private String expiredate;
    @SerializedName("is_free")
    private int is_free;
}
