/*
 * Names one data series and holds its float values.
 */
package com.brivinia.soft.vn.model.entities;

import java.util.ArrayList;

import lombok.Data;

@Data
public class Revenue {

    private String name;

    private ArrayList<Float> data;
}
