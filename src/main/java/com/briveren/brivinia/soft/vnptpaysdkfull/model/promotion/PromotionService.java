/*
 * Describes one entry with a name, built either from a drawable int and a PROMOTION_SERVICE
 * constant or from a URL and a service code. The two constructors fill separate fields, so an
 * object made one way keeps the other way's fields at their defaults (0 or null) until the setters
 * fill them. No no-arg constructor is declared, so every instance starts from one of these two.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class PromotionService implements Serializable {
    public enum PROMOTION_SERVICE {TOPUP, BUYCARD, BILLPAYMENT, TELEVISION, PLANE, BUSTICKET, FILM, WATER, MYDATA, VNTRIP, PRUDENTIAL,ELECTRIC,QRCODE}

    private int drawable;
    private String name;
    /**
     * Public, so callers can assign it directly without setEnumService; it stays null for objects
     * made with the URL constructor.
     */
    public PROMOTION_SERVICE enumService;
    private String url;
    private String serviceCode;

    public PromotionService(int drawable, String name, PROMOTION_SERVICE enumService) {
        this.drawable = drawable;
        this.name = name;
        this.enumService = enumService;
    }

    public PromotionService(String name, String url, String serviceCode) {
        this.name = name;
        this.url = url;
        this.serviceCode = serviceCode;
    }

    public int getDrawable() {
        return drawable;
    }

    public PROMOTION_SERVICE getEnumService() {
        return enumService;
    }

    /**
     * Returns the same name field as getName, so both change together through setName.
     */
    public String getServiceName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getUrl() {
        return url;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setEnumService(PROMOTION_SERVICE enumService) {
        this.enumService = enumService;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
