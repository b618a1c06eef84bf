/*
 * Holds one order record as text fields with plain getters and setters: product, customer, seller,
 * a creation time and an address split into city, district, ward and street ids and names. Status
 * and channel keep the raw strings given to their setters. Their getters turn them into StatusType
 * and ChannelType by scanning each enum for a matching code, with a fallback constant when none
 * matches.
 */
package com.brivinia.soft.vn.model.entities.order;

import app.enums.ChannelType;
import app.enums.StatusType;

public class DetailOrder {

    private String id;
    /**
     * Raw status code text; the class exposes it only through getStatus, as a StatusType.
     */
    private String status;
    /**
     * Kept as text; nothing here parses or checks it as a number.
     */
    private String price;
    private String product_id;
    private String category_id;
    private String category_name;
    private String product_name;
    private String phone_number;
    private String customer_name;
    private String address;
    private String ref_code;
    private String seller_id;
    private String seller_name;
    /**
     * Each address level keeps an id and a name side by side; nothing here checks that they agree.
     */
    private String city_id;
    private String city_name;
    private String district_id;
    private String district_name;
    private String ward_id;
    private String ward_name;
    private String street_id;
    private String street_name;
    private String type_street;
    private String cancellation_reason;
    /**
     * Raw channel code text, exposed only through getChannel as a ChannelType.
     */
    private String channel;
    private String created_at;

    public String getAddress() {
        return address;
    }

    public String getCancellation_reason() {
        return cancellation_reason;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    /**
     * Scans ChannelType constants in declaration order and returns the first whose code equals the
     * stored text exactly, case included; a null channel, or text that differs from every code
     * even by a trailing space, gives CHANNEL_NOT_FOUND.
     */
    public ChannelType getChannel() {
        // Checked first because calling equals on a null channel would throw.
        if (channel != null) {
            for (ChannelType s : ChannelType.values()) {
                if (channel.equals(s.code)) {
                    return s;
                }
            }
        }
        return ChannelType.CHANNEL_NOT_FOUND;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getId() {
        return id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getRef_code() {
        return ref_code;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    /**
     * Compares the stored text with String.valueOf of each StatusType code, so if a code is the
     * int 1, only "1" matches, not "01" or " 1"; the first match in declaration order wins.
     */
    public StatusType getStatus() {
        if (status != null) {
            for (StatusType s : StatusType.values()) {
                if (status.equals(String.valueOf(s.code))) {
                    return s;
                }
            }
        }
        // Reached when status is null or matches no code, so callers never get null back.
        return StatusType.STATUS_UNKNOWN;
    }

    public String getStreet_id() {
        return street_id;
    }

    public String getStreet_name() {
        return street_name;
    }

    public String getType_street() {
        return type_street;
    }

    public String getWard_id() {
        return ward_id;
    }

    public String getWard_name() {
        return ward_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCancellation_reason(String cancellation_reason) {
        this.cancellation_reason = cancellation_reason;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Stores the text as given; an unknown code is not rejected here but shows up later as
     * CHANNEL_NOT_FOUND from getChannel.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setRef_code(String ref_code) {
        this.ref_code = ref_code;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    /**
     * Takes the raw code text while getStatus returns a StatusType, so the pair does not
     * round-trip the same type.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreet_id(String street_id) {
        this.street_id = street_id;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }

    public void setType_street(String type_street) {
        this.type_street = type_street;
    }

    public void setWard_id(String ward_id) {
        this.ward_id = ward_id;
    }

    public void setWard_name(String ward_name) {
        this.ward_name = ward_name;
    }
}
