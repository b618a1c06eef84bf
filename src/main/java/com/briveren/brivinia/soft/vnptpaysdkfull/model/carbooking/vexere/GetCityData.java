/*
 * Wraps a list of cities as a serializable bean; the list reference is stored and returned as is,
 * and is null until set.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import java.io.Serializable;
import java.util.List;

public class GetCityData implements Serializable {

    private List<BookingCity> cities;

    public List<BookingCity> getCities() {
        return cities;
    }

    public void setCities(List<BookingCity> cities) {
        this.cities = cities;
    }
}
