/*
 * One chart point made of a colour, a date and an integer value.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;

@Data
public class ChartMarker {
    public String color;
    public String date;
    public int data;

    /**
     * Because this constructor is written out, Lombok adds no no-argument constructor, so all
     * three values must be given.
     */
    public ChartMarker(String color, String date, int data) {
        this.color = color;
        this.date = date;
        this.data = data;
    }

    public boolean canEqual(Object o) {
        return o instanceof ChartMarker;
    }
}
