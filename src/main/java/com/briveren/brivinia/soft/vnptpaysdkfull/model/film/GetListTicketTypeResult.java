/*
 * One ticket type offered in one seating area, decoded by Gson from a JSON object. @SerializedName
 * maps the snake_case keys onto camelCase fields. When a key is missing, Gson leaves the three int
 * fields at 0 and the string fields at null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListTicketTypeResult implements Serializable {
    @SerializedName("area_id")
    private int areaId;

    @SerializedName("area_name")
    private String areaName;

    @SerializedName("area_name_en")
    private String areaNameEn;

    @SerializedName("type_description")
    private String typeDescription;

    @SerializedName("type_code")
    private String typeCode;

    /**
     * typePrice and typeMax are ints, so a missing key reads as 0, and that cannot be told apart
     * from a real zero.
     */
    @SerializedName("type_price")
    private int typePrice;

    @SerializedName("type_max")
    private int typeMax;

    @SerializedName("type_name")
    private String typeName;

    public GetListTicketTypeResult() {
    }

    /**
     * Four adjacent parameters are Strings (areaName, areaNameEn, typeDescription, typeCode), and
     * typeName comes last rather than next to typeCode. Swapped Strings still compile, so check
     * the order when calling.
     */
    public GetListTicketTypeResult(int areaId, String areaName, String areaNameEn, String typeDescription, String typeCode, int typePrice, int typeMax, String typeName) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.areaNameEn = areaNameEn;
        this.typeDescription = typeDescription;
        this.typeCode = typeCode;
        this.typePrice = typePrice;
        this.typeMax = typeMax;
        this.typeName = typeName;
    }

    public int getAreaId() {
        return this.areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getAreaNameEn() {
        return this.areaNameEn;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public String getTypeDescription() {
        return this.typeDescription;
    }

    public int getTypeMax() {
        return this.typeMax;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public int getTypePrice() {
        return this.typePrice;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaNameEn(String areaNameEn) {
        this.areaNameEn = areaNameEn;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public void setTypeMax(int typeMax) {
        this.typeMax = typeMax;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypePrice(int typePrice) {
        this.typePrice = typePrice;
    }
}
