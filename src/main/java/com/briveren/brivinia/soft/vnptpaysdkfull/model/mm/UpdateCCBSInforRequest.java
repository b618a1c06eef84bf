/*
 * Groups the values for an update request: an address with its province, district and ward
 * identifiers as strings, a phone number, an object type and two numeric wallet identifiers.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import java.io.Serializable;

public class UpdateCCBSInforRequest implements Serializable {
    private String address;
    private String districtId;
    private String objectType;
    private String phoneNumber;
    private String provinceId;
    /**
     * walletId and walletUserId are primitive longs, so an instance whose setters were never
     * called carries 0 for both. A serializer sends that 0 like any other identifier.
     */
    private long walletId;
    private long walletUserId;
    private String wardId;

    public String getAddress() {
        return this.address;
    }

    public String getDistrictId() {
        return this.districtId;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public long getWalletId() {
        return this.walletId;
    }

    public long getWalletUserId() {
        return this.walletUserId;
    }

    public String getWardId() {
        return this.wardId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }

    public void setWardId(String wardId) {
        this.wardId = wardId;
    }
}
