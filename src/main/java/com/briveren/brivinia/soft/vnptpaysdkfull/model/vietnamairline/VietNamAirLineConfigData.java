/*
 * Holds structured configuration: an int version, branch addresses as VietnamAirlineArea entries,
 * ticket-condition settings as VNAConfigTicketPrice entries, and class types as
 * VietnamAirlineClassType entries.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.util.ArrayList;

public class VietNamAirLineConfigData {
    /**
     * version is a primitive int, so it reads as 0 when never set, while the three lists stay null
     * rather than empty.
     */
    private int version;
    private ArrayList<VietnamAirlineArea> depart;// địa chỉ chi nhánh;
    private ArrayList<VNAConfigTicketPrice> other_data; //cấu hình loại vé;
    private ArrayList<VietnamAirlineClassType> class_type;

    public ArrayList<VietnamAirlineClassType> getClass_type() {
        return class_type;
    }

    public ArrayList<VietnamAirlineArea> getDepart() {
        return depart;
    }

    public ArrayList<VNAConfigTicketPrice> getOther_data() {
        return other_data;
    }

    public int getVersion() {
        return version;
    }

    public void setClass_type(ArrayList<VietnamAirlineClassType> class_type) {
        this.class_type = class_type;
    }

    public void setDepart(ArrayList<VietnamAirlineArea> depart) {
        this.depart = depart;
    }

    public void setOther_data(ArrayList<VNAConfigTicketPrice> other_data) {
        this.other_data = other_data;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
