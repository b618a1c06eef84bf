/*
 * Maps a user record through Gson, and the Java field names differ from the JSON keys given in
 * each @SerializedName, so the annotation value decides what is read. Dates, addresses and the
 * avatarUrl, frontUrl and rearUrl values are kept as raw strings with no parsing or validation.
 * The two int fields fall back to 0 when their key is absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUserFromAdminResponseData  implements Serializable {
    /**
     * Renaming a Java field here does not change the JSON key it binds to, but editing the
     * annotation string does. A string that matches no key leaves the field at its default.
     */
    @SerializedName("hoTen")
    private String name;
    @SerializedName("loaiGiayTo")
    private String idNumberType;
    @SerializedName("soGiayTo")
    private String idNumber;
    /**
     * dateStart and dateEnd hold the date text exactly as received; no format is assumed or
     * checked here.
     */
    @SerializedName("ngayCap")
    private String dateStart;
    @SerializedName("ngayHetHan")
    private String dateEnd;
    @SerializedName("diaChi")
    private String address;
    @SerializedName("ngaySinh")
    private String birthDay;
    @SerializedName("quocTich")
    private String national;
    /**
     * Because this is an int, a JSON null or a missing key yields 0, which cannot be told apart
     * from a 0 that was sent. A non-numeric value fails the whole parse.
     */
    @SerializedName("gioiTinh")
    private int sex;
    @SerializedName("soDienThoai")
    private String phone;
    /**
     * Follows the same int rules as sex: an absent key reads as 0.
     */
    @SerializedName("loaiThueBao")
    private int typePhone;
    /**
     * avatarUrl, frontUrl and rearUrl are plain strings; nothing here fetches or checks them.
     */
    @SerializedName("anhChanDung")
    private String avatarUrl;
    @SerializedName("anhMatTruoc")
    private String frontUrl;
    @SerializedName("anhMatSau")
    private String rearUrl;
    @SerializedName("noiCap")
    private String dateAddress;

    public String getAddress() {
        return address;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getDateAddress() {
        return dateAddress;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public String getName() {
        return name;
    }

    public String getNational() {
        return national;
    }

    public String getPhone() {
        return phone;
    }

    public String getRearUrl() {
        return rearUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getTypePhone() {
        return typePhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setDateAddress(String dateAddress) {
        this.dateAddress = dateAddress;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRearUrl(String rearUrl) {
        this.rearUrl = rearUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTypePhone(int typePhone) {
        this.typePhone = typePhone;
    }
}
