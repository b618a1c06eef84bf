/*
 * Describes one entry on the home screen: a name, an image given either as a drawable resource id
 * or as a URL, service identifiers, and grouping and ordering values such as priority and
 * sub-group data. The URL constructor rewrites the image address to point at a @3x variant, while
 * setImgUrl stores whatever it is given unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.home;

import app.util.PaymentHelper;
import app.context.WalletApplication;

import java.io.Serializable;

public class HomeItem implements Serializable {
    private String action;
    private String additionalInfo;
    private String config;
    /**
     * Android resource id, set by the three-argument constructor whose first argument is an int.
     * Java picks that constructor over the URL one only by that argument's type, and the field
     * stays 0 for items built from a URL.
     */
    private int drawable;
    private String imgUrl;
    private String name;
    private int priority;
    private String serviceCode;
    private String serviceProviderId;
    private int status;
    private int subGroupId;
    private String subGroupName;
    private int subGroupPriority;

    public HomeItem() {
    }

    public HomeItem(int drawable, String name, String serviceProviderId) {
        this.drawable = drawable;
        this.name = name;
        this.serviceProviderId = serviceProviderId;
    }

    public HomeItem(String imgUrl, String name, String serviceCode) {
        this.imgUrl = imgUrl;
        float density = WalletApplication.getAppContext().getResources().getDisplayMetrics().density;
        String[] strings = null;
        StringBuilder tempBuilder = new StringBuilder();
        String tempDomain = imgUrl;
        // Turns "name.ext" into "name@3x.ext"
        if (tempDomain != null && tempDomain.contains(".")) {
            // Uses the last dot anywhere in the string, so a URL whose only dot is in the host
            // name gets the suffix inserted inside the host.
            int index = tempDomain.lastIndexOf(".");
            String baseName = tempDomain.substring(0, index);
            String extension = tempDomain.substring(index + 1);
            strings = new String[2];
            PaymentHelper.appendFourStrings(tempBuilder, baseName, "@", "3", "x.");
            strings[0] = baseName;
            strings[1] = extension;
            tempDomain = strings[1];
        }
        // Without a dot, the builder is still empty and the input is appended unchanged; a null
        // imgUrl is appended as the text "null", as StringBuilder does.
        tempBuilder.append(tempDomain);
        this.imgUrl = tempBuilder.toString();
        this.name = name;
        this.serviceCode = serviceCode;
    }

    public String getAction() {
        return this.action;
    }

    public String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public String getConfig() {
        return this.config;
    }

    public int getDrawable() {
        return this.drawable;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getName() {
        return this.name;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public String getServiceProviderId() {
        return this.serviceProviderId;
    }

    public int getStatus() {
        return this.status;
    }

    public int getSubGroupId() {
        return this.subGroupId;
    }

    public String getSubGroupName() {
        return this.subGroupName;
    }

    public int getSubGroupPriority() {
        return this.subGroupPriority;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubGroupId(int subGroupId) {
        this.subGroupId = subGroupId;
    }

    public void setSubGroupName(String subGroupName) {
        this.subGroupName = subGroupName;
    }

    public void setSubGroupPriority(int subGroupPriority) {
        this.subGroupPriority = subGroupPriority;
    }
}
