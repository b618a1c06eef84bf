/*
 * Holds a product's description, id and name, and its list of ProductPackage options. It declares
 * no constructor, so only the default one exists.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductInfoData implements Serializable{

    public String getDescription() {
        return description;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public List<ProductPackage> getsPackage() {
        return sPackage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setsPackage(List<ProductPackage> sPackage) {
        this.sPackage = sPackage;
    }

    private String description;
    private String product_id;
    private String product_name;
    /**
     * The JSON key is package, which is a reserved word in Java, so the field is named sPackage
     * and mapped by annotation. The other three fields have no annotation and map by their own
     * names.
     */
    @SerializedName("package")
    private List<ProductPackage> sPackage;
}
