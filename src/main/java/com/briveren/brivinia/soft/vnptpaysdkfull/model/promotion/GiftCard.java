/*
 * Holds one gift card record as Gson maps it from JSON, with each field bound to the key in its
 * @SerializedName, so the JSON key and not the Java field name must match what the server sends.
 * Three constructors fill growing subsets of the fields for cards built in code. Only the
 * selection flag can change afterwards. No field has an initializer, so keys missing from the JSON
 * leave numbers at 0, strings null and selected false.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GiftCard implements Serializable {
    /**
     * Every constructor leaves this false, and setSelected is the only way the object changes
     * after it is built.
     */
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("name")
    private String name;
    /**
     * Kept beside value and valueMax as a separate float; nothing in this class combines the
     * three.
     */
    @SerializedName("valuePercent")
    private float valuePercent;
    @SerializedName("voucherValue")
    private String voucherValue;
    @SerializedName("value")
    private long value;
    @SerializedName("description")
    private String description;
    @SerializedName("title")
    private String title;
    @SerializedName("lastUpdate")
    private String lastUpdate;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("status")
    private int status;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("id")
    private long id;
    @SerializedName("valueMax")
    private long valueMax;

    /**
     * Leaves valuePercent and valueMax at 0 and voucherValue null.
     */
    public GiftCard(long id, String phoneNumber, String name, int status, String createDate, String lastUpdate, long value, String title, String description) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.status = status;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.value = value;
        this.title = title;
        this.description = description;
    }

    /**
     * Same as the nine-argument form plus valuePercent and valueMax; voucherValue stays null.
     */
    public GiftCard(long id, String phoneNumber, String name, int status, String createDate, String lastUpdate, long value, String title, String description, float valuePercent, long valueMax) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.status = status;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.value = value;
        this.title = title;
        this.description = description;
        this.valuePercent = valuePercent;
        this.valueMax = valueMax;
    }

    /**
     * The only constructor that sets every mapped field except selected.
     */
    public GiftCard(long id, String phoneNumber, String name, int status, String createDate, String lastUpdate, long value, String title, String description, float valuePercent, long valueMax, String voucherValue) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.status = status;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.value = value;
        this.title = title;
        this.description = description;
        this.valuePercent = valuePercent;
        this.valueMax = valueMax;
        this.voucherValue = voucherValue;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes this instance in place, so every holder of the same reference sees the new flag.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public float getValuePercent() {
        return valuePercent;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public long getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getStatus() {
        return status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getId() {
        return id;
    }

    public long getValueMax() {
        return valueMax;
    }
}
