/*
 * Describes one service entry by a name, an int drawable id and a sub-group id, which the only
 * constructor sets. The remaining fields (id, status, priority, config, type, link icon and
 * additional info) are filled later through setters and hold Java defaults, 0 or null, until then.
 * With no no-argument constructor, code that builds instances by reflection without arguments
 * cannot create this class.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

public class HomeService implements Serializable {
    private long id;
    private String name;
    /**
     * A String here, while ServiceConfig stores subGroupId as an int; moving a value between them
     * needs a conversion such as Integer.parseInt, which throws NumberFormatException on non-digit
     * text.
     */
    private String subGroupId;
    private int idDrawable;
    private int status;
    private String additionalInfo;

    /**
     * id, status and priority start at 0 and the other String fields at null, so sorting or
     * filtering on priority or status sees 0 unless a setter has run.
     */
    public HomeService(String name, int idDrawable, String subGroupId) {
        this.name = name;
        this.idDrawable = idDrawable;
        this.subGroupId = subGroupId;
    }

    /**
     * Declared after the constructor but, having no initializer, it already holds its default
     * value when the constructor body runs, like the fields above.
     */
    private int priority;
    private String config;
    private String type;
    private String linkIcon;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getConfig() {
        return config;
    }

    public long getId() {
        return id;
    }

    public int getIdDrawable() {
        return idDrawable;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public String getSubGroupId() {
        return subGroupId;
    }

    public String getType() {
        return type;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdDrawable(int idDrawable) {
        this.idDrawable = idDrawable;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubGroupId(String subGroupId) {
        this.subGroupId = subGroupId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
