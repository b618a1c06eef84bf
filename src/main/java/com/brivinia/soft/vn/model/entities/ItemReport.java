/*
 * Groups a list of label strings with a list of Revenue series.
 */
package com.brivinia.soft.vn.model.entities;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ItemReport {

    private ArrayList<String> label;

    private ArrayList<Revenue> data;

}
