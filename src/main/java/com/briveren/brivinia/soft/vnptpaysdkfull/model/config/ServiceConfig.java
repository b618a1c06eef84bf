/*
 * Holds one service configuration record as a mutable bean: numeric rules, flags, group ids and
 * priorities as ints, and action, URLs, config and channel data as Strings, with no logic beyond
 * plain getters and setters. The no-argument constructor leaves every int at 0, id at 0L and every
 * String null. The three-argument constructor sets only serviceName, drawable and serviceCode, so
 * records built that way keep defaults for every group, priority and status field until setters
 * fill them. No field is validated or kept consistent with another.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

public class ServiceConfig implements Serializable {

    /**
     * accessRule and rule are separate ints; nothing here links them or limits their range.
     */
    private int accessRule;
    private String action;

    private String additionalInfo;
    private String config;
    private String guideUrl;

    private long id;
    private String imgUrl;
    /**
     * An int, not a boolean; getIsHomeEnable returns the raw number, and this class does not
     * define which values count as enabled.
     */
    private int isHomeEnable;
    /**
     * A single String; if it encodes several channels, nothing here splits or parses it.
     */
    private String listChannel;

    /**
     * Stored as given; no check that it is non-negative or unique among records.
     */
    private int positionInSdk;
    private int priority;

    private int rule;
    private int serviceGroupId;
    private int status;
    /**
     * An int here, while HomeService keeps subGroupId as a String, so converting between the two
     * models needs parsing or formatting.
     */
    private int subGroupId;
    private String subGroupName;
    private int subGroupPriority;
    private String serviceName;
    /**
     * Set by the three-argument constructor or setDrawable, and 0 when a record comes from the
     * no-argument constructor.
     */
    private int drawable;
    private String serviceCode;

    /**
     * Needed for bean-style creation where fields are filled one by one through setters.
     */
    public ServiceConfig(){

    }

    /**
     * Only these three fields are set; any record built here reports 0 for priority, status and
     * the group ids.
     */
    public ServiceConfig(String serviceName, int drawable, String serviceCode) {
        this.serviceName = serviceName;
        this.drawable = drawable;
        this.serviceCode = serviceCode;
    }

    public int getAccessRule() {
        return accessRule;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getConfig() {
        return config;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsHomeEnable() {
        return isHomeEnable;
    }

    public String getListChannel() {
        return listChannel;
    }

    public int getPositionInSdk() {
        return positionInSdk;
    }

    public int getPriority() {
        return priority;
    }

    public int getRule() {
        return rule;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public int getServiceGroupId() {
        return serviceGroupId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getStatus() {
        return status;
    }

    public int getSubGroupId() {
        return subGroupId;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public int getSubGroupPriority() {
        return subGroupPriority;
    }

    public void setAccessRule(int accessRule) {
        this.accessRule = accessRule;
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

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsHomeEnable(int isHomeEnable) {
        this.isHomeEnable = isHomeEnable;
    }

    public void setListChannel(String listChannel) {
        this.listChannel = listChannel;
    }

    public void setPositionInSdk(int positionInSdk) {
        this.positionInSdk = positionInSdk;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceGroupId(int serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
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
