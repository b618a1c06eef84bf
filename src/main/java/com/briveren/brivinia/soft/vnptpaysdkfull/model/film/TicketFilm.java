/*
 * One line of a ticket order: the area and ticket type with their names, the unit price and the
 * quantity. Its JSON keys area_id, type_code, type_name, area_name and type_price match those of
 * GetListTicketTypeResult, and the Java fields keep the snake_case names.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketFilm implements Serializable {
    @SerializedName("area_id")
    private int area_id;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("type_code")
    private String type_code;

    @SerializedName("type_name")
    private String type_name;

    @SerializedName("area_name")
    private String area_name;

    @SerializedName("type_price")
    private int type_price;

    public TicketFilm() {
    }

    /**
     * The parameter order differs from the field order: area_id, area_name, type_name, type_code,
     * type_price, quantity. type_name and type_code are both Strings, and type_price and quantity
     * are both ints, so swapping either pair compiles. For example, passing 2 and 75000 in the
     * wrong order records a quantity of 75000.
     */
    public TicketFilm(int area_id, String area_name, String type_name, String type_code, int type_price, int quantity) {
        this.area_id = area_id;
        this.area_name = area_name;
        this.type_name = type_name;
        this.type_code = type_code;
        this.type_price = type_price;
        this.quantity = quantity;
    }

    public int getArea_id() {
        return this.area_id;
    }

    public String getArea_name() {
        return this.area_name;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getType_code() {
        return this.type_code;
    }

    public String getType_name() {
        return this.type_name;
    }

    public int getType_price() {
        return this.type_price;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_price(int type_price) {
        this.type_price = type_price;
    }
}
